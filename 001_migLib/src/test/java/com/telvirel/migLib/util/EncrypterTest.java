package com.telvirel.migLib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EncrypterTest {

    @Test
    public void passwordsRoundTrip() {
        Encrypter encrypter = Encrypter.getDefault();
        for (String password : new String[] { "", "tiger", "p@ss \"<&>\" 비밀번호 Ünïcödé" }) {
            String encrypted = encrypter.encrypt(password);
            // Kept in an XML attribute, so only Base64 characters.
            assertTrue(encrypted.matches("[A-Za-z0-9+/=]+"));
            assertTrue(password.isEmpty() || !encrypted.contains(password));
            assertEquals(password, encrypter.decrypt(encrypted));
        }
    }

    @Test
    public void absentOrForeignTextDoesNotThrow() {
        assertNull(Encrypter.getDefault().decrypt(null));
        assertEquals("", Encrypter.getDefault().decrypt("plain text"));
    }
}
