/*
 * Checks that the default Encrypter round-trips passwords, including an empty one and one with
 * quotes, XML special characters and non-ASCII text. It also checks that decrypt returns null for
 * null and an empty string for text it cannot decrypt, and that the key file is readable and
 * writable by its owner alone.
 */
package com.telvirel.migLib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Test;

public class EncrypterTest {

    @Test
    public void passwordsRoundTrip() throws Exception {
        Encrypter encrypter = Encrypter.getDefault();
        for (String password : new String[] { "", "tiger", "p@ss \"<&>\" 비밀번호 Ünïcödé" }) {
            String encrypted = encrypter.encrypt(password);
            // Kept in an XML attribute, so only Base64 characters.
            assertTrue(encrypted.matches("[A-Za-z0-9+/=]+"));
            // The encrypted text must not contain the plain password; the empty password is
            // excused because every string contains it.
            assertTrue(password.isEmpty() || !encrypted.contains(password));
            assertEquals(password, encrypter.decrypt(encrypted));
        }
        // the key is this installation's, kept beside connections.xml for its owner alone
        assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(Paths.get("connections.key")));
    }

    @Test
    public void absentOrForeignTextDoesNotThrow() {
        assertNull(Encrypter.getDefault().decrypt(null));
        assertEquals("", Encrypter.getDefault().decrypt("plain text"));
    }
}
