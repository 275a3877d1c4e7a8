package com.telvirel.migrationcenter.util;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * <code>PPTTabbedPaneUI.java</code> 메인 화면의 Tab을 둥근 모서리 모양으로 그리는 UI<br>
 * Used for the Main and Log tabs of the main frame. Only the look of the tabs changes.
 */
public class PPTTabbedPaneUI extends BasicTabbedPaneUI {

    private static final int   ARC          = 10;
    private static final Color BORDER_COLOR = Color.GRAY;
    private static final Color TOP_COLOR    = Color.WHITE;
    private static final Color BOTTOM_COLOR = new Color(214, 223, 236);

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex,
                                      int x, int y, int w, int h, boolean isSelected) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The selected tab is plain white; the others fade from white to a light blue.
        if (isSelected) {
            g2.setColor(TOP_COLOR);
        } else {
            g2.setPaint(new GradientPaint(x, y, TOP_COLOR, x, y + h, BOTTOM_COLOR));
        }
        // The arc is drawn past the bottom edge so only the top corners are rounded.
        g2.fillRoundRect(x, y, w, h + ARC, ARC, ARC);
        g2.dispose();
    }

    @Override
    protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex,
                                  int x, int y, int w, int h, boolean isSelected) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(BORDER_COLOR);
        g2.clipRect(x, y, w + 1, h);
        g2.drawRoundRect(x, y, w, h + ARC, ARC, ARC);
        g2.dispose();
    }

    @Override
    protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects,
                                       int tabIndex, Rectangle iconRect, Rectangle textRect,
                                       boolean isSelected) {
        // No dotted focus box on these tabs.
    }
}
