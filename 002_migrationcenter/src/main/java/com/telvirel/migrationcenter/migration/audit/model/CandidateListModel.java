package com.telvirel.migrationcenter.migration.audit.model;

import com.telvirel.migLib.dbObjModel.Dom4Table;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * @description : Data Validation 적용 가능한 테이블 목록 표시를 위한 List Model
 *
 */
public class CandidateListModel extends AbstractListModel {

    private static final long serialVersionUID = 4563673808016102044L;

    /**
     * This is the same list instance AuditDialog edits. No change events are fired here, so the
     * JList shows removals only after an explicit repaint.
     */
    private List<Dom4Table> mCandidateList;

    public CandidateListModel(List<Dom4Table> aCandidateList) {
        this.mCandidateList = aCandidateList;
    }

    /**
     * 후보 테이블 목록 크기 반환
     */
    public int getSize() {
        return mCandidateList.size();
    }

    /**
     * 특정 인덱스에 해당하는 엔트리 객체 반환
     */
    public Object getElementAt(int index) {
        // Entries are shown by source-side table name.
        return mCandidateList.get(index).getName4Src();
    }

    /**
     * 특정 테이블이 포함되었는 지 여부 반환
     */
    public boolean isContainedTable(Dom4Table aTable) {
        return mCandidateList.contains(aTable);
    }
}
