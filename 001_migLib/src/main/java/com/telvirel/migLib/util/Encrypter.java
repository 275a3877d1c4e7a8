package com.telvirel.migLib.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Encrypts the passwords kept in connections.xml: AES/CBC with this installation's key and a
 * random IV, the IV followed by the cipher text written in Base64, so the result is safe in an XML
 * attribute.
 */
public class Encrypter {

    private static Logger mLogger = Logger.getLogger(Encrypter.class);

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int    LEN_IV         = 16;
    private static final int    LEN_KEY        = 16;

    /**
     * A relative name, as SessionMgr.XML_FILENAME, so the key is kept beside connections.xml.
     */
    private static final String KEY_FILENAME = "connections.key";

    private static final Encrypter DEFAULT = new Encrypter();

    private SecureRandom  mRandom = new SecureRandom();
    private SecretKeySpec mKey = new SecretKeySpec(loadKey(), "AES");

    public static Encrypter getDefault() {
        return DEFAULT;
    }

    /**
     * Reads the key from KEY_FILENAME. The first start makes it at random and writes it there,
     * readable by its owner alone where the file system has POSIX permissions.
     */
    private byte[] loadKey() {
        Path path = Paths.get(KEY_FILENAME);
        try {
            if (Files.exists(path)) {
                return Files.readAllBytes(path);
            }
            byte[] key = new byte[LEN_KEY];
            mRandom.nextBytes(key);
            Files.write(path, key);
            if (FileSystems.getDefault().supportedFileAttributeViews().contains("posix")) {
                Files.setPosixFilePermissions(path, PosixFilePermissions.fromString("rw-------"));
            }
            return key;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the Base64 text of aText, or null for null
     */
    public synchronized String encrypt(String aText) {
        if (aText == null) {
            return null;
        }
        try {
            byte[] iv = new byte[LEN_IV];
            mRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(aText.getBytes(StandardCharsets.UTF_8));
            byte[] result = Arrays.copyOf(iv, LEN_IV + encrypted.length);
            System.arraycopy(encrypted, 0, result, LEN_IV, encrypted.length);
            return Base64.getEncoder().encodeToString(result);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the plain text of aText, null for null, and "" when aText was not made by encrypt
     */
    public String decrypt(String aText) {
        if (aText == null) {
            return null;
        }
        try {
            byte[] data = Base64.getDecoder().decode(aText);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(data, 0, LEN_IV));
            return new String(cipher.doFinal(data, LEN_IV, data.length - LEN_IV), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            mLogger.warn("Failed to decrypt a password: " + e.getMessage());
            return "";
        }
    }
}
