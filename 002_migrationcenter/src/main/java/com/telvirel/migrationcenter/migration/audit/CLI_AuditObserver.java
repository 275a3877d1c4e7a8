/*
 * Prints each audit update to standard output instead of showing it in a dialog. It prints the
 * error message if one is given, otherwise a one-line summary of the table's counts; aIsDone is
 * ignored.
 */
package com.telvirel.migrationcenter.migration.audit;

import com.telvirel.migLib.audit.IAuditObserver;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migrationcenter.util.StringUtil;

public class CLI_AuditObserver implements IAuditObserver {

    /**
     * 인터페이스에 대한 구현. 콘솔에 검증 결과를 출력함
     */
    public void update(Dom4Table aDom, boolean aIsDone, String aErrMsg) {

        if(aErrMsg != null && aErrMsg.length() > 0) {
            System.out.println(aErrMsg + StringUtil.NEW_LINE);
        } else {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("[DATA VALIDATION TABLE : ");
            sBuilder.append(aDom.getName4Src() + ", ");
            sBuilder.append("TOTAL : ");
            sBuilder.append(aDom.getAuditTotalCnt() + ", ");
            sBuilder.append("MATCH : ");
            // For a table T with total 10 and counts 8, 1 and 1, the line reads "[DATA VALIDATION
            // TABLE : T, TOTAL : 10, MATCH : 8, DIFF : 1, Src Only : 1".
            sBuilder.append(aDom.getAuditCnts()[0]+ ", ");
            sBuilder.append("DIFF : ");
            sBuilder.append(aDom.getAuditCnts()[1]+ ", ");
            sBuilder.append("Src Only : ");
            sBuilder.append(aDom.getAuditCnts()[2]);

            System.out.println(sBuilder.toString());
        }
    }

}
