/*
 * Holds chest-key values, namely two ints, a URL string and an activity name, with plain getters
 * and setters.
 */
package com.fennemex.app.mvp.model.bean;

public class YaoshiDetailReceive {

	private int ChestKeyState;
	/**
	 * An int with no range check in the setter, so any value is stored as given.
	 */
	private int ChestKeyProbability;
	private String ChestURL;
	private String ActivityName;

	public int getChestKeyState() {
		return ChestKeyState;
	}

	public void setChestKeyState(int ChestKeyState) {
		this.ChestKeyState = ChestKeyState;
	}

	public int getChestKeyProbability() {
		return ChestKeyProbability;
	}

	public void setChestKeyProbability(int ChestKeyProbability) {
		this.ChestKeyProbability = ChestKeyProbability;
	}

	public String getChestURL() {
		return ChestURL;
	}

	public void setChestURL(String ChestURL) {
		this.ChestURL = ChestURL;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setActivityName(String ActivityName) {
		this.ActivityName = ActivityName;
	}
}
