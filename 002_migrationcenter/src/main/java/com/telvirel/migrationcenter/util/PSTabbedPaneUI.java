package com.telvirel.migrationcenter.util;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * <code>PSTabbedPaneUI.java</code> Reconcile 화면의 Tab을 사다리꼴 모양으로 그리는 UI<br>
 * Used for the On-line/Off-line and partitioning tabs. Only the look of the tabs changes.
 */
public class PSTabbedPaneUI extends BasicTabbedPaneUI {

    /** Horizontal run of each slanted side, added to the tab width. */
    private static final int   SLANT          = 10;
    private static final Color BORDER_COLOR   = Color.GRAY;
    private static final Color SELECTED_COLOR = Color.WHITE;
    private static final Color NORMAL_COLOR   = new Color(225, 225, 225);

    @Override
    protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
        return super.calculateTabWidth(tabPlacement, tabIndex, metrics) + SLANT * 2;
    }

    private Polygon createTabShape(int x, int y, int w, int h) {
        Polygon sShape = new Polygon();
        sShape.addPoint(x, y + h);
        sShape.addPoint(x + SLANT, y);
        sShape.addPoint(x + w - SLANT, y);
        sShape.addPoint(x + w, y + h);
        return sShape;
    }

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex,
                                      int x, int y, int w, int h, boolean isSelected) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(isSelected ? SELECTED_COLOR : NORMAL_COLOR);
        g2.fillPolygon(createTabShape(x, y, w, h));
        g2.dispose();
    }

    @Override
    protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex,
                                  int x, int y, int w, int h, boolean isSelected) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(BORDER_COLOR);
        // Drawn open at the bottom, so the tab joins the content area below it.
        Polygon sShape = createTabShape(x, y, w, h);
        g2.drawPolyline(sShape.xpoints, sShape.ypoints, sShape.npoints);
        g2.dispose();
    }

    @Override
    protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects,
                                       int tabIndex, Rectangle iconRect, Rectangle textRect,
                                       boolean isSelected) {
        // No dotted focus box on these tabs.
    }
}
