package com.telvirel.migLib.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;

/**
 * File and directory helpers of the migration library, on top of the SQL converter's FileUtil.
 */
public class FileUtil extends com.telvirel.sqlconv.util.FileUtil {

    /**
     * Deletes the directory with everything in it. A missing directory is not an error.
     */
    public static void deleteDirectory(String aPath) throws MigException {
        try {
            FileUtils.deleteDirectory(new File(aPath));
        } catch (IOException e) {
            throw new MigException("Failed to delete the directory " + aPath + ": " + e.getMessage(), e);
        }
    }

    /**
     * @return whether aPath can name a file on this platform
     */
    public static boolean isValidFileName(String aPath) {
        try {
            Paths.get(aPath);
            return true;
        } catch (InvalidPathException e) {
            return false;
        }
    }
}
