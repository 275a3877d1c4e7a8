/*
 * Creates objects of five type indexes in a fixed order, but only those that report no dependency;
 * dependent objects are skipped, not retried or deferred. Each created object is dropped first
 * when the option is set, reported to the observer whatever the outcome, and on failure logged and
 * written as failure SQL at once. migSchema is a separate entry point that handles one type index
 * through RunMgr4Db2Db. It writes a title and, for types the source metadata cannot migrate, a
 * note in its DDL output.
 */
package com.telvirel.migLib.run.strategy;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunSchemaObserver;
import com.telvirel.migLib.run.RunMgr4Db2Db;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.IOException;
import java.util.List;

public final class PsmMigByGraphSearch extends PsmMigAlgorithm {
    
    /**
     * Used only by migSchema; execute goes through the project's own run manager and destination
     * database instead.
     */
    private RunMgr4Db2Db mRunMgr4Db2Db;
    
    public PsmMigByGraphSearch(Project aProject, RunMgr4Db2Db aRunMgr4Db2Db) {
        super(aProject);
        this.mRunMgr4Db2Db = aRunMgr4Db2Db;
    }

    @Override
    public void execute( IRunSchemaObserver aRunSchemaObserver, int[] aMigSuccessCounts   ) throws MigException {
        
        DomMgr sDomMgr  = mProject.getDomMgr();

        migIndenpendentDoms(sDomMgr.getDomList4Run((short) 14), aRunSchemaObserver, aMigSuccessCounts);

        migIndenpendentDoms(sDomMgr.getDomList4Run((short) 15), aRunSchemaObserver, aMigSuccessCounts);

        migIndenpendentDoms(sDomMgr.getDomList4Run((short) 17), aRunSchemaObserver, aMigSuccessCounts);

        migIndenpendentDoms(sDomMgr.getDomList4Run((short) 12), aRunSchemaObserver, aMigSuccessCounts);

        migIndenpendentDoms(sDomMgr.getDomList4Run((short) 13), aRunSchemaObserver, aMigSuccessCounts);
    }
    
    /**
     * Migrates independent objects after dropping them if the dropping option is set.
     * 
     * @param aDomList                  
     * @param aRunSchemaObserver         
     * @param aMigSuccessCounts          
     */
    private void migIndenpendentDoms(List<Dom> aDomList,
                                     IRunSchemaObserver aRunSchemaObserver,
                                     int[] aMigSuccessCounts
                                     ){
        
        for(Dom obj : aDomList){
            // An object with a dependency is neither dropped nor created, so any existing
            // destination copy of it stays in place.
            if(!obj.hasDependency()){
                
                if( this.mIsDropExisitingObject ) dropObj4PSM(obj);

                createObj4PSM(obj, aRunSchemaObserver, aMigSuccessCounts);
            }
        }
    }

    /**
     * Perform schema migration for a specific database object type. 
     * Objects with dependencies are not created here.
     * 
     * @param aDbObjTypeIdx A database object type
     * @throws MigException If an error occurs during the schema migration process.
     */
    protected void migSchema( short aDbObjTypeIdx) throws MigException {

        
        // The title is written before the support check, so unsupported types still get their own
        // section.
        mRunMgr4Db2Db.writeFailSql4Title(DomConstant.getDbObjTypeName(aDbObjTypeIdx));

        // Check if it is an object type that the source database does not support.
        if ( !mProject.getSrcDbMeta().isMigratableDom(aDbObjTypeIdx) ) {
            try {
                // A write error is ignored; for an unsupported type the method returns either way.
                mRunMgr4Db2Db.mBufferedWriter4Ddl.write("-- Not supported database object type." +
                    SystemProperty.NEW_LINE);
            }
            catch ( IOException e ) {
                // Do nothing.
            }
                return;
        }
        // migrate a list of objects.
        List<Dom> targetObjectList = mProject.getDomMgr().getDomList4Run(aDbObjTypeIdx);
        
        for(Dom dom : targetObjectList){
            
            // Unlike execute, this drops every object of the type, including dependent ones that
            // are then not created here.
            if( this.mIsDropExisitingObject ) mRunMgr4Db2Db.dropObj(dom);

            if(!dom.hasDependency()) mRunMgr4Db2Db.createObj(aDbObjTypeIdx, dom);
        }
    }
    
    /**
     * Create an PSM object.
     * 
     * @param aDom
     * @param aRunSchemaObserver
     * @param aMigSuccessCounts 
     */
    private void createObj4PSM(Dom aDom, 
                               IRunSchemaObserver aRunSchemaObserver, 
                               int[]   aMigSuccessCounts
                               )
    {
        String msg = "";
        String sql = null;

        try {
            sql = aDom.getDdl2Create();

            mLogger.info("[Schema Migration:Create] " + sql);

            msg = mProject.getDestDb().executeDdl( sql );
            aDom.setErrMsg( msg );
            
            // The observer is told about failures as well as successes, and receives the raw DDL
            // message.
            if ( aRunSchemaObserver != null ) aRunSchemaObserver.update(aDom, msg);
            
            if ( aDom.hasRunSucceeded() ) {

                // Counts are indexed by the object's own type index, which the array must cover.
                aMigSuccessCounts[aDom.getDbObjTypeIdx()]++;
            }
            else {

               StringBuilder sb = new StringBuilder();
               sb.append('[')
                 .append("Schema Migration")
                 .append(": Create failed] ")
                 .append(aDom.getName4Dest())
                 .append(SystemProperty.NEW_LINE)
                 .append("DDL: ")
                 .append(sql)
                 .append(SystemProperty.NEW_LINE)
                 .append("Cause: ")
                 .append(msg);
                                         
               mLogger.warn( sb );
               // An IOException from writing the failure SQL is caught by the outer catch and only
               // logged.
               mProject.getRunMgr().writeFailSql4Content(aDom);
               
            }
        }
        catch (Exception e) {
            mLogger.warn( e.getMessage(), e );
        }
    }
}
