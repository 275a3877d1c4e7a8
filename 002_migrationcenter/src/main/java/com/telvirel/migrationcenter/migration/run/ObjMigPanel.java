/*
 * Swing panel that tracks schema-object migration: a progress bar counts migrated objects, and two
 * read-only text areas hold the succeeded and failed logs. The project constructor works out the
 * expected object count before building the components, so that count becomes the bar's maximum.
 * Callers write to the areas obtained from the getters, or find them by the component names set
 * here, and call addMigratedObjCount once for each finished object.
 */
package com.telvirel.migrationcenter.migration.run;

import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.project.Project;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ObjMigPanel extends JPanel {
    private static final long serialVersionUID = 5577816095346223572L;

    JProgressBar              mObjMigPBar;

    JTextArea                 mSuccessObjLogArea;

    JTextArea                 mFailObjLogArea;

    /**
     * Count of objects reported through addMigratedObjCount; it is also the bar's initial value.
     */
    int                       mMigratedObjCount = 0;

    Project                   mProject;

    /**
     * Stays 0 with the no-argument constructor or when the project does not need the count, which
     * gives the bar an empty range.
     */
    int                       mTotalMigObjCount = 0;

    public static final String TEXTAREA4SUCCEED_OBJ = "textArea4SuccedObj";
    public static final String TEXTAREA4FAILED_OBJ  = "textArea4FailedObj";
    public static final String PROGRESSBAR4OBJ_MIG  = "progressBar4ObjMig";

    public ObjMigPanel() {
        initComponents();
    }

    public ObjMigPanel(Project aProject) {
        // The count is computed only for DB2DB migrations whose target is not DATA; every other
        // configuration leaves the total at 0.
        if (aProject.getMigOption()
                .getMigType()
                .equals(MigOptionConstants.MigTypes.DB2DB)
                && (!aProject.getMigOption()
                        .getMigTarget()
                        .equals(MigOptionConstants.MigTargets.DATA))) {
            // USER scope uses the user-mode object count, and every other scope uses the
            // table-mode count.
            if (aProject.getMigOption()
                    .getMigScope()
                    .equals(MigOptionConstants.MigScope.USER)) {
                mTotalMigObjCount = aProject.migGetAllTargetDbObjCount4UserMode();
            }
            else {
                mTotalMigObjCount = aProject.migGetAllTargetDbObjCount4TableMode();
            }
        }
        initComponents();
    }

    private void initComponents() {
        this.setBounds(147, 10, 355, 209);
        this.setBorder(BorderFactory.createTitledBorder("Object Migration"));
        this.setLayout(null);

        mObjMigPBar = new JProgressBar(0, mTotalMigObjCount) {
            // Field initializers of the anonymous subclass run after the JProgressBar constructor,
            // so getMaximum already returns the total here. The suffix is fixed at that moment and
            // does not follow any later setMaximum.
            String sStr = " / " + getMaximum();

            @Override
            public String getString() {
                return "Progress : " + Integer.toString(getValue()) + sStr;
            }
        };
        mObjMigPBar.setBounds(12, 30, 331, 31);
        // The overridden getString ignores this string and always builds the text from the value
        // and the stored suffix.
        mObjMigPBar.setString("");
        mObjMigPBar.setValue(mMigratedObjCount);
        mObjMigPBar.setStringPainted(true);
        this.add(mObjMigPBar);
        // These names let other code find the components with getName, as an alternative to the
        // getters.
        mObjMigPBar.setName(PROGRESSBAR4OBJ_MIG);

        JScrollPane mObjMigSuccessLogPane = new JScrollPane();
        mObjMigSuccessLogPane.setBounds(12, 89, 160, 110);
        this.add(mObjMigSuccessLogPane);

        mSuccessObjLogArea = new JTextArea();
        mSuccessObjLogArea.setEditable(false);
        mObjMigSuccessLogPane.setViewportView(mSuccessObjLogArea);
        mSuccessObjLogArea.setName(TEXTAREA4SUCCEED_OBJ);

        JScrollPane mObjMigFailLogPane = new JScrollPane();
        mObjMigFailLogPane.setBounds(182, 89, 160, 110);
        this.add(mObjMigFailLogPane);

        mFailObjLogArea = new JTextArea();
        mFailObjLogArea.setEditable(false);
        mObjMigFailLogPane.setViewportView(mFailObjLogArea);
        mFailObjLogArea.setName(TEXTAREA4FAILED_OBJ);

        JLabel lblSuccessObjects = new JLabel("Succeeded Objects");
        lblSuccessObjects.setBounds(14, 67, 120, 15);
        this.add(lblSuccessObjects);

        JLabel lblNewLabel = new JLabel("Failed Objects");
        lblNewLabel.setBounds(184, 68, 120, 15);
        this.add(lblNewLabel);
    }

    public JTextArea getSuccessLogArea() {
        return mSuccessObjLogArea;
    }

    public JTextArea getFailLogArea() {
        return mFailObjLogArea;
    }

    /**
     * JProgressBar clamps its value to the range, so with a total of 0 the bar stays at 0 even
     * though the counter keeps rising.
     */
    public void addMigratedObjCount() {
        mMigratedObjCount++;
        mObjMigPBar.setValue(mMigratedObjCount);
    }
}
