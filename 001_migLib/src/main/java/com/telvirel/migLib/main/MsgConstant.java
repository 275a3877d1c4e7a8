/*
 * Holds fixed English message texts for connection failures and migration center operation errors.
 * The class carries only static strings and cannot be created.
 */
package com.telvirel.migLib.main;

import com.telvirel.migLib.util.SystemProperty;

public class MsgConstant
{
    private MsgConstant()
    {
        // this class cannot be instantiated.
    }

    // Exception Constants
    public static final String MSG4CONN_SYMPTOM_NATIVE_LIB_FAILED = "Failed to load native library.";
    /**
     * Inserts the platform line break so that the action text prints on two lines.
     */
    public static final String MSG4CONN_ACTION_NATIVE_LIB_FAILED  =
          "Please verify the location of the native library" + SystemProperty.NEW_LINE
        + "or the OS type supported by JDBC driver"
        + " then try again.";

    // Migration Center Operation Error

    public static final String MSG_DEST_DB_NOT_SUPPORTED          = "Migration center supports TELVIREL only for destination database.";
    public static final String MSG_DEST_DB_NOT_CONNECTED_FAILED   = "Destination DB is not connected yet.";

    /**
     * Ends with a colon and a space, or with "of " as in the line below, so callers append the
     * package, class or type name.
     */
    public static final String MSG_GET_CLASS_FROM_PACKAGE_FAILED  = "Failed to get a class list from package: ";
    public static final String MSG_GET_ABSTRACT_CLASS_FAILED      = "Failed to get a abstract class of ";
    public static final String MSG_NOT_SUPPORTED_IN_DEST_DB_FAILED= "Destination DB does not supported this object type.";
    public static final String MSG_DOM_CREATION_FAILED            = "Failed to create dom instance: ";

    /**
     * A String.format pattern whose single %s takes the table name.
     */
    public static final String MSG_GATHERING_AUTO_INCREMENT_INFO_FAILED = "Fail to gather auto increment column information in %s table.";
    
}
