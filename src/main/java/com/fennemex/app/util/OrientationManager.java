package com.fennemex.app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 由加速度计与磁场传感器算出设备朝向
 */
public class OrientationManager implements SensorEventListener {

	private SensorManager sensorManager;
	private OrientationListener listener;
	private boolean listening;
	private final float[] gravity = new float[3];
	private final float[] geomagnetic = new float[3];
	private boolean hasGravity;
	private boolean hasGeomagnetic;

	/** 设备是否有所需的两个传感器 */
	public boolean isSupported(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
	}

	public boolean isListening() {
		return listening;
	}

	public void startListening(OrientationListener listener) {
		if (sensorManager == null) {
			return;
		}
		this.listener = listener;
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_UI);
		listening = true;
	}

	public void stopListening() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		listening = false;
		listener = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			System.arraycopy(event.values, 0, gravity, 0, 3);
			hasGravity = true;
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			System.arraycopy(event.values, 0, geomagnetic, 0, 3);
			hasGeomagnetic = true;
		}
		float[] r = new float[9];
		if (listener != null && hasGravity && hasGeomagnetic
				&& SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
			float[] o = new float[3];
			SensorManager.getOrientation(r, o);
			float azimuth = (float) Math.toDegrees(o[0]);
			listener.onOrientationChanged(azimuth < 0 ? azimuth + 360 : azimuth, (float) Math.toDegrees(o[1]),
					(float) Math.toDegrees(o[2]));
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
