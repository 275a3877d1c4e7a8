package com.telvirel.migrationcenter.main.frame.model;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JList;

/**
 * JList that empties its CellRendererPane after every paint, so components added while painting
 * cells do not stay on as children.
 */
public class JList4Mig extends JList {

    private static final long serialVersionUID = 8526592922257393538L;
    
    private CellRendererPane renderer;                 /* 내부 컴포넌트 중 찾아 둔 CellRendererPane */

    public JList4Mig(FIFOListModel mListModel) {
        super(mListModel);
    }
    
    /**
     * 렌더러 반환
     *  - CellRendererPane을 먼저 객체의 변수에 할당 후 paintComponaent 이벤트 발생 시마다 해당 엔트리를 찾아 호출하게 되면
     *      성능 및 효율성이 좋지 않으므로, 한번만 찾은 후 해당 레퍼런스를 통해 다시 인스턴스를 발생시키도록 한다.
     */
    private CellRendererPane getRenderer() {
        // The search stops once a pane is found and cached. If none exists, the search runs again
        // on the next paint.
        if(renderer == null) {
            for(int i = 0; i < this.getComponents().length; i++) {                 /* 내부 컴포넌트를 분석하여, 렌더러 찾을 때 까지 반복 */
                Component c = this.getComponents()[i];
                if (c instanceof CellRendererPane) {
                    renderer = (CellRendererPane)c;
                    break;
                }
            }
        }

        return renderer;
    }

    /**
     * 그린 후 렌더러에 남아 있는 컴포넌트를 모두 제거
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        CellRendererPane renderer = this.getRenderer();

        if(renderer != null) {
            // This runs after super.paintComponent, so every cell is already drawn before its
            // components are detached.
            renderer.removeAll();
        }
    }
}
