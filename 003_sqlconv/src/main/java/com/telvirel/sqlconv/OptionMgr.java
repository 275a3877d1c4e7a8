/*
 * Keeps one shared OptionMgr holding two conversion switches, one for removing schema names and
 * one for removing quotes. getInstance creates it on first call and keeps it for the program's
 * life. Both switches start false, only same-package or subclass code can set them, and each
 * setter logs the new value at debug level.
 */
package com.telvirel.sqlconv;

import org.apache.log4j.Logger;

public class OptionMgr {
    
    private Logger mLogger = Logger.getLogger(this.getClass().getName());
    
    // Conversion option
    // default: false
    private boolean mOptRemoveSchema = false;

    // Conversion option
    // default: false
    private boolean mOptRemoveQuotes = false;
    
    private static OptionMgr INSTANCE = null;
    
    /**
     * @return Instance of OptionMgr
     * 
     * WARNING: This instance exists until the program is terminated
     */
    public static OptionMgr getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OptionMgr();
        }
        
        return INSTANCE;
    }

    public boolean getOptRemoveSchema() {
        return mOptRemoveSchema;
    }

    public boolean getOptRemoveQuotes() {
        return mOptRemoveQuotes;
    }
    
    protected void setOptRemoveSchema(boolean aValue) {
        mOptRemoveSchema = aValue;

        // The isDebugEnabled check skips building the message string when debug logging is off.
        if (mLogger.isDebugEnabled()) {
            mLogger.debug(new StringBuffer("Option 'Remove Schema' : ").append(INSTANCE.getOptRemoveSchema()).toString());
        }
    }

    protected void setOptRemoveQuotes(boolean aValue) {
        mOptRemoveQuotes = aValue;
        
        if (mLogger.isDebugEnabled()) {
            mLogger.debug(new StringBuffer("Option 'Remove Quotes' : ").append(INSTANCE.getOptRemoveQuotes()).toString());
        }
    }
}
