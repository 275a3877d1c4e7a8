package com.telvirel.migrationcenter.main.frame.model;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * @description : 엔트리 값이 여러 라인을 포함할 때, 이를 구분할 수 있도록 EOL을 기준으로 분리함
 *              
 *
 */
public class ListMultiLineCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 4427869065723942412L;

    /**
     * Regex for the split, matching both \n and \r\n line ends.
     */
    private static final String NEW_LINE = "\\r?\\n";

    /**
     * 리스트에 대한 셀 렌더러 컴포넌트 반환
     */
    public Component getListCellRendererComponent(JList list, Object values, int index, boolean isSelected, boolean hasFocus) {
        // A nested JList is built on every call, with one row per line. values must be a String or
        // the cast throws ClassCastException.
        DefaultListModel listModel = new DefaultListModel();
        for (String value : ((String) values).split(NEW_LINE)) {
            listModel.addElement(value);
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JList(listModel), BorderLayout.PAGE_END);
        return panel;
    }
}
