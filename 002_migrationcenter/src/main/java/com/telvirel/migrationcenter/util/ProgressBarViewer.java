package com.telvirel.migrationcenter.util;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * <code>ProgressBarViewer.java</code>Progress Viewer Class<br>
 * 
 */
public class ProgressBarViewer extends Thread {
    
    protected Logger   mLogger     = Logger.getLogger(getClass().getName());
    
    /** title sting */
    protected String   mTitle;
    
    /** Progress Frame */
    protected JFrame   mFrame      = null;

    /** Progress Bar */
    protected JProgressBar mProgressBar = null;

    /**
     * Progress Bar를 5초간 보여준 뒤 종료한다.<br>
     * 
     * @param aArgs
     * @throws InterruptedException
     */
    public static void main(String[] aArgs) throws InterruptedException {
        ProgressBarViewer rp = new ProgressBarViewer("Build Report");
        rp.start();
        Thread.sleep(5000);
        // run() returns as soon as the frame is shown, so the frame remains until System.exit ends
        // the JVM.
        rp.interrupt();
        System.exit(0);
    }

    /**
     * 생성자에 Progress Bar 타이틀을 파라메터로 넘어와야 한다.<br>
     * 
     * @param aTitle
     *            Window Title
     */
    public ProgressBarViewer(String aTitle) {
        mTitle = aTitle;
        mFrame = new JFrame(mTitle);
        mProgressBar = new JProgressBar();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Progress Frame Define
        mProgressBar.setIndeterminate(true);
        // The frame is set up and shown in run(), not in the constructor, so nothing appears until
        // start() is called.
        mFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mFrame.add(mProgressBar, BorderLayout.CENTER);
        mFrame.setSize(300, 50);
        mFrame.setLocationRelativeTo(mFrame.getRootPane());
        mFrame.setVisible(true);
    }

    /**
     * 화면을 숨긴다.<br>
     *  
     */
    public void close()
    {
        // Only hides the frame. It is not disposed, so its resources remain.
        mFrame.setVisible(false);
    }
}
