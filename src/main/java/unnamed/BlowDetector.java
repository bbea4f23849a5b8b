/*
 * Listens to the lighter: onLight turns detection on when the microphone setting allows it, and
 * onExtinguish turns it off. The Microphone created here reports each level to onLevel from its
 * own thread, and a level loud enough while detecting calls controller.blow on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dorlavia.lighter.Preferences;

/**
 * Puts the flame out when the microphone hears a blow: a level at or above minus the blow
 * threshold, in dBFS, while detection runs. Detection runs while the flame burns.
 */
public class BlowDetector extends ControllerListener {

	public static final String TAG = TagUtil.buildTag("lighter ", BlowDetector.class);

	public final Microphone microphone;

	public final SharedPreferences prefs;

	public final Activity context;

	/**
	 * Volatile because the UI thread writes it and the microphone thread reads it.
	 */
	private volatile boolean detecting;

	public BlowDetector(Activity context, SharedPreferences prefs, LighterController controller) {
		this.context = context;
		this.prefs = prefs;
		// Sets controller directly; addListener would set the same field if this detector were
		// registered.
		this.controller = controller;
		this.microphone = new Microphone(this);
	}

	public void startDetection() {
		detecting = true;
	}

	public void stopDetection() {
		detecting = false;
	}

	@Override
	public void onLight() {
		if (Preferences.isMicroEnabled(prefs, context)) {
			startDetection();
		}
	}

	@Override
	public void onExtinguish() {
		stopDetection();
	}

	/**
	 * Called from the microphone's thread with each buffer's level.
	 */
	void onLevel(double dbfs) {
		// With a threshold of 20, a level of -15 dBFS counts as a blow and -25 does not. Each loud
		// buffer posts its own blow, but blow does nothing once the flame is out.
		if (detecting && dbfs >= -Preferences.getBlowThreshold(prefs)) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					controller.blow();
				}
			});
		}
	}
}
