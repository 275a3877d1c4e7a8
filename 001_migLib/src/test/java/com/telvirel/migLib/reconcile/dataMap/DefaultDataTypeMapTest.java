/*
 * Checks that the default data type map file shipped for each of five source type enums has
 * exactly one entry per type, and that each entry's first comma-separated field names a
 * DataType4Telvirel type.
 */
package com.telvirel.migLib.reconcile.dataMap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvirel.migLib.meta.datatype.DataType4Informix;
import com.telvirel.migLib.meta.datatype.DataType4MsSql;
import com.telvirel.migLib.meta.datatype.DataType4MySql;
import com.telvirel.migLib.meta.datatype.DataType4Oracle;
import com.telvirel.migLib.meta.datatype.DataType4Telvirel;
import com.telvirel.migLib.meta.datatype.IDataType;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * The default data type maps shipped per source database: every source type has a default whose
 * target is a destination type (the column conversion of reconcileEnd fails on any other).
 */
public class DefaultDataTypeMapTest {

    @Test
    public void everySourceTypeMapsToADestinationType() throws Exception {
        IDataType[][] srcTypes = { DataType4Oracle.values(), DataType4MsSql.values(), DataType4MySql.values(),
                DataType4Informix.values(), DataType4Telvirel.values() };
        for (IDataType[] types : srcTypes) {
            // The resource name comes from the enum class, such as DataType4MySql.properties, and
            // is loaded relative to DataTypeMap's package.
            String file = types[0].getClass().getSimpleName() + ".properties";
            Properties props = new Properties();
            try (InputStream in = DataTypeMap.class.getResourceAsStream(file)) {
                props.load(in);
            }
            // Equal sizes, together with every type having its key below, means there are no
            // missing and no extra keys.
            assertTrue(file, props.size() == types.length);
            for (IDataType type : types) {
                String map = props.getProperty(type.getDataTypeName());
                assertNotNull(file + " " + type, map);
                // The first comma field is the destination type name; any fields after it are not
                // checked here.
                DataType4Telvirel.getDataTypeByName(map.split(",")[0]);
            }
        }
    }
}
