/*
 * Creates objects of five type indexes depth-first: before an object is created, every object it
 * references is visited and created first, so prerequisites exist on the destination. Each object
 * is handled at most once per execute, tracked by identity, and objects that already succeeded or
 * carry an error message are skipped. When two objects reference each other, the object being
 * visited is marked failed and not created, and the other is treated the same way when it is
 * reached. Synonym instances pass through the traversal but are never created.
 */
package com.telvirel.migLib.run.strategy;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Synonym;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunSchemaObserver;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.IOException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class PsmMigByTreeTraverse extends PsmMigAlgorithm {

    /**
     * Identity-based, so two distinct objects are never treated as one even if equals says they
     * match.
     */
    private final Set<Dom> mVisitedDoms = Collections.newSetFromMap(new IdentityHashMap<Dom, Boolean>());

    public PsmMigByTreeTraverse(Project aProject) {
        super(aProject);
    }

    @Override
    public void execute( IRunSchemaObserver aRunSchemaObserver, int[] aMigSuccessCounts   ) throws MigException {
        
       DomMgr sDomMgr  = mProject.getDomMgr();
       // Cleared so a repeated execute on the same instance can visit objects again, though
       // objects already marked by success or by an error still stop at the next check.
       mVisitedDoms.clear();
       
       executeMig(sDomMgr.getDomList4Run((short) 14), aRunSchemaObserver, aMigSuccessCounts);
       executeMig(sDomMgr.getDomList4Run((short) 15), aRunSchemaObserver, aMigSuccessCounts);
       executeMig(sDomMgr.getDomList4Run((short) 17), aRunSchemaObserver, aMigSuccessCounts);
       executeMig(sDomMgr.getDomList4Run((short) 12), aRunSchemaObserver, aMigSuccessCounts);
       executeMig(sDomMgr.getDomList4Run((short) 13), aRunSchemaObserver, aMigSuccessCounts);

    }
    
    private void executeMig(List<Dom> aDomList, IRunSchemaObserver aRunSchemaObserver,    int[]   aMigSuccessCounts){
        for(Dom obj : aDomList) doObjTreeTraverse(obj, aRunSchemaObserver, aMigSuccessCounts);   
    }
    
    private void doObjTreeTraverse(Dom aRootObj, IRunSchemaObserver aRunSchemaObserver, int[]   aMigSuccessCounts){
        
        if(aRootObj.hasRunSucceeded() || aRootObj.getErrMsg().length()>0 )  return;
        // Catches longer cycles that the two-object check misses: with A→B→C→A, the nested visit
        // of A returns here, so C is created first, then B, then A.
        if(!mVisitedDoms.add(aRootObj))  return;
                
        // A leaf with no referenced objects is created straight away.
        if( aRootObj.getReferencedObjSize() < 1){
            
            if( this.mIsDropExisitingObject ) dropObj4PSM(aRootObj);
            createObj4PSM(aRootObj, aRunSchemaObserver, aMigSuccessCounts);
            return;
        }
        
        for(Dom obj : aRootObj.getReferencedObjList()){
            
            // Only a direct mutual reference is detected; for example, if A references B and B
            // references A, A gets the cycle error and B is not visited from A.
            if( obj.getReferencedObjList().contains(aRootObj)){
                
                StringBuilder sb = new StringBuilder();
                sb.append('[')
                  .append("Schema Migration")
                  .append(": Create failed] ")
                  .append("There is cycle object dependency between ")
                  .append(aRootObj.getName4Dest())
                  .append(" and ")
                  .append(obj.getName4Dest())
                  ;
                                          
                mLogger.warn( sb );

                // The stored message makes any later visit of this object stop at the first check,
                // so it is not retried.
                aRootObj.setErrMsg(sb.toString());

                if ( aRunSchemaObserver != null ) aRunSchemaObserver.update(aRootObj, sb.toString());

                try {
                    mProject.getRunMgr().writeFailSql4Content(aRootObj);
                }
                catch ( IOException e ) {
                    mLogger.warn(e.getMessage(), e);
                }

                return;                
            }
            
            doObjTreeTraverse(obj, aRunSchemaObserver, aMigSuccessCounts);
        }
        
        // The root is still attempted after its references, even if some of them failed.
        if( this.mIsDropExisitingObject ) dropObj4PSM(aRootObj);
        createObj4PSM(aRootObj, aRunSchemaObserver, aMigSuccessCounts);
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
        
        // Synonym instances get no DDL run, no error message, no counter increment and no observer
        // update.
        if(aDom instanceof Dom4Synonym)  return;

        try {
            sql = aDom.getDdl2Create();

            mLogger.info("[Schema Migration:Create] " + sql);

            msg = mProject.getDestDb().executeDdl( sql );
            aDom.setErrMsg( msg );

            if ( aRunSchemaObserver != null ) aRunSchemaObserver.update(aDom, msg);
            
            if ( aDom.hasRunSucceeded() ) {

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
               mProject.getRunMgr().writeFailSql4Content(aDom);
               
            }
        }
        catch (Exception e) {
            mLogger.warn( e.getMessage(), e );
        }
    }

}
