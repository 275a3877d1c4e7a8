/*
 * Runs no DDL: it asks the run manager to record four object type indexes as not migratable, and
 * leaves the observer and the success counters untouched.
 */
package com.telvirel.migLib.run.strategy;

import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.run.IRunSchemaObserver;
import com.telvirel.migLib.run.RunMgr;
import com.telvirel.migLib.util.MigException;

public class PsmMigByDoNothing extends PsmMigAlgorithm {

    public PsmMigByDoNothing(Project aProject) {
        super(aProject);
    }

    @Override
    public void execute( IRunSchemaObserver aRunSchemaObserver, int[] aMigSuccessCounts ) throws MigException {
        
        // Only the run manager is used, so nothing is dropped whatever the drop option says.
        RunMgr runMgr = mProject.getRunMgr();
        
        runMgr.writeUnmigrationableDbObjType( (short) 14 );
        
        runMgr.writeUnmigrationableDbObjType( (short) 15 );
        
        runMgr.writeUnmigrationableDbObjType( (short) 17 );

        runMgr.writeUnmigrationableDbObjType( (short) 12 );
    }

}
