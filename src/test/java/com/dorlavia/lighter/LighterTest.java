/*
 * Robolectric tests of the lighter screen. They drive it through its controller, through touches
 * on named parts of the flame view, through a shadow accelerometer and through a fake microphone.
 * setUp installs the accelerometer, reports a microphone and makes every audio read pause briefly
 * and then fill its buffer with the current amplitude. start builds an activity, records it for
 * tearDown and, for LighterActivity, pulls the controller, view and sound pool out of private
 * fields. Preferences are written before start, because the activity reads them when it starts or
 * resumes.
 */
package com.dorlavia.lighter;

import android.app.*;
import android.content.SharedPreferences;
import android.graphics.*;
import android.hardware.*;
import android.media.AudioRecord;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.ImageView;
import com.dorlavia.lighter.free.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import unnamed.*;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class LighterTest {

	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	final SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
	final List<ActivityController<?>> started = new ArrayList<>();
	/**
	 * Written by the test thread and read by the microphone thread through the audio source, hence
	 * volatile.
	 */
	volatile short amplitude;
	LighterActivity a;
	LighterController c;
	View view;
	ShadowSoundPool sounds;
	Bitmap shot;

	@Before
	public void setUp() {
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.microphone", true);
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				LockSupport.parkNanos(2_000_000); // a real read blocks
				Arrays.fill(data, offset, offset + size, amplitude);
				return size;
			}
		});
	}

	@After
	public void tearDown() {
		// Activities a test already destroyed are skipped; the rest go through pause, stop and
		// destroy in order.
		for (var activity : started) if (!activity.get().isDestroyed()) activity.pause().stop().destroy();
		// The static audio source is reset so later tests do not inherit it.
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void launchAsksForTheMicrophone() {
		for (Integer answer : new Integer[]{-1, 0, null}) { // denied, granted; granted before
			// On the third pass the permission is granted before the menu starts, so no request is
			// expected.
			if (answer == null) shadowOf(app).grantPermissions(RECORD_AUDIO);
			MainActivity menu = (MainActivity) start(MainActivity.class).get();
			assertEquals(answer == null, prefs.getBoolean("micro", true)); // off at start without permission
			((MenuButtons) getField(menu, "menuButtons")).container.getChildAt(0).performClick();
			if (answer != null) {
				// Robolectric records a permission request as a started activity with this action.
				assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(menu).getNextStartedActivity().getAction());
				var asked = shadowOf(menu).getLastRequestedPermission();
				// The answer is fed back by hand, -1 for denied and 0 for granted, and micro must
				// follow it.
				menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
				assertEquals(answer == 0, prefs.getBoolean("micro", answer != 0));
			}
			// Whatever the answer, LighterActivity is started next.
			assertEquals(LighterActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void screen() {
		prefs.edit().putString("orientation", "landscape").putInt("background.color", 0xff203040).putInt("flame.color", 0xffff8000)
				.putInt("lighter.color", 0xffb0b8c0).putInt("grid.color", 0xff707880).putString("skin", "skin.3")
				.putString("text", "Happy 30th Max").putInt("message.color", 0xff800000).commit();
		start(LighterActivity.class);
		// Only these two flags are masked out of the window attributes, and both must be set.
		assertEquals(FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON, a.getWindow().getAttributes().flags & (FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON));
		assertEquals(0, a.getRequestedOrientation()); // landscape
		// The lid is opened and a spark struck, so that the flame is drawn.
		c.toggleLid();
		c.spark();
		ShadowCanvas canvas = draw();
		// A pixel near the bottom-left corner of the 320 by 470 shot holds the background colour.
		assertEquals(0xff203040, shot.getPixel(2, 467));
		var flame = canvas.getDrawnOval(0); // legacy graphics (the default) record shapes, draw none
		assertEquals(0xffff8000, flame.paint.getColor());
		// The flame oval ends at the top of the chimney rectangle, within 0.01.
		assertEquals(((RectF) getField(view, "chimney")).top, flame.oval.bottom, 0.01);
		assertEquals("Happy 30th Max", canvas.getDrawnTextEvent(0).text);
	}

	@Test
	public void lidTap() {
		start(LighterActivity.class);
		// A tap on the closed lid opens it and plays the opening sound.
		touch("closedLid", 0);
		assertTrue(c.state.open && sounds.wasResourcePlayed(R.raw.lid_open));
		c.spark();
		// A tap on the open lid closes it and puts out the flame struck just before.
		touch("openLid", 0);
		assertFalse(c.state.open || c.state.active);
		assertTrue(sounds.wasResourcePlayed(R.raw.lid_close));
	}

	@Test
	public void lidFlick() {
		prefs.edit().putInt("lid.sensibility", 200).commit(); // 15 * 100 / 200 = 7.5 m/s² beyond gravity
		start(LighterActivity.class);
		// 7.4 is below the 7.5 threshold and leaves the lid shut, 7.6 opens it, and -7.6, just as
		// large the other way, closes it again.
		float[] excess = {7.4f, 7.6f, -7.6f};
		for (int i = 0; i < 3; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600)); // flicks are ignored just after a toggle
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					new float[]{0, 0, SensorManager.GRAVITY_EARTH + excess[i]}).build());
			assertEquals(i == 1, c.state.open);
		}
	}

	@Test
	public void spark() {
		// A swipe must reach 60 dp to strike, and a volume setting of 40 becomes 0.4.
		prefs.edit().putInt("spark.sensibility", 60).putInt("sound.volume", 40).commit();
		start(LighterActivity.class);
		float dp = a.getResources().getDisplayMetrics().density;
		// This first swipe is made with the lid still closed, and it strikes nothing.
		touch("wheel", 60 * dp);
		c.toggleLid();
		// 59 dp falls one short of the threshold.
		touch("wheel", 59 * dp);
		assertFalse(sounds.wasResourcePlayed(R.raw.spark) || c.state.active);
		touch("wheel", 60 * dp);
		assertTrue(c.state.active);
		assertEquals(0.4f, sounds.getResourcePlaybacks(R.raw.spark).get(0).leftVolume, 1e-6f);
	}

	@Test
	public void blow() throws InterruptedException {
		// The flame goes out above -20 dBFS.
		prefs.edit().putInt("blow.threshold", -20).commit();
		start(LighterActivity.class);
		c.toggleLid();
		c.spark();
		for (int level : new int[]{3250, 3300}) { // -20.07 dBFS, then -19.94 dBFS
			// The first level, just under the threshold, must leave the flame lit.
			assertTrue(c.state.active);
			// The reader thread picks up the new amplitude. The loop allows it up to 20 rounds of
			// 10 ms and idles the main looper so that work posted there runs.
			amplitude = (short) level;
			for (int i = 0; i < 20 && c.state.active; i++) {
				Thread.sleep(10);
				shadowOf(getMainLooper()).idle();
			}
		}
		assertFalse(c.state.active);
		ShadowCanvas canvas = draw();
		// With the flame out, no oval is painted.
		assertEquals(0, canvas.getOvalPaintHistoryCount());
		assertEquals(3, canvas.getCirclePaintHistoryCount()); // smoke
	}

	@Test
	public void concertMode() {
		prefs.edit().putBoolean("concert.mode", true).putBoolean("concert.mode.icon.visible", false).commit();
		ActivityController<?> screen = start(LighterActivity.class);
		ImageView lock = getField(a, "lockButton");
		// With concert.mode.icon.visible off, the lock button is invisible.
		assertEquals(View.INVISIBLE, lock.getVisibility());
		c.toggleLid();
		c.spark();
		// A blow is ignored while concert mode is on.
		c.blow();
		assertTrue(c.state.active);
		assertEquals(0, ShadowToast.shownToastCount()); // no warning with the icon hidden
		prefs.edit().putBoolean("concert.mode.icon.visible", true).commit();
		// Pausing and resuming make the activity read the icon setting again.
		screen.pause().resume();
		assertEquals(R.drawable.icon_concert_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
		// In concert mode a tap on the open lid leaves both lid and flame as they were, and shows
		// a warning toast.
		touch("openLid", 0);
		assertTrue(c.state.open && c.state.active);
		assertEquals("Concert mode is on: the flame stays lit", getTextOfLatestToast());
		// Each click toggles concert mode, switching the icon and announcing the new state.
		lock.performClick();
		assertEquals("Concert mode disabled", getTextOfLatestToast());
		assertEquals(R.drawable.icon_concert_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
		// With concert mode off, a blow puts the flame out.
		c.blow();
		assertFalse(c.state.active);
		lock.performClick();
		assertEquals("Concert mode enabled", getTextOfLatestToast());
	}

	@Test
	public void pauseResumeHideDestroy() {
		ActivityController<?> screen = start(LighterActivity.class);
		// The detector sits in the field named recorder; its AudioRecord is kept so states can be
		// checked after release.
		BlowDetector detector = getField(a, "recorder");
		AudioRecord record = detector.microphone.audioRecord;
		assertFalse(getField(detector, "detecting")); // the flame is out
		c.toggleLid();
		c.spark();
		// Pausing removes the accelerometer listener, stops detecting and stops recording, but
		// does not release the recorder.
		screen.pause();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		assertFalse(getField(detector, "detecting"));
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, record.getRecordingState());
		// Resuming with the flame lit registers the same listener again and restarts detection.
		screen.resume();
		assertTrue(shadowOf(sensors).hasListener(((Accelerometer) getField(a, "sensorController")).listener));
		assertTrue(getField(detector, "detecting"));
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, record.getRecordingState());
		// Hiding the view's window finishes the activity.
		view.dispatchWindowVisibilityChanged(View.GONE);
		assertTrue(a.isFinishing());
		screen.pause().stop().destroy();
		// After destroy the AudioRecord is released, which the shadow reports as uninitialised.
		assertEquals(AudioRecord.STATE_UNINITIALIZED, record.getState());
		assertEquals(0, (int) getField(((SparkDetector) getField(a, "sparkDetector")).sounds, "mState")); // PLAYER_STATE_RELEASED
	}

	private ActivityController<?> start(Class<? extends Activity> type) {
		var activity = Robolectric.buildActivity(type).setup();
		started.add(activity);
		if (activity.get() instanceof LighterActivity) {
			a = (LighterActivity) activity.get();
			c = getField(a, "controller");
			view = getField(a, "flameView");
			// The sound pool's shadow records each playback by resource id.
			sounds = shadowOf(((SparkDetector) getField(a, "sparkDetector")).sounds);
		}
		return activity;
	}

	// ACTION_DOWN (0) on the centre of a part of the lighter, then ACTION_UP (1) down px lower: a tap when 0
	private void touch(String part, float down) {
		// Each part is a RectF field of the view, looked up by name.
		RectF at = getField(view, part);
		for (int action = 0; action < 2; action++) {
			// Both events use time 0 and meta state 0; the y offset is action times down, so only
			// the up event moves.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.centerX(), at.centerY() + action * down, 0));
		}
	}

	private ShadowCanvas draw() {
		// The whole decor view is drawn into a fixed 320 by 470 bitmap, and the shadow canvas
		// keeps the record of drawing calls that the tests inspect.
		shot = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		a.getWindow().getDecorView().draw(canvas);
		return shadowOf(canvas);
	}
}
