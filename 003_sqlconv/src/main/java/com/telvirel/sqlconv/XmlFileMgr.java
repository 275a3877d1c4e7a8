/*
 * Loads per-source-database conversion tables from XML configuration files and answers lookups
 * from the SQL converter: SQL functions with their support status and replacements, data type
 * mappings valid for the destination version, and built-in package subprograms split into
 * supported ones (with a conversion string) and unsupported procedures and functions. One shared
 * instance is reached through getInstance, and setDb has to be called before any getter, because
 * it picks the file names from the source type and creates the empty caches. The getters that read
 * from ./conf parse their file lazily through getDocument when their cache is empty, then filter
 * entries by comparing the destination DbVersion with version attributes. The data type mapping
 * can also be copied, edited in memory, reset and saved under the project path for migration.
 */
package com.telvirel.sqlconv;

import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbConstant;
import com.telvirel.sqlconv.util.DbVersion;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * 변환 대상 DB에 따라서 각종 파라미터를 XML 파일에서 읽어들이는 관리자
 */
public class XmlFileMgr
{
    private Logger                         mLogger                              = Logger
                                                                                        .getLogger(this.getClass()
                                                                                                .getName());

    /**
     * Source database type; setFilePath switches on it to choose which XML file names are
     * assigned.
     */
    private DbConstant.DbTypes             mSrcDbType                           = null;
    /**
     * Destination database version that every support check compares against; it must be set
     * through setDb before any file is read, since each version test calls compareTo on it.
     */
    private DbVersion                      mDestDbVersion                       = null;

    /**
     * Bare file names that callers prefix with "./conf/" or with the project path; setFilePath
     * leaves unchanged any of these three that the current source type does not assign.
     */
    private String                         mFilePath4Function                   = null;
    private String                         mFilePath4DataType                   = null;
    private String                         mFilePath4BuiltinPkg                 = null;

    /**
     * Parsed functions, with at most one entry per name as decided by SqlFunction.equals; later
     * entries with the same name are merged into the first one by readXmlFile4Func.
     */
    private ArrayList<SqlFunction>         mSqlFunctionList                     = null;
    /**
     * Source type name mapped to the target DataType; only mappings whose version range contains
     * mDestDbVersion are stored.
     */
    private HashMap<String, DataType>      mDataTypeMap                         = null;
    /**
     * Keys are "package.subprogram" and values are the non-empty conversion strings for the
     * destination version.
     */
    private HashMap<String, String>        mSupportedBuiltinPkgList             = null;
    /**
     * Names in "package.subprogram" form that have no conversion string, kept in separate lists
     * for procedures and for functions.
     */
    private ArrayList<String>              mUnsupportedBuiltinPkgList4Subproc   = null;
    private ArrayList<String>              mUnsupportedBuiltinPkgList4Subfunc   = null;

    /**
     * 자신에 대한 객체 레퍼런스를 관리하는 클래스 변수. <br>
     * 즉, 싱글톤 패턴을 위한 객체레퍼런스.
     */
    private static XmlFileMgr              INSTANCE                             = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * cached tables are shared by all callers until setDb rebuilds them.
     */
    public static XmlFileMgr getInstance()
    {
        if(INSTANCE == null)
        {
            INSTANCE = new XmlFileMgr();
        }
        return INSTANCE;
    }

    /**
     * The type and version are stored first, because setFilePath reads the type; if setFilePath
     * throws, init is not reached and the earlier caches stay in place.
     */
    public void setDb(DbConstant.DbTypes aSrcDbType, DbVersion aDestDbVersion) throws AltiException
    {
        mSrcDbType    = aSrcDbType;
        mDestDbVersion= aDestDbVersion;

        setFilePath();
        // Replacing the caches with empty collections makes every getter reload from the newly
        // chosen files on its next call.
        init();
    }

    private void setFilePath() throws AltiException
    {
        try
        {
            switch(mSrcDbType)
            {
                // The Oracle constant is the only case that assigns all three files, so the data
                // type and built-in package getters have a file name only here.
                case Oracle:
                    mFilePath4Function  = "Or2Al_function_map.xml";
                    mFilePath4DataType  = "Or2Al_PLSQL_data_type_map.xml";
                    mFilePath4BuiltinPkg= "builtinpkg_oracle.xml";
                    break;
                // Only the function map is assigned for MsSql.
                case MsSql:
                    mFilePath4Function  = "Ms2Al_function_map.xml";
                    break;
                // MySql is accepted without assigning any file name.
                case MySql:
                    break;
                default:
                    throw new AltiException("Unsupported DB vender as the source DB: "
                                            + mSrcDbType.toString());
            }
        }
        catch (AltiException e)
        {
            // The exception is logged and replaced by a new AltiException carrying only the
            // message text.
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
    }

    /**
     * The getters treat an empty collection as "not loaded yet", so these empty collections
     * trigger a fresh read on the next request.
     */
    private void init()
    {
        mSqlFunctionList                    = new ArrayList<SqlFunction>();
        mDataTypeMap                        = new HashMap<String, DataType>();
        mSupportedBuiltinPkgList            = new HashMap<String, String>();
        mUnsupportedBuiltinPkgList4Subproc  = new ArrayList<String>();
        mUnsupportedBuiltinPkgList4Subfunc  = new ArrayList<String>();
    }

    /**
     * Returns a new list holding every cached function whose type array contains aType. A name
     * that appears under several categories was merged into one object, so it is returned for each
     * of those categories; for example, entries with categories A and B give types {A, B}. If
     * reading fails, the warning is logged and an empty list is returned.
     */
    public ArrayList<SqlFunction> getSqlFunctionList( ESqlFunctionType aType )
    {
        ArrayList<SqlFunction>  funcList        = new ArrayList<SqlFunction>();
        boolean                 isTargetType    = false;

        try
        {
            // An empty cache causes a read, so a function file with no entries is parsed again on
            // every call.
            if (mSqlFunctionList == null || mSqlFunctionList.size() < 1)
            {
                readXmlFile4Func("./conf/" + mFilePath4Function);
            }

            for(SqlFunction f : mSqlFunctionList)
            {
                // Reset for each function so that a match on an earlier function does not carry
                // over.
                isTargetType= false;
                for(ESqlFunctionType t : f.getTypes())
                {
                    if( t == aType)
                    {
                        isTargetType = true;
                    }
                }
                if(isTargetType)
                {
                    funcList.add(f);
                }
            }
        }
        catch (AltiException e)
        {
            mLogger.warn(e.getMessage());
        }

        return funcList;
    }

    /**
     * Collects the functions that convertElement2SqlFunction marked as supported, meaning the
     * destination version is not older than their SupportDbVersion; read failures are logged and
     * give an empty list.
     */
    public ArrayList<SqlFunction> getSupportedSqlFunctionList()
    {
        ArrayList<SqlFunction>  funcList = new ArrayList<SqlFunction>();

        try
        {
            if (mSqlFunctionList == null || mSqlFunctionList.size() < 1)
            {
                readXmlFile4Func("./conf/" + mFilePath4Function);
            }

            for(SqlFunction f : mSqlFunctionList)
            {
                if(f.isSupported())
                {
                    funcList.add(f);
                }
            }
        }
        catch (AltiException e)
        {
            mLogger.warn(e.getMessage());
        }

        return funcList;
    }

    /**
     * The complement of getSupportedSqlFunctionList over the same cache: only functions whose
     * required version is newer than the destination.
     */
    public ArrayList<SqlFunction> getUnsupportedSqlFunctionList()
    {
        ArrayList<SqlFunction>  funcList = new ArrayList<SqlFunction>();

        try
        {
            if (mSqlFunctionList == null || mSqlFunctionList.size() < 1)
            {
                readXmlFile4Func("./conf/" + mFilePath4Function);
            }

            for(SqlFunction f : mSqlFunctionList)
            {
                if(!f.isSupported())
                {
                    funcList.add(f);
                }
            }
        }
        catch (AltiException e)
        {
            mLogger.warn(e.getMessage());
        }

        return funcList;
    }

    /**
     * Maps each unsupported function to the replacement that readXmlFile4Func attached to it. Only
     * unsupported functions whose Alternative element was itself supported carry a replacement, so
     * the other unsupported functions are missing from the map.
     */
    public HashMap<SqlFunction, SqlFunction> getFunctionConvMap()
    {
        HashMap<SqlFunction, SqlFunction>   funcMap     = new HashMap<SqlFunction, SqlFunction>();
        SqlFunction                         convFunc    = null;

        try
        {
            if (mSqlFunctionList == null || mSqlFunctionList.size() < 1)
            {
                readXmlFile4Func("./conf/" + mFilePath4Function);
            }

            for(SqlFunction f : mSqlFunctionList)
            {
                if(!f.isSupported())
                {
                    convFunc = f.getConvertableFunction();
                    if(convFunc != null)
                    {
                        funcMap.put(f, convFunc);
                    }
                }
            }
        }
        catch (AltiException e)
        {
            mLogger.warn(e.getMessage());
        }

        return funcMap;
    }

    /**
     * 현재 설정되어 있는 DB version에 호환되는 Data Type만을 반환함.
     */
    public HashMap<String, DataType> getDataTypeMap()
    {
        if(mDataTypeMap != null && mDataTypeMap.size() > 0)
        {
            return mDataTypeMap;
        }

        try
        {
            // If the file cannot be read, readXmlFile4DataType has already cleared the map, so the
            // warning is logged and an empty map is returned.
            readXmlFile4DataType("./conf/" + mFilePath4DataType);
        }
        catch (AltiException e)
        {
            mLogger.warn(e.getMessage());
        }

        return mDataTypeMap;
    }

    public HashMap<String, String> getSupportedBuiltinPkgList()
    {
        if(mSupportedBuiltinPkgList != null && mSupportedBuiltinPkgList.size() > 0)
        {
            return mSupportedBuiltinPkgList;
        }

        try
        {
            // The true flag builds only the supported map; the unsupported lists are neither read
            // nor cleared by this call.
            readXmlFile4BuiltinPkg("./conf/" + mFilePath4BuiltinPkg, true);
        }
        catch (AltiException e)
        {
            mLogger.warn(e.getMessage());
        }

        return mSupportedBuiltinPkgList;
    }

    /**
     * aType picks the procedure or function list. An empty list causes a read with the false flag,
     * and that read fills both unsupported lists in one pass. Read errors are passed to the caller
     * here, unlike the other getters, and any other aType value throws.
     */
    public ArrayList<String> getUnsupportedBuiltinPkgList(int aType) throws AltiException
    {
        switch(aType)
        {
            case SqlConvConstant.SUBPROGRAM_TYPE_PROC: // procedure
                if(mUnsupportedBuiltinPkgList4Subproc != null && mUnsupportedBuiltinPkgList4Subproc.size() > 0)
                {
                    return mUnsupportedBuiltinPkgList4Subproc;
                }
                else
                {
                    readXmlFile4BuiltinPkg("./conf/" + mFilePath4BuiltinPkg, false);
                    return mUnsupportedBuiltinPkgList4Subproc;
                }

            case SqlConvConstant.SUBPROGRAM_TYPE_FUNC: // function
                if(mUnsupportedBuiltinPkgList4Subfunc != null && mUnsupportedBuiltinPkgList4Subfunc.size() > 0)
                {
                    return mUnsupportedBuiltinPkgList4Subfunc;
                }
                else
                {
                    readXmlFile4BuiltinPkg("./conf/" + mFilePath4BuiltinPkg, false);
                    return mUnsupportedBuiltinPkgList4Subfunc;
                }
            default:
                throw new AltiException("fail to get unsupported built-in package list");
        }
    }

    /**
     * Each child of the root is one function entry with an optional Alternative child. Duplicate
     * names are merged into the object already in the cache, and a replacement is attached only
     * when the stored function is unsupported and the Alternative is supported for the destination
     * version.
     */
    private void readXmlFile4Func(String aFilePath) throws AltiException
    {
        Document            doc                     = null;
        Element             rootElm                 = null;
        List                functionList            = null;
        Element             funcElm                 = null;
        Element             convFuncElm             = null;
        SqlFunction         func                    = null;
        SqlFunction         convFunc                = null;

        // getDocument throws AltiException for a missing, unreadable or invalid file, and nothing
        // has been added to the cache at that point.
        doc         = getDocument(aFilePath);
        rootElm     = doc.getRootElement();
        functionList= rootElm.getChildren();

        for (Object o : functionList)
        {
            funcElm     = (Element) o;
            convFuncElm = funcElm.getChild("Alternative");
            // 1. XML에서 function 구조를 한꺼번에 읽어들임
            func        = convertElement2SqlFunction(funcElm);

            // 2. ArrayList에 SqlFunction이 중복으로 들어가지 않도록 방지
            //    SqlFunction의 equals함수는 함수명만으로 비교.
            //    중복되는 항목이 이미 리스트 안에 존재한다면
            //        해당 객체를 찾아서 해당 객체에 Category만 추가시켜 줌.
            if (mSqlFunctionList.contains(func))
            {
                // The loop keeps running after a match; because the cache holds at most one object
                // per name, at most one element matches.
                for (SqlFunction f : mSqlFunctionList)
                {
                    if (f.equals(func))
                    {
                        f.addTypes(func.getTypes());
                        // func is switched to the stored object so that step 3 below sets the
                        // replacement on the instance kept in the list, not on the discarded
                        // duplicate.
                        func = f;
                    }
                }
            }
            else
            {
                mSqlFunctionList.add(func);
            }

            // 3. SqlFunction의 ConvertableFunction 설정
            //    현재 function이 지원되지 않으며, convertable function이 정의되어 있다면 정의대로 설정함.
            if ( !func.isSupported() && convFuncElm != null)
            {
                // The Alternative element is parsed with the same Category, Name, hasParenthesis
                // and SupportDbVersion rules as a function entry.
                convFunc = convertElement2SqlFunction(convFuncElm);
                if (convFunc.isSupported())
                {
                    func.setConvertableFunction(convFunc);
                }
            }
        }
    }

    /**
     * Builds one SqlFunction from element attributes. A missing Category gives an array holding a
     * single null type. A missing hasParenthesis gives UNKNOWN, while a present value gives EXIST
     * or NOT_EXIST. The function counts as supported unless the destination version is older than
     * SupportDbVersion, so an equal version is supported.
     */
    private SqlFunction convertElement2SqlFunction(Element aElement)
    {
        DbVersion                   supportedDbVersion  = null;
        ESqlFunctionType            type                = null;
        String                      typeStr             = null;
        String                      name                = null;
        String                      hasParenthesisStr   = null;
        boolean                     isSupported         = true;
        boolean                     hasParenthesis      = true;
        SqlFunction.EParenthesisType parenthesisType    = SqlFunction.EParenthesisType.UNKNOWN;

        typeStr             = aElement.getAttributeValue("Category");
        if(typeStr != null)
        {
            type            = ESqlFunctionType.getFunctionType(typeStr);
        }

        name                = aElement.getAttributeValue("Name");
        hasParenthesisStr   = aElement.getAttributeValue("hasParenthesis");

        if(hasParenthesisStr != null)
        {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
            // present value, including an empty one, becomes NOT_EXIST.
            hasParenthesis      = Boolean.parseBoolean(hasParenthesisStr);

            if(hasParenthesis)
            {
                parenthesisType = SqlFunction.EParenthesisType.EXIST;
            }
            else
            {
                parenthesisType = SqlFunction.EParenthesisType.NOT_EXIST;
            }
        }

        supportedDbVersion  = new DbVersion(aElement.getAttributeValue("SupportDbVersion"));
        // A negative result means the destination is older than the version the function needs, so
        // the function is marked unsupported.
        if(mDestDbVersion.compareTo(supportedDbVersion) < 0)
        {
            isSupported     = false;
        }
        return new SqlFunction(name, parenthesisType, isSupported, new ESqlFunctionType[] { type });
    }

    /**
     * 현재 설정된 대상 DB 버전과 호환되는 Data Type만을 HashMap에 저장함.
     */
    private void readXmlFile4DataType( String aFilePath ) throws AltiException
    {
        Document                doc                 = null;
        Element                 rootElm             = null;
        List                    datatypeList        = null;
        Element                 datatypeElm         = null;
        String                  srcDataType         = null;
        List                    versionList         = null;
        Element                 versionElm          = null;
        String                  minVer              = null;
        String                  maxVer              = null;
        DataType                convDataType        = null;
        String                  temp                = null;

        // Clearing first means a reload never keeps mappings that were picked for a different
        // destination version.
        mDataTypeMap.clear();

        doc         = getDocument(aFilePath);
        rootElm     = doc.getRootElement();

        datatypeList= rootElm.getChildren();
        for (int i=0, size=datatypeList.size(); i<size; i++)
        {
            datatypeElm         = (Element)datatypeList.get(i);

            srcDataType         = datatypeElm.getAttributeValue("src");
            versionList         = datatypeElm.getChildren();
            for (int j=0, listSize=versionList.size(); j<listSize; j++)
            {
                versionElm      = (Element)versionList.get(j);

                minVer          = versionElm.getAttributeValue("min");
                maxVer          = versionElm.getAttributeValue("max");
                if(isSupportedDbVersion(minVer, maxVer))
                {
                    // 값이 없으면 -100으로 설정함
                    temp = versionElm.getAttributeValue("precision");
                    int precision;
                    // An empty attribute means no value; for example precision "10" with scale ""
                    // gives DataType(target, 10, NA_VALUE).
                    if( temp.length() > 0)
                    {
                        precision = Integer.parseInt(temp);
                    }
                    else
                    {
                        precision = SqlConvConstant.NA_VALUE;
                    }

                    temp = versionElm.getAttributeValue("scale");
                    int scale;
                    if( temp.length() > 0)
                    {
                        scale = Integer.parseInt(temp);
                    }
                    else
                    {
                        scale = SqlConvConstant.NA_VALUE;
                    }

                    convDataType= new DataType(versionElm.getAttributeValue("target"), precision, scale);

                    mDataTypeMap.put(srcDataType, convDataType);
                }
            }
        }
    }

    /**
     * Builtin Package 읽어들이기
     * 1. 대상 DB 버전에 지원되는 Package 및 prcedure/function리스트만을 HashMap으로 구성함.
     *    - 해당 Package 및 prcedure/function이 대상 DB에 대안함수를 가질경우 그 대안함수를 포함하여 리스트 구성.
     * 2. 대상 DB 버전에 지원되지 않는 Package 및 prcedure/function리스트만을 ArrayList으로 구성함.
     * - Procedure와 Function에 대한 리스트는 별도로 운영함.
     * @param isSupported 현재 구성하고자 하는 리스트가 대상 DB에 지원되는 함수리스트인지, 아닌지에 대한 구분 멤버.
     */
    private void readXmlFile4BuiltinPkg( String aFilePath, boolean isSupported) throws AltiException
    {
        Document                doc                 = null;
        Element                 rootElm             = null;
        List                    packageList         = null;
        Element                 packageElm          = null;
        String                  packageName         = null;
        List                    subProgramList      = null;
        Element                 subProgramElm       = null;
        String                  subProgramName      = null;
        int                     subProgramType      = 0;
        DbVersion               subProgramMaxVer    = null;
        String                  subProgramConvStr   = null;
        int                     length              = 0;

        // Only the side being built is cleared, so a cache filled by an earlier pass with the
        // other flag is kept.
        if (isSupported)
        {
            mSupportedBuiltinPkgList.clear();
        }
        else
        {
            mUnsupportedBuiltinPkgList4Subproc.clear();
            mUnsupportedBuiltinPkgList4Subfunc.clear();
        }

        doc         = getDocument(aFilePath);
        rootElm     = doc.getRootElement();

        packageList = rootElm.getChildren();
        for (int i=0, size=packageList.size(); i<size; i++)
        {
            packageElm          = (Element)packageList.get(i);
            packageName         = packageElm.getAttributeValue("name");

            subProgramList      = packageElm.getChildren();
            for (int j=0, listSize=subProgramList.size(); j<listSize; j++)
            {
                subProgramElm   = (Element)subProgramList.get(j);

                subProgramName  = subProgramElm.getAttributeValue("name");
                // A non-numeric type raises NumberFormatException, which is not an AltiException
                // and so is not caught by the getters' handlers.
                subProgramType  = Integer.parseInt(subProgramElm.getAttributeValue("type"));
                subProgramMaxVer= new DbVersion(subProgramElm.getAttributeValue("maxversion"));
                subProgramConvStr  = subProgramElm.getAttributeValue("convstring");
                // Unlike the [min, max) test used for data types, this check only has an upper
                // bound: the destination must be strictly below maxversion.
                if(mDestDbVersion.compareTo(subProgramMaxVer) < 0)
                {
                    length = subProgramConvStr.length();
                    if(isSupported)
                    {
                        if (length != 0) // 빈 문자열은 현재 버전에서 미 구현이라는 것을 의미하는 것이므로 리스트에 넣지 않음.
                            mSupportedBuiltinPkgList.put(packageName+"."+subProgramName,
                                                         subProgramConvStr);
                    }
                    else // 현재 버전에 지원되지 않기 때문에 최대 버전 정보 외에는 관심이 없으므로 그냥 리스트에 저장하면 됨.
                    {
                        if (length == 0) // 빈 문자열은 현재 버전에서 미 구현이라는 것을 의미하는 것이며 추가로 변환이 안 됨.
                        {
                            switch(subProgramType)
                            {
                                case SqlConvConstant.SUBPROGRAM_TYPE_PROC: // procedure
                                    mUnsupportedBuiltinPkgList4Subproc.add(packageName+"."+subProgramName);
                                    break;
                                case SqlConvConstant.SUBPROGRAM_TYPE_FUNC: // function
                                    mUnsupportedBuiltinPkgList4Subfunc.add(packageName+"."+subProgramName);
                                    break;
                                default:
                                    // The type is checked only for entries that are being added to
                                    // an unsupported list, so a bad type on an entry with a
                                    // conversion string goes unnoticed.
                                    throw new AltiException("Wrong subprogram type value in " + aFilePath);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a newly built list of the current mappings, sorted by source name. When the cache is
     * empty, it is filled from the copy under the project path rather than from ./conf, and any
     * failure, including a missing project path, is logged and rethrown as AltiException. A cache
     * that is already filled is used as it is, wherever it was loaded from.
     */
    protected ArrayList<DataTypeMap4Mig> getDataTypeMap4Mig() throws AltiException
    {
        ArrayList<DataTypeMap4Mig>  dataTypeMapList4Mig   = new ArrayList<DataTypeMap4Mig>();

        if(mDataTypeMap == null || mDataTypeMap.size() < 1)
        {
            try
            {
                // The project path is joined directly to the file name, so it must already end
                // with a path separator.
                if(SqlConvConstant.FILE_PROJECT_PATH == null || SqlConvConstant.FILE_PROJECT_PATH.length() < 1)
                {
                    throw new AltiException("Project path has not been initialized yet.");
                }
                else
                {
                    // ./conf 의 파일이 아닌 프로젝트 위치의 Data Type 맵 파일을 읽음
                    readXmlFile4DataType(SqlConvConstant.FILE_PROJECT_PATH + mFilePath4DataType);
                }
            }
            catch (Throwable e)
            {
                mLogger.warn(e.getMessage());
                throw new AltiException(e.getMessage());
            }
        }

        // 읽어들인 해쉬를 ArrayList로 변환한 뒤,
        convertHash2Array(mDataTypeMap, dataTypeMapList4Mig);
        // Source Data Type을 기준으로 정렬함.
        Collections.sort(dataTypeMapList4Mig, mComparator);

        return dataTypeMapList4Mig;
    }

    /**
     * Re-reads the ./conf data type file and writes the default target name, precision and scale
     * back into the DataType objects already in the cache, which undoes in-memory edits without
     * replacing the objects. The cache must already hold every source type that has a matching
     * version range, because each one is fetched and changed in place.
     */
    protected void setDefaultDataTypeMap() throws AltiException
    {
        Document                doc                 = null;
        Element                 rootElm             = null;
        List                    datatypeList        = null;
        Element                 datatypeElm         = null;
        String                  srcDataType         = null;
        List                    versionList         = null;
        Element                 versionElm          = null;
        String                  minVer              = null;
        String                  maxVer              = null;
        DataType                convDataType        = null;
        String                  temp                = null;

        doc         = getDocument("./conf/" + mFilePath4DataType);
        rootElm     = doc.getRootElement();

        datatypeList= rootElm.getChildren();
        for (int i=0, size=datatypeList.size(); i<size; i++)
        {
            datatypeElm         = (Element)datatypeList.get(i);

            srcDataType         = datatypeElm.getAttributeValue("src");
            versionList         = datatypeElm.getChildren();
            for (int j=0, listSize=versionList.size(); j<listSize; j++)
            {
                versionElm      = (Element)versionList.get(j);

                minVer          = versionElm.getAttributeValue("min");
                maxVer          = versionElm.getAttributeValue("max");
                if(isSupportedDbVersion(minVer, maxVer))
                {
                    temp = versionElm.getAttributeValue("precision");
                    int precision;
                    if( temp.length() > 0)
                    {
                        precision = Integer.parseInt(temp);
                    }
                    else
                    {
                        precision = SqlConvConstant.NA_VALUE;
                    }

                    temp = versionElm.getAttributeValue("scale");
                    int scale;
                    if( temp.length() > 0)
                    {
                        scale = Integer.parseInt(temp);
                    }
                    else
                    {
                        scale = SqlConvConstant.NA_VALUE;
                    }

                    convDataType = mDataTypeMap.get(srcDataType);
                    convDataType.setName(versionElm.getAttributeValue("target"));
                    convDataType.setPrecision(precision);
                    convDataType.setScale(scale);
                }
            }
        }
    }

    /**
     * Parses the ./conf data type file and writes it, pretty-printed and under the same file name,
     * to the project path, replacing any existing file there. The default file is parsed before
     * the project path is checked, so a missing default file is reported first.
     */
    protected void copyDataTypeMap2Proj() throws AltiException
    {
        Document                doc                 = null;

        try
        {
            doc         = getDocument("./conf/" + mFilePath4DataType);

            if(SqlConvConstant.FILE_PROJECT_PATH == null || SqlConvConstant.FILE_PROJECT_PATH.length() < 1)
            {
                throw new AltiException("Project path has not been initialized yet.");
            }
            else
            {
                XMLOutputter xmlOutput = new XMLOutputter();

                xmlOutput.setFormat(Format.getPrettyFormat());
                try (FileWriter writer = new FileWriter(new File(SqlConvConstant.FILE_PROJECT_PATH + mFilePath4DataType)))
                {
                    xmlOutput.output(doc, writer);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        catch (IOException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }

    }

    /**
     * Starts from the ./conf defaults, copies the current cached values into every version element
     * whose range contains the destination version, and writes the result to the project path. The
     * target is always overwritten, but precision and scale only when they are not NA_VALUE; for
     * example, a precision of NA_VALUE with a scale of 2 leaves the file's precision attribute
     * unchanged and sets scale to "2".
     */
    protected void saveDataTypeMap() throws AltiException
    {
        Document                doc                 = null;
        Element                 rootElm             = null;
        List                    datatypeList        = null;
        Element                 datatypeElm         = null;
        String                  srcDataType         = null;
        List                    versionList         = null;
        Element                 versionElm          = null;
        String                  minVer              = null;
        String                  maxVer              = null;
        DataType                convDataType        = null;

        try
        {
            doc         = getDocument("./conf/" + mFilePath4DataType);

            if(SqlConvConstant.FILE_PROJECT_PATH == null || SqlConvConstant.FILE_PROJECT_PATH.length() < 1)
            {
                throw new AltiException("Project path has not been initialized yet.");
            }
            else
            {
                rootElm = doc.getRootElement();
                datatypeList= rootElm.getChildren();
                for (int i=0, size=datatypeList.size(); i<size; i++)
                {
                    datatypeElm         = (Element)datatypeList.get(i);

                    srcDataType         = datatypeElm.getAttributeValue("src");
                    versionList         = datatypeElm.getChildren();
                    for (int j=0, listSize=versionList.size(); j<listSize; j++)
                    {
                        versionElm      = (Element)versionList.get(j);

                        minVer          = versionElm.getAttributeValue("min");
                        maxVer          = versionElm.getAttributeValue("max");

                        if(isSupportedDbVersion(minVer, maxVer))
                        {
                            // The cache must hold this source type, because its values are read
                            // directly to fill the attributes.
                            convDataType = mDataTypeMap.get(srcDataType);
                            versionElm.setAttribute("target", convDataType.getName());
                            if( convDataType.getPrecision() != SqlConvConstant.NA_VALUE )
                            {
                                versionElm.setAttribute("precision",
                                                        Integer.toString(convDataType.getPrecision()));
                            }
                            if( convDataType.getScale() != SqlConvConstant.NA_VALUE )
                            {
                                versionElm.setAttribute("scale",
                                                        Integer.toString(convDataType.getScale()));
                            }
                        }
                    }
                }
                XMLOutputter xmlOutput = new XMLOutputter();

                xmlOutput.setFormat(Format.getPrettyFormat());
                // try-with-resources closes the writer even if output fails, and the resulting
                // IOException is handled by the catches below.
                try (FileWriter writer = new FileWriter(new File(SqlConvConstant.FILE_PROJECT_PATH + mFilePath4DataType)))
                {
                    xmlOutput.output(doc, writer);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        catch (IOException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
    }

    /**
     * Appends one DataTypeMap4Mig for each map entry in the map's iteration order, without
     * clearing aArrayList first.
     */
    private void convertHash2Array( HashMap<String, DataType> aHashMap, ArrayList<DataTypeMap4Mig> aArrayList)
    {
        // HashMap을 ArrayList로 변환함.
        // entrySet 생성
        Set<Map.Entry<String, DataType>> entrySet   = aHashMap.entrySet();
        // 순환문을 돌린다
        Iterator<Map.Entry<String, DataType>>   iterator = entrySet.iterator();
        Map.Entry<String, DataType>             entry;

        while (iterator.hasNext())
        {
            entry = iterator.next();
            aArrayList.add(new DataTypeMap4Mig(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Builds both bounds from their attribute strings and tests the half-open range [min, max): a
     * destination equal to min is supported, and one equal to max is not.
     */
    private boolean isSupportedDbVersion( String aMin, String aMax )
    {
        DbVersion    minVer = new DbVersion(aMin);
        DbVersion    maxVer = new DbVersion(aMax);

        // if current DB version is in a range
        if( mDestDbVersion.compareTo(minVer) >= 0 && mDestDbVersion.compareTo(maxVer) < 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the parsed document or throws AltiException; every parser or file failure is logged
     * and rethrown with only its message. The file is decoded as US-ASCII no matter what its XML
     * declaration says, because the builder gets a Reader instead of raw bytes.
     */
    private Document getDocument(String aFilePath) throws AltiException
    {
        SAXBuilder              Builder             = null;
        Document                doc                 = null;
        InputStreamReader       inputStreamReader   = null;

        Builder     = new SAXBuilder();
        Builder.setValidation(true); // XML파일 스키마(DTD) Validation
        // 외부 일반 엔티티는 확장하지 않음
        Builder.setFeature("http://xml.org/sax/features/external-general-entities", false);

        try
        {
            inputStreamReader = new InputStreamReader(
                    new BufferedInputStream(new FileInputStream(
                    new File(aFilePath))), "US-ASCII");

            // Checking the level first avoids building the message when debug logging is off.
            if (mLogger.isDebugEnabled())
            {
                mLogger.debug(new StringBuffer()
                        .append("Parsed XML File path : ")
                        .append(aFilePath)
                        .append(" Encoding : ")
                        .append(inputStreamReader.getEncoding())
                        .toString());
            }

            doc = Builder.build(inputStreamReader);
        }
        catch (UnsupportedEncodingException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        catch (FileNotFoundException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        catch (JDOMException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        catch (IOException e)
        {
            String msg = e.getMessage();
            mLogger.warn(msg);
            throw new AltiException(msg);
        }
        finally
        {
            // The reader is closed on success and on failure alike; a failure to close is only
            // logged, so it never hides the parse result or the original exception.
            if (inputStreamReader != null)
            {
                try
                {
                    inputStreamReader.close();
                }
                catch (IOException e)
                {
                    mLogger.warn(e.getMessage());
                }
            }
        }

        return doc;
    }

    /**
     * Orders migration entries by source type name using the default locale's Collator, so the
     * order follows that locale's collation rules rather than raw character codes; it is created
     * together with the instance, so it exists before any method can use it.
     */
    private Comparator<DataTypeMap4Mig> mComparator = new Comparator<DataTypeMap4Mig>()
    {
        private final Collator collator = Collator.getInstance();

        public int compare(DataTypeMap4Mig datatype1, DataTypeMap4Mig datatype2)
        {
            return collator.compare(datatype1.getSrcName(), datatype2.getSrcName());
        }
    };
}
