/*
 * Creates objects of six type indexes in the order they are added, dropping each first when the
 * drop option is set. Objects that fail on the first pass are retried round-robin, in passes over
 * the shrinking failure list, up to n(n+1)/2 attempts for n first-pass failures. This lets an
 * object whose prerequisite is created later in a pass succeed on a later pass. Whatever still
 * fails is reported to the observer and written as failure SQL.
 */
package com.telvirel.migLib.run.strategy;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunSchemaObserver;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class PsmMigByBruteForce extends PsmMigAlgorithm {

    
    public PsmMigByBruteForce(Project aProject) {
        super(aProject);
    }

    @Override
    public void execute( IRunSchemaObserver aRunSchemaObserver, int[] aMigSuccessCounts   ) throws MigException {
        
        Dom sTargetObj = null;
        ArrayList<Dom> psmList       = new ArrayList<Dom>();
        ArrayList<Dom> failedPsmList = new ArrayList<Dom>(0);
        
        psmList.addAll(mProject.getDomMgr().getDomList4Run((short) 14));
        psmList.addAll(mProject.getDomMgr().getDomList4Run((short) 15));
        psmList.addAll(mProject.getDomMgr().getDomList4Run((short) 17));
        psmList.addAll(mProject.getDomMgr().getDomList4Run((short) 12));
        psmList.addAll(mProject.getDomMgr().getDomList4Run((short) 13));
        psmList.addAll(mProject.getDomMgr().getDomList4Run((short) 16));

        
        // Iterates over a copy because psmList is modified inside the loop; removing from the list
        // being iterated would throw ConcurrentModificationException.
        Iterator<Dom> iter = new ArrayList<Dom>(psmList).iterator();
        
        while( iter.hasNext() ){
            
            sTargetObj = iter.next();

            if( sTargetObj == null) continue;

            if( this.mIsDropExisitingObject ) dropObj4PSM(sTargetObj);

            createObj4PSM(sTargetObj, aRunSchemaObserver, aMigSuccessCounts);
            
            if(!sTargetObj.hasRunSucceeded()) failedPsmList.add(sTargetObj);
            
            psmList.remove(sTargetObj);
        }
        
       // With 3 first-pass failures this allows 3+2+1 = 6 attempts, enough for one success per
       // full pass until the list is empty.
       long tryCnt = getSigma(failedPsmList.size());

       iter     = new ArrayList<Dom>(failedPsmList).iterator();

       for( long i = 0 ; i < tryCnt && failedPsmList.size() >0; i++ ){

           // When the copy is used up, a new pass starts over the current failure list, so objects
           // that have since succeeded are not tried again.
           if( !iter.hasNext() ) iter = new ArrayList<Dom>(failedPsmList).iterator();
           sTargetObj  = iter.next();

           if( sTargetObj == null) continue;
           
           if( this.mIsDropExisitingObject ) dropObj4PSM(sTargetObj);
           
           createObj4PSM(sTargetObj, aRunSchemaObserver, aMigSuccessCounts);
           
           if(sTargetObj.hasRunSucceeded()) failedPsmList.remove(sTargetObj);
       }
            
       // if there remains objects which could not be migrated, write sql in failSql4Content.
        for(Dom dom : failedPsmList) {
            try {
                // Failures reach the observer only here, once per object, with the last error
                // message; createObj4PSM reports successes only.
                if ( aRunSchemaObserver != null ) aRunSchemaObserver.update(dom, dom.getErrMsg());
                mProject.getRunMgr().writeFailSql4Content(dom);
            }
            catch ( IOException e ) {
                mLogger.warn(e.getMessage(), e);
            }
        }
    }
    
    private long getSigma(int n){
        return n*(n+1)/2;
    }
    
    /**
     * Create an PSM object.
     * 
     * @param aDom
     * @param aRunSchemaObserver
     * @param aMigSuccessCounts 
     */
    private void createObj4PSM(Dom             aDom, 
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
            // The message is kept on the object so that the final report can show the error from
            // the last attempt.
            aDom.setErrMsg( msg );

            if ( aDom.hasRunSucceeded() ) {

                if ( aRunSchemaObserver != null ) aRunSchemaObserver.update(aDom, msg);
                // The counter array is indexed by the object's type index and must be large enough
                // for every index used.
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
                                         
               // Failures are only logged at this stage; failure SQL is written after all retries,
               // so an object that later succeeds leaves no failure record.
               mLogger.warn( sb );
            }
        }
        catch (Exception e) {
            mLogger.warn( e.getMessage() );
        }
    }
}
