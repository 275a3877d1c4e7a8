/*
 * Shows a read-only, line-wrapped text view of a project's source and destination database
 * connection settings. setDbPropString builds the whole text in one pass and replaces the area's
 * content: a header block for each database, then one "Title: value" line for each of five
 * properties. clearDbPropString empties the area. Each value is taken from the database's property
 * array by the ordinal of the matching ConnInfo.DbProperties constant.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.SystemProperty;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DbPropPanel extends JPanel {
    private static final long serialVersionUID = 3744200006298840919L;

    /**
     * The panel's only content; each update replaces its text as a whole rather than appending to
     * it.
     */
    private JTextArea mTxtArea4DbProps;

    public DbPropPanel() {
        this.setLayout(new GridBagLayout());

        this.mTxtArea4DbProps = new JTextArea("");
        this.mTxtArea4DbProps.setLineWrap(true);
        this.mTxtArea4DbProps.setEditable(false);

        JScrollPane scrollPane = new JScrollPane(this.mTxtArea4DbProps);

        GridBagConstraints gc = new GridBagConstraints();
        // BOTH fill with weight 1 on both axes lets the scroll pane take all the space the panel
        // gets; without the weights GridBagLayout would center it at its preferred size.
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1;
        gc.weighty = 1;

        this.add(scrollPane, gc);
    }

    /**
     * 현재 보여지고 있는 데이터를 초기화 한다.
     */
    public void clearDbPropString() {
        this.mTxtArea4DbProps.setText("");
    }

    public void setDbPropString(Project aProject) {
        // A null project leaves the text already shown unchanged.
        if(aProject == null)
            return;

        StringBuffer sb = new StringBuffer();
        String bar = "============" + SystemProperty.NEW_LINE;
        sb.append(bar).append("Source DB")
            .append(SystemProperty.NEW_LINE).append(bar)
            .append(getDbProps4TextViewer(aProject.getSrcDb().getDbProps()));

        // Blank line between the source and destination blocks.
        sb.append(SystemProperty.NEW_LINE);

        sb.append(bar).append("Dest. DB")
            .append(SystemProperty.NEW_LINE).append(bar)
            .append(getDbProps4TextViewer(aProject.getDestDb().getDbProps()));        

        // The text is set once, after both blocks are built.
        this.mTxtArea4DbProps.setText(sb.toString());
    }

    /**
     * DB properties를 text viewer에 보여주기 위한 형식으로 되어 있는 문자열을 반환한다.
     * @param aDbProps DB properties 정보.
     * @return 각 항목을 '제목: 값' 형태로 한 줄씩 나열한 문자열.
     */
    private StringBuilder getDbProps4TextViewer(String[] aDbProps) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDbProps4TextViewer_("Name", ConnInfo.DbProperties.NAME, aDbProps));
        sb.append(getDbProps4TextViewer_("Product", ConnInfo.DbProperties.DBTYPE, aDbProps));
        sb.append(getDbProps4TextViewer_("IP", ConnInfo.DbProperties.ADDRESS, aDbProps));
        sb.append(getDbProps4TextViewer_("Port", ConnInfo.DbProperties.PORT, aDbProps));
        sb.append(getDbProps4TextViewer_("User", ConnInfo.DbProperties.USERID, aDbProps));
        return sb;
    }

    private StringBuilder getDbProps4TextViewer_(String aTitle, ConnInfo.DbProperties aDbProperties, String[] aDbProps) {
        return new StringBuilder(aTitle)
                    .append(": ").append(aDbProps[aDbProperties.ordinal()])
                    .append(SystemProperty.NEW_LINE);
    }
}
