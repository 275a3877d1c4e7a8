/*
 * Saves and loads the project record as project.properties in the project folder, whose path the
 * caller passes in. save turns the name, connection names, state and each report-state flag into
 * string properties and writes them in one pass. load reads the file back, builds a Project from
 * the first four values and then applies the report flags.
 */
package com.telvirel.migLib.project;

import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the project record (name, source and destination connection names, state and report
 * states) as a properties file in the project folder. The object model and the options are kept
 * beside it by Project (domMgr.obj, migOption.obj).
 */
public class ProjectStorage
{
    public static final String PROJECT_FILE = "project.properties";

    private static final String KEY_NAME = "NAME";
    private static final String KEY_SRC_DB = "SRC_DB";
    private static final String KEY_DEST_DB = "DEST_DB";
    private static final String KEY_STATE = "STATE";
    /**
     * Only a prefix: each report flag is stored under this prefix plus its entry in
     * REPORT_STATE_NAMES, so the names array fixes the keys both methods use.
     */
    private static final String KEY_REPORT_STATE = "REPORT_STATE.";

    private ProjectStorage()
    {
        // this class cannot be instantiated.
    }

    private static String getFilePath(String aProjPath)
    {
        return aProjPath + SystemProperty.FILE_SEPARATOR + PROJECT_FILE;
    }

    public static void save(Project aProject) throws MigException
    {
        Properties props = new Properties();
        // Properties rejects null values with a NullPointerException, so a project whose name or
        // connection names are null fails here rather than writing an empty value.
        props.setProperty(KEY_NAME, aProject.getName());
        props.setProperty(KEY_SRC_DB, aProject.getSrcDbName());
        props.setProperty(KEY_DEST_DB, aProject.getDestDbName());
        props.setProperty(KEY_STATE, String.valueOf(aProject.getState()));
        for (int i = 0; i < Project.REPORT_STATE_CNT; i++)
        {
            props.setProperty(KEY_REPORT_STATE + Project.REPORT_STATE_NAMES[i], String.valueOf(aProject.getReportStates()[i]));
        }

        try (OutputStream out = new FileOutputStream(getFilePath(aProject.getPath())))
        {
            // store overwrites the whole file, so properties from earlier saves that are no longer
            // set do not survive.
            props.store(out, MigLibMgr.gName + " project");
        }
        catch (IOException e)
        {
            throw new MigException("Fail to save the project: " + aProject.getPath(), e);
        }
    }

    public static Project load(MigLibMgr aMigLibMgr, String aProjPath) throws MigException
    {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(getFilePath(aProjPath)))
        {
            props.load(in);
        }
        catch (IOException e)
        {
            throw new MigException("Unable to find a project at " + aProjPath + ": " + e.getMessage(), e);
        }

        boolean[] reportStates = new boolean[Project.REPORT_STATE_CNT];
        for (int i = 0; i < Project.REPORT_STATE_CNT; i++)
        {
            // A missing key gives null, which Boolean.parseBoolean reads as false, so an absent
            // flag loads as unset.
            reportStates[i] = Boolean.parseBoolean(props.getProperty(KEY_REPORT_STATE + Project.REPORT_STATE_NAMES[i]));
        }

        // Integer.parseInt throws NumberFormatException, not MigException, if STATE is missing or
        // not a number.
        Project project = new Project(aMigLibMgr, aProjPath,
                                      props.getProperty(KEY_NAME),
                                      props.getProperty(KEY_SRC_DB),
                                      props.getProperty(KEY_DEST_DB),
                                      Integer.parseInt(props.getProperty(KEY_STATE)));
        project.setReportStatus(reportStates);
        return project;
    }
}
