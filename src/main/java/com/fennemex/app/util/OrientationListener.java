package com.fennemex.app.util;

/**
 * 方向传感器回调(角度, 单位度)
 */
public interface OrientationListener {
	void onOrientationChanged(float azimuth, float pitch, float roll);
}
