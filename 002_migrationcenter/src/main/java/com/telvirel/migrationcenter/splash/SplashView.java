package com.telvirel.migrationcenter.splash;

import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.util.ImageManager;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * <code>SplashView.java</code> 프로그램 시작 시 스플래시 이미지를 보여주는 창<br>
 *
 */
public class SplashView extends JWindow {
    private static final long serialVersionUID = -2915478820186532419L;

    /**
     * A borderless window holding only the splash image, centred on the screen.
     */
    private SplashView() {
        JLabel sImageLabel = new JLabel(ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_SPLASH));
        getContentPane().add(sImageLabel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Shows the splash image for SPLASH_TIME milliseconds on the calling thread, then closes it, so
     * the main frame is built only after the splash is gone.
     */
    public static void play() {
        SplashView sSplash = new SplashView();
        sSplash.setVisible(true);
        try {
            Thread.sleep(MigCenterConstants.SPLASH_TIME);
        } catch (InterruptedException e) {
            // An interrupt only shortens the splash.
        }
        sSplash.dispose();
    }
}
