/*
 * Builds the main screen: an HTML start page loaded from MainFrame.WorkingURL at the top, and
 * below it a hidden, disabled slider with five labelled positions (Prepare, Build, Reconcile, Run,
 * Complete). Callers reveal the slider with setProgressBarVisible and move it with
 * setProjectState, which maps each project state onto one step index. Because the slider stays
 * disabled, the user cannot drag it, so only setProjectState changes it. The thumb icon is placed
 * in the global UIManager defaults before the slider is created, so the slider picks it up when
 * its UI is installed.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.project.Project;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.util.ImageManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class MainPanel extends JPanel
{
    private static final long serialVersionUID = -8707322020556835731L;

    public static final String PANE_NAME="Main";

    private static Logger   mLogger = org.apache.log4j.Logger.getLogger(HtmlPane.class.getName());

    /**
     * Step indices serve as both slider values and label-table keys, so they must stay within the
     * slider's 0..4 range.
     */
    public final int        PREPARE_STEP_IDX            = 0;
    public final int        BUILD_STEP_IDX              = 1;
    public final int        RECONCILE_STEP_IDX          = 2;
    public final int        RUN_STEP_IDX                = 3;
    public final int        COMPLETE_STEP_IDX           = 4;

    private JSlider         mProgressSlider;

    /**
     * Create the panel.
     */
    public MainPanel()
    {
        setBackground(Color.LIGHT_GRAY);
        setLayout(new BorderLayout(0, 0));

        final JEditorPane sHtmlPane = new JEditorPane();
        sHtmlPane.setEditable(false);
        // An empty title gives the HTML pane a frame with no caption.
        sHtmlPane.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        try
        {
            // If loading fails, the IOException message is only logged and the pane stays blank.
            // The rest of the panel is still built.
            sHtmlPane.setPage(MainFrame.WorkingURL + "/images/start/index.htm");
        }
        catch (IOException e)
        {
            mLogger.error(e.getMessage());
        }
        add(sHtmlPane, BorderLayout.NORTH);

        JPanel sPanel = new JPanel();
        sPanel.setBackground(Color.WHITE);
        add(sPanel, BorderLayout.CENTER);
        sPanel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Step To Perform", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        sPanel.setLayout(new BorderLayout(0, 0));

        Icon sSliderIcon = new ImageIcon(ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_MAIN_SLIDER_TAB)
                .getImage());

        // The icon must be stored in the defaults before the JSlider is constructed, because the
        // slider's UI delegate reads it during installation.
        UIDefaults defaults = UIManager.getDefaults();
        defaults.put("Slider.horizontalThumbIcon", sSliderIcon);

        /* Initialize Progress Bar */
        mProgressSlider = new JSlider(JSlider.HORIZONTAL, 0, 4, 0);
        mProgressSlider.setVisible(false);
        // Disabling the slider keeps it read-only for the user, so it works purely as a progress
        // display.
        mProgressSlider.setEnabled(false);

        mProgressSlider.setBackground(Color.WHITE);
        mProgressSlider.setMinorTickSpacing(1);
        mProgressSlider.setPaintTicks(true);
        mProgressSlider.setPaintTrack(true);

        mProgressSlider.setPaintLabels(true);

        // setLabelTable takes a Dictionary, hence Hashtable. The int step indices are autoboxed
        // into Integer keys that match slider values.
        Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();

        labelTable.put(PREPARE_STEP_IDX, setBigFont(new JLabel("Prepare")));
        labelTable.put(BUILD_STEP_IDX, setBigFont(new JLabel("Build")));
        labelTable.put(RECONCILE_STEP_IDX, setBigFont(new JLabel("Reconcile")));
        labelTable.put(RUN_STEP_IDX, setBigFont(new JLabel("Run")));
        labelTable.put(COMPLETE_STEP_IDX, setBigFont(new JLabel("Complete")));

        mProgressSlider.setLabelTable(labelTable);

        sPanel.add(mProgressSlider);
    }

    /**
     * Sets a bold 15-point Dialog font and returns the same label, so it can be used inline when
     * filling the label table.
     */
    private JLabel setBigFont(JLabel aLabel)
    {
        aLabel.setFont(new Font("Dialog", Font.BOLD, 15));
        return aLabel;
    }

    public void setProgressBarVisible(boolean aValue)
    {
        mProgressSlider.setVisible(aValue);
    }

    /**
     * Reporting states move the slider on to the following step. For example,
     * PROJ_STATE_BUILD_REPORT shows Reconcile (2), and PROJ_STATE_RECONCILE_REPORT shows Run (3).
     * Audit states stay on Run. States not listed leave the slider where it is.
     */
    public void setProjectState(Project aProject)
    {
        switch (aProject.getState())
        {
        case Project.PROJ_STATE_INIT_END:
            Session sSourceDbSession = aProject.getSrcDb();
            Session sDestDbSession = aProject.getDestDb();

            boolean sIsProjConnect = false;

            // If either session is null, the project counts as not connected and the slider shows
            // Prepare.
            if ((sSourceDbSession != null) && (sDestDbSession != null))
            {
                // Both sessions must return an empty isConnected() string for the slider to land
                // on Build (1). Otherwise it shows Prepare (0).
                sIsProjConnect = sSourceDbSession.isConnected().length() < 1
                        & sDestDbSession.isConnected().length() < 1;
            }

            if (sIsProjConnect)
            {
                mProgressSlider.setValue(BUILD_STEP_IDX);
            }
            else
            {
                mProgressSlider.setValue(PREPARE_STEP_IDX);
            }

            break;
        case Project.PROJ_STATE_BUILD_START:
        case Project.PROJ_STATE_BUILD_END:
            mProgressSlider.setValue(BUILD_STEP_IDX);
            break;
        case Project.PROJ_STATE_BUILD_REPORT:
        case Project.PROJ_STATE_RECONCILE_START:
        case Project.PROJ_STATE_RECONCILE_END:
            mProgressSlider.setValue(RECONCILE_STEP_IDX);
            break;
        case Project.PROJ_STATE_RECONCILE_REPORT:
        case Project.PROJ_STATE_RUN_START:
        case Project.PROJ_STATE_RUN_PRESCHEMA:
        case Project.PROJ_STATE_RUN_TABLEDATA:
        case Project.PROJ_STATE_RUN_POSTSCHEMA:
        case Project.PROJ_STATE_AUDIT_START:
        case Project.PROJ_STATE_AUDIT_END:
        case Project.PROJ_STATE_AUDIT_REPORT:
            mProgressSlider.setValue(RUN_STEP_IDX);
            break;
        case Project.PROJ_STATE_RUN_REPORT:
        case Project.PROJ_STATE_RUN_END:
            mProgressSlider.setValue(COMPLETE_STEP_IDX);
            break;
        default:
            break;
        }
    }
}
