/*
 * Runs the lighter screen. onInit builds a LighterController and registers the accelerometer, the
 * spark detector, a warning toast and the blow detector as its listeners. It then stacks the flame
 * view under an overlay that holds the concert lock button. onResumeCheck restarts the sensor and
 * the microphone and reapplies the background colour and lock state, onSuspend stops them, and
 * onRelease frees the sound and recording resources. Concert mode is kept in the shared
 * preferences, and refreshLockState copies it into the controller.
 */
package com.dorlavia.lighter;

import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.lighter.free.R;

import unnamed.Accelerometer;
import unnamed.BlowDetector;
import unnamed.CommonMessages;
import unnamed.ConcertIcon;
import unnamed.ContentLayout;
import unnamed.ControllerListener;
import unnamed.LighterController;
import unnamed.LighterView;
import unnamed.Microphone;
import unnamed.ScreenSetup;
import unnamed.SparkDetector;

/**
 * The toasts are made with makeText in onInit and shown later, which is the pattern the ShowToast
 * lint check flags.
 */
@SuppressLint("ShowToast")
public class LighterActivity extends PActivity {

	private ContentLayout contentView;

	private LighterController controller;

	private Accelerometer sensorController;

	private SparkDetector sparkDetector;

	private BlowDetector recorder;

	private FrameLayout rootLayout;

	private LinearLayout overlayLayout;

	private LighterView flameView;

	private ImageView lockButton;

	/**
	 * Created once in onInit and reused on every tap or warning.
	 */
	private Toast enabledToast, disabledToast, warningToast;

	@Override
	public final boolean isPremium() {
		return true;
	}

	@Override
	public final void onInit() {
		super.onInit();
		lockButton = ConcertIcon.create(this);
		enabledToast = Toast.makeText(this, CommonMessages.getText("convert.mode.toast.enabled"), Toast.LENGTH_SHORT);
		disabledToast = Toast.makeText(this, CommonMessages.getText("convert.mode.toast.disabled"), Toast.LENGTH_SHORT);
		warningToast = Toast.makeText(this, CommonMessages.getText("convert.mode.toast.warning"), Toast.LENGTH_SHORT);
		lockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new concert mode value is the opposite of the stored one, and the toast is
				// chosen from that new value before it is saved.
				boolean isConcertModeChecked = !Preferences.isConcertMode(prefs);
				if (isConcertModeChecked) {
					enabledToast.show();
				} else {
					disabledToast.show();
				}
				Preferences.setConcertMode(prefs, isConcertModeChecked);
				// Pushes the new value into the controller and swaps the lock icon.
				refreshLockState();
			}
		});
		overlayLayout = Style.createLinearLayout(this);
		overlayLayout.setGravity(Gravity.RIGHT);
		overlayLayout.addView(lockButton);

		controller = new LighterController();
		sensorController = new Accelerometer(this);
		sparkDetector = new SparkDetector(this);
		recorder = new BlowDetector(this, prefs, controller);

		controller.addListener(sparkDetector);
		controller.addListener(sensorController);
		controller.addListener(new ControllerListener() {
			@Override
			public void onWarning() {
				// The warning toast appears only while the concert mode icon is set to visible.
				if (Preferences.isConcertModeIconVisible(prefs)) {
					warningToast.show();
				}
			}
		});
		controller.addListener(recorder);
		// The blow detector is handed to the controller directly as well as being registered as a
		// listener.
		controller.blowDetector = recorder;
		flameView = new LighterView(this, prefs, controller) {
			@Override
			protected void onWindowVisibilityChanged(int visibility) {
				super.onWindowVisibilityChanged(visibility);
				// Any visibility other than VISIBLE finishes the activity, so the flame screen
				// does not stay open once it is hidden.
				if (visibility != View.VISIBLE) {
					finish();
				}
			}
		};

		contentView = new ContentLayout(this);
		rootLayout = new FrameLayout(this);
		rootLayout.addView(flameView);
		rootLayout.addView(overlayLayout);
		contentView.setCenter(rootLayout);

		setContentView(contentView);
	}

	@Override
	public final void onRelease() {
		super.onRelease();
		sensorController.stop();
		sparkDetector.sounds.release();
		Microphone microphone = recorder.microphone;
		// The recorder's AudioRecord is released only when the field is set; a null field is
		// skipped.
		if (microphone.audioRecord != null) {
			microphone.audioRecord.release();
		}
	}

	@Override
	public final void onResumeCheck() {
		super.onResumeCheck();
		flameView.onResume();
		sensorController.reset();
		// Registration is redone on every resume, since onSuspend stops the accelerometer.
		sensorController.sensorManager.registerListener(sensorController.listener,
				sensorController.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		// blow detection only runs when the microphone is enabled and available
		if (Preferences.isMicroEnabled(recorder.prefs, recorder.context)) {
			// Detection starts only while the controller state is active, but the microphone
			// starts whenever the micro preference is on and a microphone is available.
			if (recorder.controller.state.active) {
				recorder.startDetection();
			}
			recorder.microphone.start();
		}
		// The background colour is read again on each resume, so a change made in the settings
		// shows when the user returns.
		contentView.setBackgroundColor(Preferences.getBackgroundColor(prefs));
		refreshLockState();
	}

	@Override
	public final void onSuspend() {
		super.onSuspend();
		flameView.onPause();
		sensorController.stop();
		// Blow detection stops before the microphone does.
		recorder.stopDetection();
		Log.d(BlowDetector.TAG, "stopRecord");
		recorder.microphone.stop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ScreenSetup.apply(this);
		super.onCreate(savedInstanceState);
	}

	protected final void refreshLockState() {
		// Only the controller is null-checked; lockButton is used unguarded, so this must run
		// after onInit.
		if (controller != null) {
			controller.concertMode = Preferences.isConcertMode(prefs);
		}
		if (Preferences.isConcertModeIconVisible(prefs)) {
			lockButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space in the overlay, unlike GONE.
			lockButton.setVisibility(View.INVISIBLE);
		}
		if (Preferences.isConcertMode(prefs)) {
			lockButton.setImageResource(R.drawable.icon_concert_lock);
		} else {
			lockButton.setImageResource(R.drawable.icon_concert_unlock);
		}
	}
}
