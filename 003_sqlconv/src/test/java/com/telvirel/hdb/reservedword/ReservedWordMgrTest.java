/*
 * Checks that ReservedWordMgr matches bare words in any letter case, and that it rejects an
 * ordinary name, a double-quoted reserved word and null without throwing.
 */
package com.telvirel.hdb.reservedword;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReservedWordMgrTest {

    @Test
    public void bareWordsMatchInAnyCase() {
        ReservedWordMgr mgr = ReservedWordMgr.getInstance();
        assertTrue(mgr.isReservedWord("ORDER"));
        assertTrue(mgr.isReservedWord("select"));
        assertTrue(mgr.isReservedWord("Type"));
        assertFalse(mgr.isReservedWord("EMP"));
        assertFalse(mgr.isReservedWord("\"ORDER\""));
        assertFalse(mgr.isReservedWord(null));
    }
}
