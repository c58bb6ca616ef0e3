package com.fennemex.app.view;

/**
 * 范围选择条(Bar)上的滑块，记录它的横坐标
 */
class Thumb {
	private float x;

	Thumb(float x) {
		this.x = x;
	}

	float getX() {
		return x;
	}
}
