package com.telvirel.migLib.conn;

import com.telvirel.migLib.util.DbVersion;

/*******************************************************************************
 * Factory class for Session classes
 ******************************************************************************/
public class SessionFactory {

    /***************************************************************************
     * Create a session instance
     * 
     * @param aDbProps properties
     * @return Session object
     **************************************************************************/
    public static Session createSession(String[] aDbProps) {
        // The DBTYPE entry must equal an enum constant name exactly. Otherwise valueOf throws. A
        // type with no case below yields null.
        Session result = null;
        ConnInfo.DbTypes dbType = Enum.valueOf(ConnInfo.DbTypes.class, aDbProps[ConnInfo.DbProperties.DBTYPE.ordinal()]);

        switch (dbType) {
            case Telvirel_HDB:
                // With no version recorded, the regular Telvirel session is used.
                if (aDbProps[ConnInfo.DbProperties.DBVERSION.ordinal()] == null) {
                    result = new Session4Telvirel(aDbProps);
                } else {
                    // Only major version 4 selects the separate class. Every other version uses
                    // Session4Telvirel.
                    DbVersion sVersion = new DbVersion(aDbProps[ConnInfo.DbProperties.DBVERSION.ordinal()]);
                    // Major version 4 uses its own session class
                    if (sVersion.getVersion(0) == 4) {
                        result = new Session4Telvirel4(aDbProps);
                    } else {
                        result = new Session4Telvirel(aDbProps);
                    }
                }
                break;
            // Telvirel_HDB_DA maps to the XDB session class.
            case Telvirel_HDB_DA:
                result = new Session4TelvirelXDB(aDbProps);
                break;
            case Oracle:
                result = new Session4Oracle(aDbProps);
                break;
            case MS_SQL:
                result = new Session4MsSql(aDbProps);
                break;
            case MySQL:
                result = new Session4MySql(aDbProps);
                break;
            case Informix:
                result = new Session4Informix(aDbProps);
                break;
        }

        return result;
    }
}
