/*
 * Abstract base for schema migration strategies: holds the project, a logger and the drop-existing
 * flag, leaves execute to subclasses, and offers dropObj4PSM, which runs an object's drop DDL on
 * the destination database and only logs the outcome.
 */
package com.telvirel.migLib.run.strategy;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunSchemaObserver;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import org.apache.log4j.Logger;

public abstract class PsmMigAlgorithm {

    protected Logger mLogger = Logger.getLogger(this.getClass().getName());
    protected Project mProject;
    protected IRunSchemaObserver mRunObserver;
    protected int[]  mMigSuccessCounts;
    
    protected boolean mIsDropExisitingObject = false;
    
    public PsmMigAlgorithm(Project aProject) {
        
        this.mProject = aProject;
        // Read once here, so each strategy instance keeps the option value it was built with.
        this.mIsDropExisitingObject = mProject.getMigOption().isDropExistingObj();
    }
    
    abstract public void execute( IRunSchemaObserver aRunSchemaObserver, int[] aMigSuccessCounts ) throws MigException;
    
    /**
     * Drop an PSM object. 
     * 
     * @param aDom
     */
    protected void dropObj4PSM(Dom aDom)
    {
        String msg = "";
        String sql = null;

        try {
            sql = aDom.getDdl2Drop();

            mLogger.info("[Schema Migration:Drop] " + sql);

            msg = mProject.getDestDb().executeDdl( sql );

            // A non-empty message from executeDdl is treated as a failed drop; it is logged as a
            // warning and the caller goes on to creation.
            if ( msg.length() > 0 ) {
                mLogger.warn( "[Schema Migration:Drop failed] " + aDom.getName4Dest()
                                  + SystemProperty.NEW_LINE + "DDL: " + sql
                                  + SystemProperty.NEW_LINE + "Cause: " + msg );
            }
        }
        catch (Exception e) {
            mLogger.warn( e.getMessage() );
        }
    }
}
