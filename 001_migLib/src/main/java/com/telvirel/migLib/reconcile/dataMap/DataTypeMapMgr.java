/*
 * Builds and keeps the project's mapping from each source data type to a destination type with
 * optional precision and scale. The constructor picks the source type enum from the source meta
 * and reads the bundled defaults for that enum. When the project file exists it also reads the
 * saved choices, then makes one DataTypeMap per enum constant. These are stored both in an array
 * in enum order and in a map by source name, and the two share the same objects. save writes every
 * entry back to the project file, which the next construction reads as the saved choices.
 */
package com.telvirel.migLib.reconcile.dataMap;

import com.telvirel.migLib.meta.DestDbMeta;
import com.telvirel.migLib.meta.SrcDbMeta;
import com.telvirel.migLib.meta.datatype.DataType4Informix;
import com.telvirel.migLib.meta.datatype.DataType4MsSql;
import com.telvirel.migLib.meta.datatype.DataType4MySql;
import com.telvirel.migLib.meta.datatype.DataType4Oracle;
import com.telvirel.migLib.meta.datatype.DataType4Telvirel;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migLib.util.UserMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Data type map of a project: one DataTypeMap per data type of the source database, in the order
 * of the source type enum. The defaults per source type come from the DataType4<Db>.properties
 * file beside this class; the project's own choices are kept in DataTypeMap.properties in the
 * project folder. Both hold lines SRC_TYPE=DEST_TYPE[,precision[,scale]].
 */
public class DataTypeMapMgr
{
    protected static Logger mLogger = Logger.getLogger(DataTypeMapMgr.class);
    
    public static final String DATA_TYPE_MAP_FILE = "DataTypeMap.properties";
    
    private String mFilePath;
    /**
     * Holds the same DataTypeMap objects as mDataTypeHashMap, so an edit through either is seen in
     * both; the getters hand out these instances themselves.
     */
    private DataTypeMap[] mDataTypeMaps;
    private HashMap<String, DataTypeMap> mDataTypeHashMap = new HashMap<String, DataTypeMap>();
    
    /**
     * The destination meta is not read: every destination takes the same type names.
     */
    public DataTypeMapMgr(String aProjPath, SrcDbMeta aSrcDbMeta, DestDbMeta aDestDbMeta)
        throws MigException
    {
        IDataType[] srcTypes = getSrcDataTypes(aSrcDbMeta.getDbTypeChar());
        Properties defaults = new Properties();
        Properties saved = new Properties();
        
        mFilePath = aProjPath + SystemProperty.FILE_SEPARATOR + DATA_TYPE_MAP_FILE;
        
        // The resource name comes from the enum's simple class name and is looked up relative to
        // the package of the runtime class; if it is absent the stream is null and load reports
        // the failure as a MigException.
        load(defaults, getClass().getResourceAsStream(
                srcTypes[0].getClass().getSimpleName() + ".properties"), "default data type map");
        // Without a saved file every type keeps its default.
        if (new File(mFilePath).exists())
        {
            try
            {
                load(saved, new FileInputStream(mFilePath), mFilePath);
            }
            catch (IOException e)
            {
                throw getFileException("load", mFilePath, e);
            }
        }
        
        mDataTypeMaps = new DataTypeMap[srcTypes.length];
        for (int i = 0; i < srcTypes.length; i++)
        {
            String srcName = srcTypes[i].getDataTypeName();
            // A source type with no default line maps to itself with no precision or scale; e.g. a
            // default value "X, 10" gives destination "X", precision 10 and scale NOT_SET.
            String[] def = defaults.getProperty(srcName, srcName).split(",");
            
            mDataTypeMaps[i] = new DataTypeMap(srcName, def[0].trim(), getArg(def, 1), getArg(def, 2));
            
            // A saved map replaces the default and keeps the default for set2Default.
            if (saved.getProperty(srcName) != null)
            {
                // Saved keys that name no constant of the enum are never read here, and a saved
                // line replaces all three fields, so a saved "X" alone sets precision and scale to
                // NOT_SET.
                String[] cur = saved.getProperty(srcName).split(",");
                mDataTypeMaps[i].setToTypeName(cur[0].trim());
                mDataTypeMaps[i].setPrecision(getArg(cur, 1));
                mDataTypeMaps[i].setScale(getArg(cur, 2));
            }
            mDataTypeHashMap.put(srcName, mDataTypeMaps[i]);
        }
    }
    
    /**
     * The source type enum is chosen by the type characters of the source meta class name
     * (SrcDbMeta_Oracle_... gives "Or").
     */
    private IDataType[] getSrcDataTypes(char[] aDbTypeChar) throws MigException
    {
        // Compares the whole character array as a string, so only exactly these two-character
        // codes match; any other code ends construction with a MigException.
        String dbType = new String(aDbTypeChar);
        
        if (dbType.equals("Or"))
        {
            return DataType4Oracle.values();
        }
        else if (dbType.equals("Ms"))
        {
            return DataType4MsSql.values();
        }
        else if (dbType.equals("My"))
        {
            return DataType4MySql.values();
        }
        else if (dbType.equals("In"))
        {
            return DataType4Informix.values();
        }
        else if (dbType.equals("Al"))
        {
            return DataType4Telvirel.values();
        }
        throw new MigException("No data type map for the source database type: " + dbType);
    }
    
    private Integer getArg(String[] aValues, int aIdx)
    {
        // Missing fields give NOT_SET; a field that is not an integer makes Integer.valueOf throw
        // NumberFormatException, which the constructor does not catch.
        return (aValues.length > aIdx) ? Integer.valueOf(aValues[aIdx].trim()) : DataTypeMap.NOT_SET;
    }
    
    private void load(Properties aProps, InputStream aIn, String aName) throws MigException
    {
        // The try-with-resources closes the stream on every path, and any failure, including a
        // null stream, is rethrown as a MigException naming aName.
        try (InputStream in = aIn)
        {
            aProps.load(in);
        }
        catch (Exception e)
        {
            throw getFileException("load", aName, e);
        }
    }
    
    /**
     * @param aAction "load" or "save"
     */
    private MigException getFileException(String aAction, String aName, Exception e)
    {
        String errMsg = UserMessage.getWarnMsg(
                "Fail to " + aAction + " the data type map: " + aName,
                e.getMessage(),
                "Please resolve the problem and try it again.");
        // Only builds and logs the exception; callers throw it.
        mLogger.warn(errMsg);
        return new MigException(errMsg);
    }
    
    public DataTypeMap[] getDataTypeArray()
    {
        return mDataTypeMaps;
    }
    
    /**
     * Keyed by source data type name.
     */
    public HashMap<String, DataTypeMap> getDataTypeHashMap()
    {
        return mDataTypeHashMap;
    }
    
    /**
     * Writes the whole map to the project folder.
     */
    public void save() throws MigException
    {
        Properties props = new Properties();
        
        for (DataTypeMap map : mDataTypeMaps)
        {
            StringBuilder sb = new StringBuilder(map.getToTypeName());
            // Every entry is written with both numeric fields, null written as NOT_SET, so a map
            // saved and read again keeps three fields; e.g. type "X" with precision 10 and no
            // scale becomes "X,10," followed by NOT_SET.
            sb.append(',').append(map.getPrecision() == null ? DataTypeMap.NOT_SET : map.getPrecision());
            sb.append(',').append(map.getScale() == null ? DataTypeMap.NOT_SET : map.getScale());
            props.setProperty(map.getSrcDataTypName(), sb.toString());
        }
        
        // The file is rewritten from scratch each time, with one key per enum constant.
        try (OutputStream out = new FileOutputStream(mFilePath))
        {
            props.store(out, "Data type map: source type = destination type, precision, scale (-1 = not set)");
        }
        catch (IOException e)
        {
            throw getFileException("save", mFilePath, e);
        }
    }
}
