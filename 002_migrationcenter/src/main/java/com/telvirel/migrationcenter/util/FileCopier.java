/*
 * Copies a file byte for byte through a 1024-byte buffer, with nested try/finally blocks so each
 * stream that was opened is closed even when a read or write throws.
 */
package com.telvirel.migrationcenter.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopier
{
    /**
     * Size of Buffer
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Copy file from source to destination
     * 
     * @param aSourcePath
     * @param aDestPath
     * @throws IOException
     */
    public static void copyFile(String aSourcePath, String aDestPath) throws IOException
    {
        FileInputStream sSourceStream = new FileInputStream(aSourcePath);
        try
        {
            FileOutputStream sDestStream = new FileOutputStream(aDestPath);
            try
            {
                byte[] sBuffer = new byte[BUFFER_SIZE];
                
                int sReadBytes = 0;
                // read returns -1 only at end of stream, and each pass writes just the bytes
                // actually filled, so a 2500-byte file goes out as 1024, 1024 and 452.
                while ( (sReadBytes = sSourceStream.read(sBuffer)) != -1 )
                {
                    sDestStream.write(sBuffer, 0, sReadBytes);
                }
            }
            finally
            {
                sDestStream.close();
            }
        }
        finally
        {
            sSourceStream.close();
        }
    }

}
