/*
 * Times a section with System.nanoTime under a bracketed label that can include the current thread
 * name.
 */
package com.telvirel.migLib.util;

public class StopWatch2 {
	long mStartTime;
	long mElapsedTime		= 0;
	StringBuffer mCurrentName 	= new StringBuffer();
	boolean mThreadFlag		= false;
	public StopWatch2(){
	    changeMessage("",true,true);
	}
	
	public StopWatch2(String aMessage) {
		changeMessage(aMessage,false,true);
	}

	public StopWatch2(String aMessage,boolean aThreadFlag) {
		changeMessage(aMessage,aThreadFlag,true);
	}

	public void changeMessage(String aMessage,boolean aThreadFlag,boolean aResetFlag) {
		// reset first, since start() clears the current name
		if(aResetFlag){
			// With label "load" on thread "main", the name becomes "[loadThread Name = main]".
			start();
		}
		StringBuffer sThreadName = new StringBuffer();
		mThreadFlag = aThreadFlag;
		if(aThreadFlag){
			sThreadName.append("Thread Name = " + Thread.currentThread().getName());
		}
		mCurrentName.append("[").append(aMessage).append(sThreadName).append("]");
	}

	public void start() {
		mStartTime = System.nanoTime();
		mElapsedTime   = 0;
		mCurrentName.setLength(0);
	}

	public void stop(){
		mElapsedTime = System.nanoTime() - mStartTime;
	}

	public double getElapsedMS(){
		// Zero means not yet stopped, so the first read stops the watch and later reads return the
		// same value until start is called again.
		if (mElapsedTime == 0) {
			stop();
		}
		// For example, 2,500,000 ns gives 2.5 ms.
		return mElapsedTime / 1000000.0;
	}

	public double getElapsedNano(){
		if (mElapsedTime == 0) {
			stop();
		}
		return mElapsedTime;
	}

	@Override
	public String toString(){

		if (mElapsedTime == 0) {
			stop();
		}
		return mCurrentName.toString() + "elapsed Time: " + (mElapsedTime / 1000000.0) + " ms";
	}
}
