package com.telvirel.migLib.util;

/**
 * Database version of the migration library: the SQL converter's DbVersion, plus
 * isEqualToOrHigherThan.
 */
public class DbVersion extends com.telvirel.sqlconv.util.DbVersion {

    public DbVersion(String aVersion) {
        super(aVersion);
    }

    public boolean isEqualToOrHigherThan(DbVersion aVersion) {
        return compareTo(aVersion) >= 0;
    }
}
