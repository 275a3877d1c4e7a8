package com.telvirel.sqlconv.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File and directory helpers of the SQL converter.
 */
public class FileUtil {

    public static boolean isFileExist(String aPath) {
        return new File(aPath).exists();
    }

    public static boolean deleteFile(String aPath) {
        return new File(aPath).delete();
    }

    /**
     * Creates the directory together with its missing parents. An existing directory is kept as
     * it is and counts as success; aFlag does not change that.
     *
     * @return false when the directory does not exist afterwards
     */
    public static boolean createDirectory(String aPath, boolean aFlag) {
        File dir = new File(aPath);
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * @return the whole file read in the given encoding
     */
    public static String readFile(String aPath, String aEncoding) throws IOException {
        return new String(Files.readAllBytes(Paths.get(aPath)), aEncoding);
    }
}
