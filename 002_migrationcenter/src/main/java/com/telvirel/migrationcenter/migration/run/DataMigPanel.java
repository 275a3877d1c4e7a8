/*
 * Swing panel that shows data-migration progress for the project's run tables. The constructor
 * sizes an overall progress bar to the summed source record counts and fills a To-Do list with the
 * destination table names. During the run, updatePanel refreshes the bar, the elapsed time and the
 * current-table fields, and updateDoneTableList moves a finished name from To-Do to Done.
 * finalizePanel empties both lists and clears each run table's data-migrated flag. The update
 * methods are synchronized so that concurrent callers apply their changes one at a time.
 */
package com.telvirel.migrationcenter.migration.run;

import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.project.Project;

import java.awt.BorderLayout;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class DataMigPanel extends JPanel {
    private static final long     serialVersionUID        = -8064452782334327576L;

    private Project               mProject                = null;
    /**
     * Read once from the project's migration options; it only chooses the wording of the label
     * above the progress bar.
     */
    private boolean               mIsUseApproxRecordCount = false;
    /**
     * Zero means the clock has not started yet; the first updatePanel call sets it, so elapsed
     * time runs from the first update, not from construction.
     */
    private long                  mStartMilliSecond       = 0;

    private JTextField            mTextField4Time;

    private JPanel                mPanel4CurrentTable;
    private JFormattedTextField   mTextField4InsertedRecords;
    private JFormattedTextField   mTextField4TotalRecords;

    private JProgressBar          mBar4Progress;

    private JPanel                mPanel4TableList;
    private JList                 mList4ToDoTables;
    private DefaultListModel      mListModel4ToDoTables;

    private JList                 mList4DoneTables;
    private DefaultListModel      mListModel4DoneTables;

    public DataMigPanel(Project aProject) {
        this.mProject = aProject;
        this.mIsUseApproxRecordCount = mProject.getMigOption().useApproxRecordCount();
        initComponent();
    }

    private void initComponent() {
        // Null layout: every child is placed by its own setBounds, so moving or resizing one means
        // editing its coordinates by hand.
        this.setLayout(null);

        JPanel sPanel4Progress = new JPanel();
        sPanel4Progress.setBounds(10, 25, 335, 50);
        this.add(sPanel4Progress);
        sPanel4Progress.setBorder(BorderFactory.createTitledBorder("Progress"));
        sPanel4Progress.setLayout(new BorderLayout(0, 0));

        // The maximum comes from getTotalRecordCount, which is already clamped to int range
        // because JProgressBar holds ints.
        mBar4Progress = new JProgressBar(0, getTotalRecordCount()) {
            @Override
            public String getString() {
                // Painted text is "value / maximum (percent)", with numbers grouped by the default
                // locale's NumberFormat, for example "250 / 1,000 (25.000 %)".
                return getText4Number(getValue())
                        + " / "
                        + getText4Number(getMaximum())
                        + getPercent();
            }

            public String getText4Number(long aValue) {
                return NumberFormat.getInstance()
                        .format(aValue);
            }

            public String getPercent() {
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append(" (");
                // A zero value prints "0" without dividing. Since setValue clamps to the bar's
                // range, a nonzero value implies a nonzero maximum, so the division never sees a
                // zero maximum.
                if (getValue() != 0) {
                    double sValue = (double) (getValue()) / (double) (getMaximum());
                    sBuilder.append(
                            String.format("%.3f", sValue * 100));
                }
                else {
                    sBuilder.append("0");
                }
                sBuilder.append(" %)");

                return sBuilder.toString();
            }
        };
        mBar4Progress.setStringPainted(true);
        sPanel4Progress.add(mBar4Progress, BorderLayout.CENTER);

        JLabel sLabel4UserNotify = null;
        if (mIsUseApproxRecordCount) {
            sLabel4UserNotify = new JLabel("Approximate counting method based");
        }
        else {
            sLabel4UserNotify = new JLabel("Exact counting method based");
        }
        sLabel4UserNotify.setBounds(10, 5, 250, 15);
        this.add(sLabel4UserNotify);

        // Overriding setBorder with an empty body makes every border request a no-op, so these
        // read-only fields are drawn without a frame. The same override is used for the two record
        // fields below.
        mTextField4Time = new JTextField() {
            @Override
            public void setBorder(Border border) {
            }
        };
        mTextField4Time.setEditable(false);
        mTextField4Time.setHorizontalAlignment(SwingConstants.RIGHT);
        mTextField4Time.setBounds(252, 75, 90, 20);
        this.add(mTextField4Time);
        mTextField4Time.setColumns(10);

        JLabel sLabel4Time = new JLabel("Elapsed Time :");
        sLabel4Time.setBounds(155, 78, 92, 15);
        this.add(sLabel4Time);

        mPanel4TableList = new JPanel();
        mPanel4TableList.setBounds(10, 102, 335, 235);
        this.add(mPanel4TableList);
        mPanel4TableList.setBorder(BorderFactory.createTitledBorder("Detail"));
        mPanel4TableList.setLayout(null);

        mPanel4CurrentTable = new JPanel();
        mPanel4CurrentTable.setBounds(10, 155, 320, 74);
        mPanel4TableList.add(mPanel4CurrentTable);
        mPanel4CurrentTable.setBorder(BorderFactory.createTitledBorder("Table Name"));
        mPanel4CurrentTable.setLayout(null);

        JLabel sLabel4TotalRecords = new JLabel("Total Records :");
        sLabel4TotalRecords.setBounds(10, 49, 120, 15);
        mPanel4CurrentTable.add(sLabel4TotalRecords);

        JLabel sLabel4InsertedRecords = new JLabel("Inserted Records :");
        sLabel4InsertedRecords.setBounds(10, 25, 120, 15);
        mPanel4CurrentTable.add(sLabel4InsertedRecords);

        mTextField4InsertedRecords = new JFormattedTextField() {
            @Override
            public void setBorder(Border border) {
            }
        };

        mTextField4InsertedRecords.setBounds(136, 22, 121, 20);
        mPanel4CurrentTable.add(mTextField4InsertedRecords);
        mTextField4InsertedRecords.setColumns(10);
        mTextField4InsertedRecords.setEditable(false);

        mTextField4TotalRecords = new JFormattedTextField() {
            @Override
            public void setBorder(Border border) {
            }
        };
        mTextField4TotalRecords.setBounds(136, 46, 121, 20);
        mPanel4CurrentTable.add(mTextField4TotalRecords);
        mTextField4TotalRecords.setColumns(10);
        mTextField4TotalRecords.setEditable(false);

        mListModel4ToDoTables = new DefaultListModel();
        // object type 4: tables
        List<Dom> sTableList = mProject.getDomMgr()
                .getDomList4Run((short) 4);

        // The list holds destination names, and updatePanel and updateDoneTableList look tables up
        // by those same strings.
        for (Dom table : sTableList) {
            mListModel4ToDoTables.addElement(table.getName4Dest());
        }

        mList4ToDoTables = new JList(mListModel4ToDoTables);
        JScrollPane sPane4ToDoTablesList = new JScrollPane(mList4ToDoTables);
        sPane4ToDoTablesList.setBounds(10, 23, 153, 126);
        sPane4ToDoTablesList.setBorder(BorderFactory.createTitledBorder("To-Do"));
        mPanel4TableList.add(sPane4ToDoTablesList);

        mListModel4DoneTables = new DefaultListModel();
        mList4DoneTables = new JList(mListModel4DoneTables);
        JScrollPane sPane4DoneTablesList = new JScrollPane(mList4DoneTables);
        sPane4DoneTablesList.setBounds(172, 23, 153, 126);
        sPane4DoneTablesList.setBorder(BorderFactory.createTitledBorder("Done"));
        mPanel4TableList.add(sPane4DoneTablesList);
    }

    public synchronized void updatePanel(String aTableName, long aTableTotalRecordCount, long aTableInsertedRecordCount,
            long aTotalInsertedRecordCount) {
        if (mStartMilliSecond == 0) {
            mStartMilliSecond = System.currentTimeMillis();
        }

        // JProgressBar holds int values, so the running total is capped like the maximum.
        mBar4Progress.setValue((int) Math.min(aTotalInsertedRecordCount, Integer.MAX_VALUE));
        mTextField4Time.setText(getTimeStr(System.currentTimeMillis() - mStartMilliSecond));

        // The current table's box is re-titled with the table's name on every update.
        mPanel4CurrentTable.setBorder(BorderFactory.createTitledBorder(aTableName));
        mTextField4TotalRecords.setValue(aTableTotalRecordCount);
        mTextField4InsertedRecords.setValue(aTableInsertedRecordCount);

        // Names of length 0 or 1 only update the fields and do not move the To-Do selection;
        // otherwise the matching entry is selected and scrolled into view.
        if (aTableName.length() > 1) {
            mList4ToDoTables.setSelectedValue(aTableName, true);
        }
    }

    public synchronized void updateDoneTableList(String aTableName) {
        // Removing a name that is no longer in To-Do does nothing.
        mListModel4ToDoTables.removeElement(aTableName);
        // Repeated done notifications for the same table add it to Done only once.
        if (!mListModel4DoneTables.contains(aTableName)) {
            mListModel4DoneTables.addElement(aTableName);
        }
    }

    /**
     * Leaves the progress bar and text fields as they are and resets only the lists and flags.
     */
    public void finalizePanel() {
        mListModel4ToDoTables.clear();
        mListModel4DoneTables.clear();

        List<Dom> sTableList = mProject.getDomMgr()
                .getDomList4Run((short) 4);
        // RunDataObserver checks this flag to send a table's updates to the Done list, so clearing
        // it stops a new run from treating these tables as finished.
        for (Dom table : sTableList) {
            ((Dom4Table) table).setDataMigrated(false);
        }
    }

    /**
     * Each field is reduced to its unit's range; for example, 3,725,000 ms gives 3725 s mod 60 =
     * 05, 62 min mod 60 = 02 and 1 h, which prints "01:02:05".
     */
    private String getTimeStr(long durationTime) {
        long second = (durationTime / 1000) % 60;
        long minute = (durationTime / (1000 * 60)) % 60;
        long hour = (durationTime / (1000 * 60 * 60)) % 24;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Sums each run table's source record count in a long, so the addition cannot overflow int,
     * then clamps the result to Integer.MAX_VALUE for the progress bar.
     */
    private int getTotalRecordCount() {
        long sSumOfRecords = 0;

        List<Dom> sTableList = mProject.getDomMgr()
                .getDomList4Run((short) 4);

        for (Dom table : sTableList) {
            sSumOfRecords += ((Dom4Table) table).getRecCount4Src();
        }
        return (int) Math.min(sSumOfRecords, Integer.MAX_VALUE);
    }

}
