/*
 * Checks the destination object model that a build rests on: which Dom class a DomCreator makes
 * for a destination version, how a table moves between destination tablespaces and what it adds to
 * their sizes, and the DDL that PartitionClause writes for range, list and hash partitions.
 */
package com.telvirel.migLib.dbObjModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telvirel.migLib.dbObjModel.telvirel_hdb.Dom4TableTemp_5_5_1_0;
import com.telvirel.migLib.dbObjModel.telvirel_xdb.Dom4Table_6_1_1_0;
import com.telvirel.migLib.main.MsgConstant;
import com.telvirel.migLib.util.DbVersion;

import org.junit.Test;

/**
 * The rules the build rests on: the DOM class of the destination version, the destination
 * tablespace a table is moved to, and the partition clauses read from a source.
 */
public class DomModelTest {

    @Test
    public void creatorTakesTheClassOfTheDestinationVersion() {
        assertTrue(new DomCreator_Telvirel_XDB(new DbVersion("6.1.3.0")).createTable("T1", 0, 0, false) instanceof Dom4Table_6_1_1_0);
        Dom4Table temp = new DomCreator_Telvirel_HDB(new DbVersion("7.1.0.0")).createTemporaryTable("T2", true);
        assertTrue(temp instanceof Dom4TableTemp_5_5_1_0 && temp.isTemporary());
        try {
            // Version 5.1.0 has no table class, so creation throws IllegalStateException whose
            // message starts with MSG_DOM_CREATION_FAILED.
            new DomCreator_Telvirel_HDB(new DbVersion("5.1.0")).createTable("T1", 0, 0, false);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(MsgConstant.MSG_DOM_CREATION_FAILED));
        }
    }

    @Test
    public void tableMappedToAnotherTablespaceLeavesThePreviousOne() {
        DomCreator creator = new DomCreator_Telvirel_HDB(new DbVersion("7.1.0.0"));
        // The last number, 4096, is the size that getSize4SelectedTables sums below.
        Dom4Table table = creator.createTable("T1", 10, 4096, false);
        Dom4Tbs mem = creator.createMemoryTablespace("MEM");
        Dom4Tbs disk = creator.createDiskTablespace("DISK");
        mem.addTable4DestTbs(table);
        // Adding the table to DISK takes it out of MEM, so a table has one destination tablespace
        // at a time.
        disk.addTable4DestTbs(table);
        assertTrue(mem.getTableList().isEmpty());
        assertEquals(1, disk.getTableList().size());
        assertSame(disk, table.getDestTbs());
        assertEquals(4096, disk.getSize4SelectedTables());
        table.setSelected(false);
        // A table that is not selected drops out of the sum, so 4096 becomes 0.
        assertEquals(0, disk.getSize4SelectedTables());
    }

    @Test
    public void partitionBoundsBecomeValueClauses() {
        PartitionClause range = new PartitionClause("P1", "10", "TBS1", TableParitionHandler.PARTITION_TYPE_RANGE);
        assertEquals("PARTITION P1 VALUES LESS THAN (10) TABLESPACE TBS1", range.toDdl(TableParitionHandler.PARTITION_TYPE_RANGE));
        // For a list partition a null bound gives VALUES DEFAULT, and a bound gives VALUES with
        // the bound in parentheses.
        assertEquals("VALUES DEFAULT", new PartitionClause("P2", null, "TBS1", TableParitionHandler.PARTITION_TYPE_LIST).getValueClause());
        assertEquals("VALUES ('A')", new PartitionClause("P3", "'A'", "TBS1", TableParitionHandler.PARTITION_TYPE_LIST).getValueClause());
        PartitionClause hash = new PartitionClause("P4", "", "TBS1", TableParitionHandler.PARTITION_TYPE_KEY);
        // The destination name TBS2 replaces the source TBS1, and the hash DDL has no value
        // clause.
        hash.setDestTbsName("TBS2");
        assertEquals("PARTITION P4 TABLESPACE TBS2", hash.toDdl(TableParitionHandler.PARTITION_TYPE_HASH));
    }
}
