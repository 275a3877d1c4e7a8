package com.telvirel.migLib.conn;

/*******************************************************************************
 * This class is responsible for Telvirel HDB DA (XDB) specific methods
 ******************************************************************************/
public class Session4TelvirelXDB extends Session4Telvirel {

    public Session4TelvirelXDB(String[] aDbProps) {
        super(aDbProps);
    }

    @Override
    public Session getClone() {
        return new Session4TelvirelXDB(mDbProps);
    }
}
