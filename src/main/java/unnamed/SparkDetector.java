/*
 * Extends ControllerListener and answers its spark and lid callbacks by playing one of three
 * sounds, all loaded into a SoundPool at construction. The volume is read from the settings on
 * every play, so a changed setting takes effect at once without rebuilding this object.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.sound.ihm.VolumePreference;
import com.dorlavia.lighter.free.R;

/**
 * Plays the spark and lid sounds at the volume set in the settings.
 */
public class SparkDetector extends ControllerListener {

	public final SoundPool sounds;

	private final SharedPreferences prefs;

	private final int sparkSound;

	private final int lidOpenSound;

	private final int lidCloseSound;

	public SparkDetector(Activity activity) {
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// At most two sounds play at the same time.
		sounds = new SoundPool.Builder().setMaxStreams(2)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
		sparkSound = sounds.load(activity, R.raw.spark, 1);
		lidOpenSound = sounds.load(activity, R.raw.lid_open, 1);
		lidCloseSound = sounds.load(activity, R.raw.lid_close, 1);
	}

	private void play(int sound) {
		// Example: a setting of 40 gives 0.4 for both channels.
		float volume = VolumePreference.getVolume(prefs) / 100f;
		// Plays at priority 1, with no loop and at normal rate.
		sounds.play(sound, volume, volume, 1, 0, 1f);
	}

	@Override
	public void onSpark() {
		play(sparkSound);
	}

	@Override
	public void onLidChanged(boolean open) {
		play(open ? lidOpenSound : lidCloseSound);
	}
}
