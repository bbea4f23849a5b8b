/*
 * Turns sudden movement into lid toggles. Each sensor reading gives the magnitude of the three
 * axes; its distance from standard gravity, scaled by the lid sensibility as a percentage, must
 * exceed FLICK_LEVEL. The controller calls onLidChanged on every toggle, which sets a dead time so
 * one shake cannot toggle twice. stop unregisters the listener from the sensor manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.dorlavia.lighter.Preferences;

/**
 * A flick of the phone toggles the lid: the acceleration left after gravity, scaled by the lid
 * sensibility, past FLICK_LEVEL. After each toggle, flicks are ignored for DEAD_MILLIS.
 */
public class Accelerometer extends ControllerListener {

	static final double FLICK_LEVEL = 15;

	static final long DEAD_MILLIS = 600;

	public final SensorManager sensorManager;

	public final SensorEventListener listener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			onAcceleration(event.values[0], event.values[1], event.values[2]);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private final SharedPreferences prefs;

	private long deadUntil;

	public Accelerometer(Activity activity) {
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public void reset() {
		deadUntil = 0;
	}

	public void stop() {
		sensorManager.unregisterListener(listener);
	}

	void onAcceleration(float x, float y, float z) {
		// A phone lying still reads about 9.81, so excess is near 0; a reading of 30 gives about
		// 20.2, which passes 15 at sensibility 100 but gives only 10.1 at sensibility 50.
		double excess = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
		// After reset, deadUntil is 0, so no flick is blocked by time.
		if (excess * Preferences.getLidSensibility(prefs) / 100 > FLICK_LEVEL && SystemClock.uptimeMillis() >= deadUntil) {
			controller.toggleLid();
		}
	}

	@Override
	public void onLidChanged(boolean open) {
		// Runs on every lid change, by flick or by tap, so a tap also starts the quiet period.
		deadUntil = SystemClock.uptimeMillis() + DEAD_MILLIS;
	}
}
