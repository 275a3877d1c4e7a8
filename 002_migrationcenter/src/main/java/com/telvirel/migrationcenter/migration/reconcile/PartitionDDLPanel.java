/*
 * Read-only, line-wrapping text area that shows a table's partition DDL. The text is the partition
 * handler's DDL, then a line break, then the table's additional partition option, rebuilt whenever
 * refreshDDL is called.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.SystemColor;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PartitionDDLPanel extends JPanel
{
    private static final long serialVersionUID = -5343888096951508800L;
    
    public static final String TAB_NAME = "DDL";
    
    private JTextArea mDDLArea;
    
    public PartitionDDLPanel()
    {
        setLayout(null);
        setBounds(199, 10, 570, 450);
        
        initComponents();
    }

    private void initComponents()
    {
        mDDLArea = new JTextArea();
        // Uses the system control colour as background, like the panel surface rather than an
        // editable field.
        mDDLArea.setBackground(SystemColor.control);
        mDDLArea.setLineWrap(true);
        mDDLArea.setEditable(false);
        
        JScrollPane sDDLPane = new JScrollPane(mDDLArea);
        sDDLPane.setBounds(10, 10, 550, 430);
        add(sDDLPane);
    }
    
    public void refreshDDL(Dom4Table aTable)
    {
        // A null table leaves the previous DDL text in place.
        if(aTable != null)
        {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(aTable.getTableParitionHandler().toDdl());
            sBuilder.append(StringUtil.NEW_LINE);
            sBuilder.append(aTable.getAdditionalOption4Partn());

            mDDLArea.setText(sBuilder.toString());
        }
    }

}
