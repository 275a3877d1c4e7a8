/*
 * Writes a MigOptionMgr whose FK_MIG entry was removed through Java serialization, reads it back
 * from the bytes, and checks that isFKeyMigration on the copy returns FK_MIG's boolean default
 * instead of failing.
 */
package com.telvirel.migLib.option;

import static org.junit.Assert.assertEquals;

import com.telvirel.migLib.option.MigOptionConstants.MigProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * migOption.obj read back by a reopened project: an option the file lacks falls back to its
 * default, which logs.
 */
public class MigOptionMgrTest {

    @Test
    public void optionMissingFromTheReadBackFileGetsItsDefault() throws Exception {
        MigOptionMgr saved = new MigOptionMgr();
        // Without this removal the written options would still carry the value, and the fallback
        // to the default would never run.
        saved.remove(MigProperties.FK_MIG);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(saved);
        }
        MigOptionMgr read = (MigOptionMgr) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(MigProperties.FK_MIG.getDefValue4Boolean(), read.isFKeyMigration());
    }
}
