/*
 * Base class for the application's actions: a Swing AbstractAction with a label and icon, plus two
 * untyped references that subclasses cast to the window types they expect.
 */
package com.telvirel.migrationcenter.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import org.apache.log4j.Logger;

public abstract class MigAction extends AbstractAction {
	private static final long serialVersionUID = -4739422333458749178L;

	/**
	 * Per-instance logger named after the concrete subclass.
	 */
	protected Logger mLogger = Logger.getLogger(this.getClass().getName());

	/**
	 * 해당 Action이 사용되는 데이너로그의 부모. 
	 */
	protected Object mParent = null;
	/**
	 * Kept separate from mParent, and ExitAction reads this one instead.
	 */
	protected Object mComponent = null;
	
	/*****************************************************
	 * @brief Constructor
	 * @param aTxt
	 * @param aIcon
	 ****************************************************/	
	public MigAction(String aTxt, Icon aIcon) {
		super(aTxt, aIcon);
	}
		
	/**
	 * ActionManager shares one instance per key, so setting the parent here changes it for every
	 * later use of that action.
	 */
	public void setComponentParent(Object aParent) {
		mParent = aParent;		
	}
	
	public void setComponent(Object aComponent) {
		mComponent = aComponent;
	}
}
