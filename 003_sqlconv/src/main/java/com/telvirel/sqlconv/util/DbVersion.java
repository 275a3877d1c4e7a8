package com.telvirel.sqlconv.util;

/**
 * Dotted database version such as "6.3.1.0.0" or "11.50". Versions are compared part by part as
 * numbers, and a missing part counts as 0, so "6.5.1" equals "6.5.1.0.0". null, "" and a part
 * that does not start with a digit count as 0.
 */
public class DbVersion implements Comparable<DbVersion> {

    private int[] mVersions = null;

    public DbVersion(String aVersion) {
        String[] parts = (aVersion == null) ? new String[0] : aVersion.trim().split("\\.");
        mVersions = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Only the leading digits count, e.g. "1600-x" gives 1600.
            String digits = parts[i].replaceFirst("^\\s*(\\d*).*$", "$1");
            mVersions[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
    }

    /**
     * @return the numeric part at aIdx (0 = major), or 0 when the version has no such part
     */
    public int getVersion(int aIdx) {
        return (aIdx < mVersions.length) ? mVersions[aIdx] : 0;
    }

    @Override
    public int compareTo(DbVersion aVersion) {
        int len = Math.max(mVersions.length, aVersion.mVersions.length);
        for (int i = 0; i < len; i++) {
            int result = Integer.compare(getVersion(i), aVersion.getVersion(i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mVersions.length; i++) {
            sb.append(i == 0 ? "" : ".").append(mVersions[i]);
        }
        return sb.toString();
    }
}
