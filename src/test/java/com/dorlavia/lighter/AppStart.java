/*
 * Runs the app as a launcher does: builds Launcher with the package's launch intent and prints its
 * visible texts. It then advances the main looper two seconds, reports whether Launcher finished,
 * and starts and prints the activity it asked for. It asserts nothing; its output is meant to be
 * read by a person. Other tests reuse open to follow an intent.
 */
package com.dorlavia.lighter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone's launcher would and prints the screen in front:
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws ClassNotFoundException {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(Launcher.class, launch).setup().get();
		print(activity);
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// next is null when nothing was started, and open then throws.
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println(activity.getClass().getSimpleName() + " finished: " + activity.isFinishing());
		print(open(next));
	}

	/**
	 * Starts the activity that the intent names, as the system would.
	 */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component whose class is on the test class path;
		// otherwise getComponent gives null or Class.forName throws.
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("In front: " + activity.getClass().getName() + ", showing:" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// Walks the whole decor view depth first in child order; each visible TextView, buttons
		// and titles included, adds its text in brackets.
		if (view instanceof TextView && view.isShown()) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
