/*
 * Prints one console line for each migrated schema object, giving its type name, its source name
 * and a success or failure tag.
 */
package com.telvirel.migrationcenter.migration.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.run.IRunSchemaObserver;

public class CLI_RunSchemaObserver implements IRunSchemaObserver {
    private final String SUCCESS_STR = " : Success.";
    private final String FAILED_STR  = "  : Failed.";
    private final String COLON_STR   = " : ";
    private final String SPACE       = " ";

    @Override
    public void update(Dom aDom, String aResultMsg) {

        String aLog;
        // Any non-empty result message counts as a failure, and a null or empty one as success;
        // the message text itself is never printed.
        if (aResultMsg != null && aResultMsg.length() > 0) {
            aLog = SPACE + aDom.getDbObjTypeName()
                    + COLON_STR + aDom.getName4Src()
                    + FAILED_STR;
        }
        else {
            aLog = SPACE + aDom.getDbObjTypeName()
                    + COLON_STR + aDom.getName4Src()
                    + SUCCESS_STR;
        }
        System.out.println(aLog);
    }

}
