package com.telvirel.migrationcenter.util;

import com.telvirel.migrationcenter.contants.MigCenterConstants;

import java.awt.Component;
import java.awt.Graphics;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 
 * <code>ImageManager.java</code> 파일명을 입력받으면 해당 이미지 아이콘을 리턴하는 객체<br>
 *
 */
public class ImageManager {

	/**
	 * 이미지 이름을 Key로 이미지아이콘객체를 Value로 지닌 HashMap 객체
	 */
	private static HashMap<MigCenterConstants.IMAGE,ImageIcon> mIconMap = new HashMap<MigCenterConstants.IMAGE, ImageIcon>();
	
	
	static {
		// Loads one icon per IMAGE constant when the class is first used, so getImageIcon is only
		// a map lookup. This replaces the map made by the field initializer.
		mIconMap = new HashMap<MigCenterConstants.IMAGE, ImageIcon>();
		for(MigCenterConstants.IMAGE image : MigCenterConstants.IMAGE.values()){
			mIconMap.put(image, createImageIcon(image.getFileName()));
		}
	}
	
	/**
	 * 매개변수로 받은 이미지이름을 이용하여 ImageIcon 객체를 생성하여 반환한다.
	 * 
	 * @param filename 이미지 파일명
	 * @return 매개변수로 받은 이미지이름을 이용하여 생성한 ImageIcon 객체
	 */
	private static ImageIcon createImageIcon(String filename) {
		
		// For example, an image file "a.png" resolves to WORKING_DIR + "/images/a.png". A missing
		// file does not throw here.
		String path = MigCenterConstants.WORKING_DIR +"/images/" + filename;
		
		return new ImageIcon(path);
	}
	
	/**
	 * 매개변수로 받은 이미지이름에 대응하는 ImageIcon 객체를 반환한다.
	 * 
	 * @param aImage 이미지이름
	 * @return /images/ + 매개변수로 받은 이미지이름 에 해당하는 이미지를 담고있는 ImageIcon 객체
	 */
	public static ImageIcon getImageIcon(MigCenterConstants.IMAGE aImage) {
		
		return mIconMap.get(aImage);
	}
	
	/**
	 * 이미지가 없는 경우에 대체로 사용할 수 있는 Empty Icon을 하나 반환한다.
	 * 
	 * @return 아무것도 없는 아이콘 객체
	 */
	public static Icon getEmptyIcon(){
		// Returns a new 16x16 icon each call. It paints nothing, but it reserves the same space as
		// a small real icon.
		return 	new Icon(){
			public void paintIcon(Component c, Graphics g, int x, int y) {
				//아무것도 넣지 않음.
			}
			public int getIconWidth() {
				return 16;
			}
			public int getIconHeight() {
				return 16;
			}};	
	}
	
}
