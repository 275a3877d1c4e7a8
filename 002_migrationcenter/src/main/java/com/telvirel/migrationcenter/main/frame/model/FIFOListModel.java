package com.telvirel.migrationcenter.main.frame.model;

import java.util.LinkedList;

import javax.swing.AbstractListModel;

/**
 * @description : FIFO로 동작하는 큐를 구현한 ListModel
 *              
 *
 */
public class FIFOListModel extends AbstractListModel {

    private static final long serialVersionUID = -5375729465961162347L;

    private final int         MAX_QUEUE_SIZE   = 100;

    private LinkedList<String> mQueueList        = null;

    /** 생성자 호출 */
    public FIFOListModel() {
        this.mQueueList = new LinkedList<String>();
    }

    /** 현재 큐의 사이즈 반환 */
    public int getSize() {
        return mQueueList != null ? mQueueList.size() : 0;
    }

    /** 특정 인덱스의 큐 요소 반환 */
    public Object getElementAt(int index) {
        // An empty queue returns null for any index. A non-empty one still throws for an index
        // that is out of range.
        return (mQueueList.size() > 0) ? mQueueList.get(index) : null;
    }

    /** 큐에 요소 추가 */
    public void addElement(String aElement) {
        /* 큐의 크기가 지정한 최대크기와 동일할 경우, 가장 먼저 들어온 요소를 삭제한다 */
        if(mQueueList.size() == MAX_QUEUE_SIZE) {
            // At MAX_QUEUE_SIZE (100) entries the oldest entry is dropped before the add, so the
            // size never exceeds 100. For example, the 101st add removes entry 0 first.
            mQueueList.removeFirst();
        }

        mQueueList.offer(aElement);
        fireContentsChanged(this, mQueueList.size()-1, mQueueList.size());
    }
}
