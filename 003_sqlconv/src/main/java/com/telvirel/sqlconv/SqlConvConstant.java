/*
 * Gathers shared constants: configuration file and package names, XML attribute and element names,
 * subprogram and SQL statement kinds, DB version strings, status labels, line endings,
 * generated-name prefixes and an identifier regex. The class cannot be instantiated. Its two
 * non-final string fields can be reassigned at run time and so act as global settings.
 */
package com.telvirel.sqlconv;

import java.nio.charset.Charset;

public class SqlConvConstant {
    
    private SqlConvConstant() {}
    
    /**
     * 'File Constant' Definitions
     */
    public static final String 
    
    FILE_LOG4J = "log4j.properties",
    FILE_RULES_PKG = "com.telvirel.sqlconv.rule",

    // Current version
    CURRENT_VERSION = "1.3.1";

    /**
     * 'File Constant' Definitions
     */
    public static final String 
    FILE_DEFAULT_CHARSET = Charset.defaultCharset().name();
    
    /**
     * Not final, so code can repoint it; "." resolves against the working directory.
     */
    public static String FILE_PROJECT_PATH = ".";
    
    // Configuration folder
    public static final String FILE_CONF_PATH = "./conf/";   

    /**
     * 'File Constant' Definitions
     */
    public static final String 
    FILE_DATATYPE4ORACLE_XML = "Or2Al_PLSQL_data_type_map.xml",
    FILE_FUNCTION4ORACLE_XML = "Or2Al_function_map.xml",
    FILE_BUILTINPKG4ORACLE_XML = "builtinpkg_oracle.xml",
    FILE_FUNCTION4MSSQL_XML = "Ms2Al_function_map.xml",
    FILE_EXTENSTION_SQL = "sql";

    /**
     * 'XML Attribute' Definitions
     */
    public static final String
    ATTR_CATEGORY = "Category",
    ATTR_SUPPORTDBVER = "SupportDbVersion",
    ATTR_NAME = "Name",
    ATTR_HASPARENTHESIS = "hasParenthesis";

    /**
     * 'XML Element' Definitions
     */
    public static final String ELM_ALTERNATIVE = "Alternative";

    /**
     * 'Subprogram Type' Definitions
     */
    public static final int SUBPROGRAM_TYPE_PROC = 0;
    public static final int SUBPROGRAM_TYPE_FUNC = 1;

    /**
     * 'DB Version' Definitions
     */
    public static final String
    DB_VER_UNLIMITED = "100.0.0.0.0",
    DB_VER_6_5_1_0_0 = "6.5.1.0.0",
    DB_VER_6_3_1_1_7 = "6.3.1.1.7",
    DB_VER_6_3_1_0_0 = "6.3.1.0.0",
    DB_VER_6_1_1_0_0 = "6.1.1.0.0",
    DB_VER_5_5_1_0_0 = "5.5.1.0.0";

    /**
     * Message Definitions
     */
    public static final String
    STATUS_PARSING = "PARSING",
    STATUS_CONVERTING = "CONVERTING",
    STATUS_REPORTING = "REPORTING";

    /**
     * Parse Result Definitions
     */
    public static final int
    PARSE_SUCCESS = 0;

    // General N/A value
    public static final int NA_VALUE = -100;
    
    /**
     * Each kind carries an explicit index that currently equals its ordinal, running from 0 for
     * DML to 8 for PSM. getIdx returns the explicit number, so reordering the constants leaves
     * getIdx values unchanged.
     */
    public enum SqlType
    {
    	DML(0), DDL_CREATE_PROCEDURE(1), DDL_CREATE_FUNCTION(2), DDL_CREATE_PACKAGE(3), DDL_CREATE_TRIGGER(4),
    	DDL_CREATE_LIBRARY(5), DDL_CREATE_VIEW(6), DDL_CREATE_MVIEW(7), PSM(8);

		private int mIdx = 0;

		SqlType(int aIdx)
		{
			this.mIdx = aIdx;
		}

		public int getIdx()
		{
			return mIdx;
		}
    }
    
    /**
     * Holds the three common line-ending forms: line feed, carriage return plus line feed, and
     * carriage return alone.
     */
    public final static String[] NEWLINE = {"\n", "\r\n", "\r" };
 
    
    public static final String
    
    CURSOR_PREFIX = "O2A_generated_cur_",
    LABEL_PREFIX = "O2A_generated_label_";
    
    /**
     * Matches a double-quoted identifier made only of word characters, # and $, such as "EMP#NO"
     * with its quotes. "MY COL" fails because of the space.
     */
    public static String
    REGEX_4_ID_WITHOUT_SPECIAL_CHRS_WITH_DOUBLE_QUOTES = "\"[\\w#$]*\"" ;
}
