package com.telvirel.hdb.reservedword;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Reserved words of the target database, read once from the class path resource
 * ReservedWords.txt beside this class (one word a line, '#' starts a comment line).
 */
public class ReservedWordMgr {

    private static Logger mLogger = Logger.getLogger(ReservedWordMgr.class);

    private static final String FILE_RESERVED_WORDS = "ReservedWords.txt";

    private static ReservedWordMgr INSTANCE = null;

    private HashSet<String> mReservedWords = new HashSet<String>();

    /**
     * @return the instance, or null when the word list cannot be read
     */
    public static synchronized ReservedWordMgr getInstance() {
        if (INSTANCE == null) {
            try {
                INSTANCE = new ReservedWordMgr();
            } catch (IOException e) {
                mLogger.error("Failed to read the reserved word list: " + e.getMessage(), e);
            }
        }
        return INSTANCE;
    }

    private ReservedWordMgr() throws IOException {
        InputStream in = ReservedWordMgr.class.getResourceAsStream(FILE_RESERVED_WORDS);
        if (in == null) {
            throw new IOException(FILE_RESERVED_WORDS + " is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII))) {
            String line = null;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    mReservedWords.add(line.toUpperCase(Locale.ENGLISH));
                }
            }
        }
    }

    /**
     * A bare word matches in any case. A double-quoted name such as "ORDER" is kept as written
     * by the target database, so it never matches.
     */
    public boolean isReservedWord(String aWord) {
        if (aWord == null) {
            return false;
        }
        return mReservedWords.contains(aWord.toUpperCase(Locale.ENGLISH));
    }
}
