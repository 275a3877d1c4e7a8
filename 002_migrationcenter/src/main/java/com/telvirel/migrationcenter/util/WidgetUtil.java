package com.telvirel.migrationcenter.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * <code>WidgetUtil.java</code> 각종 Widget 객체에서 필요한 정보를 빼오는 메서드를 모아놓은 유틸리티 클래스<br>
 *
 */
public class WidgetUtil {
	
	private WidgetUtil(){
		//Methods in this class are only static.
	}
	
	/**
	 * Returns the button whose model is the group's selection, or null when none is selected.
	 * Every member must be a JRadioButton, or the cast throws ClassCastException.
	 */
	public static JRadioButton getSelectedButtonInGroup(ButtonGroup aGroup){
		Enumeration<AbstractButton> e = aGroup.getElements();
		while (e.hasMoreElements()) {
			JRadioButton sButton = (JRadioButton) e.nextElement();
			if(sButton.getModel() == aGroup.getSelection())
				return sButton;
		}
		return null;
	}
	
	/**
	 * Looks only at direct children, so fields inside nested panels are skipped. Returns the
	 * tooltip text of each empty field as its label, and a field without a tooltip contributes
	 * null.
	 */
	public static Object[] getEmptyJTextFieldInPanel(JPanel aPanel){
		ArrayList<String> sArrayList = new ArrayList<String>();
		String sFieldTxt;
		for(Component component : aPanel.getComponents()){
			if(component instanceof JTextField){
				sFieldTxt = ((JTextField)component).getText();
				if(sFieldTxt.length() < 1){
					sArrayList.add(((JTextField)component).getToolTipText());
				}
			}
		}
		
		return sArrayList.toArray(new String[sArrayList.size()]);
	}
	
    /**
     * URL 주소를 받아 해당 페이지를 보여주는 패널을 생성한다.
     * 
     * @param aUrl Web Resource URL
     * @return URL에 대응하는 페이지를 담은 패널 객체
     * @throws IOException
     */
    public static JPanel createHtmlPanel(String aUrl) throws IOException {
        JPanel sPanel = new JPanel(new BorderLayout());
        
        // Throws IOException when the URL cannot be opened.
        JEditorPane sHtmlPage = new JEditorPane(aUrl);
        JScrollPane sPane = new JScrollPane(sHtmlPage);
        
        sPanel.add(sPane, BorderLayout.CENTER);
        return sPanel;
    }

}
