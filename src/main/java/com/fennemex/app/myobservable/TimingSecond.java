/*
 * Observable countdown value that starts at 60; every set marks a change and notifies observers
 * synchronously on the caller's thread.
 */
package com.fennemex.app.myobservable;

import java.util.Observable;

/**
 * 倒计时
 * 
 */
public class TimingSecond extends Observable {
	private long second = 60;

	public long getSecond() {
		return second;
	}

	public void setSecond(long second) {
		this.second = second;
		setChanged();
		notifyObservers();
	}

}
