/*
 * Builds a table model from pairs of source and destination types, one column per pair, and checks
 * the int array DataBinder4Db2Db.getBindMap returns, one code per column in column order. The
 * second test gives the destination fewer columns than the source and expects the constructor
 * itself to throw MigException.
 */
package com.telvirel.migLib.run.databinder;

import static org.junit.Assert.assertArrayEquals;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4TableColumn;
import com.telvirel.migLib.dbObjModel.telvirel_hdb.Dom4TableColumn_5_5_1_0;
import com.telvirel.migLib.dbObjModel.telvirel_hdb.Dom4Table_5_5_1_0;
import com.telvirel.migLib.meta.datatype.DataType4MySql;
import com.telvirel.migLib.meta.datatype.DataType4Oracle;
import com.telvirel.migLib.meta.datatype.DataType4Telvirel;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;

import org.junit.Test;

/**
 * The bind code of each column, chosen from its source and destination types, decides how the
 * producer reads the value and how the consumers write it.
 */
public class DataBinderTest {

    /**
     * Every column gets the same fixed construction arguments, and only the name and data type
     * vary.
     */
    private static Dom4TableColumn column(String aName, IDataType aType) {
        Dom4TableColumn column = new Dom4TableColumn_5_5_1_0(aName, 10, 0, true, null, false);
        column.setDataType(aType);
        return column;
    }

    /** The bind map of a table whose columns are the given source/destination type pairs. */
    private static int[] bindMap(IDataType... aTypePairs) throws MigException {
        // Types are read two at a time: element i is the source type and element i+1 the
        // destination type of column "C" + i. Four types therefore give columns C0 and C2. An odd
        // count ends with ArrayIndexOutOfBoundsException.
        Dom4Table table = new Dom4Table_5_5_1_0("T", 0, 0, false);
        for (int i = 0; i < aTypePairs.length; i += 2) {
            table.addColumn4Src(column("C" + i, aTypePairs[i]));
            table.addColumn4Dest(column("C" + i, aTypePairs[i + 1]));
        }
        return new DataBinder4Db2Db(table).getBindMap();
    }

    @Test
    public void bindCodesFollowTheColumnTypes() throws Exception {
        // Each expected code lines up with one type pair, in order; the first pair, INT to
        // INTEGER, must give 19. The two TEXT pairs show the destination alone can change the
        // code: CLOB gives 13 and VARCHAR gives 15.
        assertArrayEquals(new int[] {19, 20, 29, 1, 17, 18, 26, 28, 13, 15, 2, 27},
                bindMap(DataType4MySql.INT, DataType4Telvirel.INTEGER,
                        DataType4MySql.BIGINT, DataType4Telvirel.BIGINT,
                        DataType4MySql.SMALLINT, DataType4Telvirel.SMALLINT,
                        DataType4MySql.DECIMAL, DataType4Telvirel.NUMERIC,
                        DataType4MySql.DOUBLE, DataType4Telvirel.DOUBLE,
                        DataType4MySql.FLOAT, DataType4Telvirel.REAL,
                        DataType4MySql.VARCHAR, DataType4Telvirel.VARCHAR,
                        DataType4MySql.DATETIME, DataType4Telvirel.DATE,
                        DataType4MySql.TEXT, DataType4Telvirel.CLOB,
                        DataType4MySql.TEXT, DataType4Telvirel.VARCHAR,
                        DataType4MySql.BLOB, DataType4Telvirel.BLOB,
                        DataType4MySql.BIT, DataType4Telvirel.BIT));
        // The same destination BLOB gives 3 from DataType4Oracle.BLOB but 6 from LONGRAW, so the
        // source type counts as well.
        assertArrayEquals(new int[] {3, 6, 25, 7},
                bindMap(DataType4Oracle.BLOB, DataType4Telvirel.BLOB,
                        DataType4Oracle.LONGRAW, DataType4Telvirel.BLOB,
                        DataType4Oracle.VARCHAR2, DataType4Telvirel.CLOB,
                        DataType4Oracle.RAW, DataType4Telvirel.BYTE));
        // the target's byte, nibble and bit types share one Java type; their names tell them apart
        assertArrayEquals(new int[] {4, 4, 5, 21, 23},
                bindMap(DataType4Telvirel.BYTE, DataType4Telvirel.BYTE,
                        DataType4Telvirel.VARBYTE, DataType4Telvirel.VARBYTE,
                        DataType4Telvirel.NIBBLE, DataType4Telvirel.NIBBLE,
                        DataType4Telvirel.BIT, DataType4Telvirel.BIT,
                        DataType4Telvirel.VARBIT, DataType4Telvirel.VARBIT));
    }

    /**
     * The source has two columns and the destination one, so new DataBinder4Db2Db(table) must
     * throw before getBindMap could be called.
     */
    @Test(expected = MigException.class)
    public void destinationColumnsMustMatchTheSource() throws Exception {
        Dom4Table table = new Dom4Table_5_5_1_0("T", 0, 0, false);
        table.addColumn4Src(column("A", DataType4MySql.INT));
        table.addColumn4Src(column("B", DataType4MySql.INT));
        table.addColumn4Dest(column("A", DataType4Telvirel.INTEGER));
        new DataBinder4Db2Db(table);
    }
}
