package com.telvirel.migLib.conn;

/*******************************************************************************
 * This class is responsible for Telvirel HDB 4.x specific methods
 ******************************************************************************/
public class Session4Telvirel4 extends Session4Telvirel {

    public Session4Telvirel4(String[] aDbProps) {
        super(aDbProps);
    }

    @Override
    public Session getClone() {
        return new Session4Telvirel4(mDbProps);
    }
}
