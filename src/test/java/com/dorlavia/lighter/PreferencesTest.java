package com.dorlavia.lighter;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.*;
import static android.os.Looper.getMainLooper;
import static com.dorlavia.lighter.Preferences.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.*;
import android.view.ViewGroup;
import android.widget.*;

import com.dorlavia.android.util.sound.ihm.VolumePreference;
import com.dorlavia.android.util.widget.preference.OrientationPreference;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	private Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();

	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

	@Test
	public void storesWhatTheGettersRead() {
		shadowOf(tap(find("skin"))).clickOnItem(1);
		((ViewGroup) shadowOf(tap(find("lighter.color"))).getView()).getChildAt(4).performClick();
		type("Hello");
		seekBar("spark.sensibility").setProgress(100);
		tap(find("concert.mode"));
		assertEquals("Concert mode enabled", ShadowToast.getTextOfLatestToast());
		tap(find("concert.mode"));
		assertEquals("Concert mode disabled", ShadowToast.getTextOfLatestToast());

		assertEquals(2, getSkinIndex(prefs));
		assertEquals("Plain", find("skin").getSummary());
		assertEquals(0xFFC62828, getLighterColor(prefs));
		assertEquals(0xFFC62828, swatch("lighter.color"));
		assertEquals("Hello", getText(prefs));
		assertEquals("Hello", find("text").getSummary());
		assertEquals(120, getSparkSensibility(prefs));
		assertNull(find("spark.sensibility").getSummary());
		assertFalse(isConcertMode(prefs));
	}

	@Test
	public void microAsksForPermissionBeforeChecking() {
		assertNull(find("micro"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(FEATURE_MICROPHONE, true);
		activity = Robolectric.buildActivity(Preferences.class).setup().get();
		CheckBoxPreference micro = (CheckBoxPreference) find("micro");
		Preference threshold = find("blow.threshold");
		tap(micro);
		assertFalse(micro.isChecked() || threshold.isEnabled() || isMicroEnabled(prefs, activity));
		tap(micro);
		assertFalse(micro.isChecked());
		answer(PERMISSION_DENIED);
		assertFalse(micro.isChecked() || threshold.isEnabled() || isMicroEnabled(prefs, activity));
		tap(micro);
		answer(PERMISSION_GRANTED);
		assertTrue(micro.isChecked() && threshold.isEnabled() && isMicroEnabled(prefs, activity));
	}

	@Test
	public void messageColorOnlyWithText() {
		assertFalse(find("message.color").isEnabled());
		type("Hi");
		assertTrue(find("message.color").isEnabled());
		assertTrue(Robolectric.buildActivity(Preferences.class).setup().get().findPreference("message.color").isEnabled());
		type("   ");
		assertFalse(find("message.color").isEnabled());
	}

	@Test
	public void textKeepsPlainCharactersUpTo20() {
		EditText edit = ((EditTextPreference) find("text")).getEditText();
		edit.setText("Été\n à 5h, ok?\u0007\uD83D\uDD25");
		assertEquals("Été à 5h, ok?", edit.getText().toString());
		edit.setText("abcdefghij\nklmnopqrstuvwxyz");
		assertEquals("abcdefghijklmnopqrst", edit.getText().toString());
	}

	@Test
	public void resetRestoresTheGettersDefaults() {
		prefs.edit().clear().commit();
		String defaults = stored();
		shadowOf(tap(find("skin"))).clickOnItem(2);
		((ViewGroup) shadowOf(tap(find("lighter.color"))).getView()).getChildAt(0).performClick();
		type("Hi");
		seekBar("flame.size").setProgress(0);
		tap(find("concert.mode"));
		assertNotEquals(defaults, stored());
		PreferenceScreen screen = activity.getPreferenceScreen();
		tap(screen.getPreference(screen.getPreferenceCount() - 1));

		assertEquals(defaults, stored());
		assertEquals("Classic", find("skin").getSummary());
		assertEquals(getLighterColor(prefs), swatch("lighter.color"));
		assertEquals(80 - 35, seekBar("flame.size").getProgress());
	}

	private String stored() {
		return Arrays.asList(getSkinIndex(prefs), isConcertMode(prefs), isConcertModeIconVisible(prefs), getBackgroundColor(prefs),
				getLighterColor(prefs), getGridColor(prefs), getWheelColor(prefs), getFlameColor(prefs), getSmokeColor(prefs),
				getText(prefs), getMessageColor(prefs), getSparkSensibility(prefs), getLidSensibility(prefs), getFlameSize(prefs),
				OrientationPreference.getRequestedOrientation(prefs), VolumePreference.getVolume(prefs)).toString();
	}

	private Preference find(String key) {
		return activity.findPreference(key);
	}

	/** A tap on the row, handed on by the screen's list; returns the latest dialog. */
	private AlertDialog tap(Preference row) {
		ListAdapter rows = activity.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) == row) activity.getListView().performItemClick(null, i, i);
		}
		shadowOf(getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void type(String text) {
		AlertDialog dialog = tap(find("text"));
		((EditTextPreference) find("text")).getEditText().setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Answers as Android does: through the result of the request, which also ends it. */
	private void answer(int result) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[]{RECORD_AUDIO}, request.requestedPermissions);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
						.putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
	}

	private SeekBar seekBar(String key) {
		ViewGroup row = (ViewGroup) find(key).getView(null, activity.getListView());
		return (SeekBar) ((ViewGroup) row.getChildAt(1)).getChildAt(1);
	}

	private int swatch(String key) {
		return ((GradientDrawable) find(key).getIcon()).getColor().getDefaultColor();
	}
}
