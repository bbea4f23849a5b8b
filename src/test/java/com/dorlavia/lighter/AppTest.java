/*
 * Robolectric tests of the app's screens: the loading launcher, the menu's three buttons and logo
 * layout, the settings and follow buttons, and the back path through a loading screen. button
 * reads the menu's private menuButtons field and returns the child at an index. The tests
 * therefore rely on the buttons being added in the order Launch, Settings, Follow us.
 */
package com.dorlavia.lighter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.loading.PLoadingBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.MenuButtons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static Button button(MainActivity menu, int index) {
		LinearLayout buttons = ((MenuButtons) ReflectionHelpers.getField(menu, "menuButtons")).container;
		return (Button) buttons.getChildAt(index);
	}

	@Test
	public void launcherShowsLoadingThenOpensMenu() {
		Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		ViewGroup content = launcher.findViewById(android.R.id.content);
		// The launcher's first content child is a TextView with the loading text, and the launcher
		// has not finished yet.
		assertEquals("Loading...", ((TextView) content.getChildAt(0)).getText().toString());
		assertFalse(launcher.isFinishing());
		// Two seconds of looper time cover the delayed start of MainActivity, after which the
		// launcher has finished itself.
		shadowOf(launcher.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void menuShowsLogoAboveThreeButtonsOnce() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity menu = controller.get();
		// Pausing and resuming must not add the buttons again, so the count stays three.
		controller.pause().resume();
		LinearLayout buttons = ((MenuButtons) ReflectionHelpers.getField(menu, "menuButtons")).container;
		assertEquals(3, buttons.getChildCount());
		assertEquals("Launch", button(menu, 0).getText().toString());
		assertEquals("Settings", button(menu, 1).getText().toString());
		assertEquals("Follow us", button(menu, 2).getText().toString());
		ImageView logo = ReflectionHelpers.getField(menu, "logoView");
		assertNotNull(logo.getDrawable());
		int[] logoAt = new int[2], buttonAt = new int[2];
		logo.getLocationOnScreen(logoAt);
		button(menu, 0).getLocationOnScreen(buttonAt);
		// The logo sits fully above the first button and takes at most a quarter of the window's
		// height.
		assertTrue(logoAt[1] + logo.getHeight() <= buttonAt[1]);
		assertTrue(logo.getHeight() <= menu.getWindow().getDecorView().getHeight() / 4);
	}

	@Test
	public void settingsOpensPreferencesAndTapsComeBack() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity menu = controller.get();
		button(menu, 1).performClick();
		assertEquals(Preferences.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Once Settings is tapped, Launch stays unclickable until the menu is restarted and
		// resumed.
		assertFalse(button(menu, 0).isClickable());
		controller.pause().stop();
		controller.restart().resume();
		assertTrue(button(menu, 0).isClickable());
	}

	@Test
	public void followUsOpensFacebookPage() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		button(menu, 2).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The data is compared as a parsed Uri, not as a string.
		assertEquals(Uri.parse("https://www.facebook.com/dorlavia"), intent.getData());
	}

	@Test
	public void backOpensLoadingScreenThatEndsByItself() throws ClassNotFoundException {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back finishes the menu and starts the loading-back screen, which finishes by itself
		// within two seconds of looper time.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(PLoadingBackActivity.class.getName(), intent.getComponent().getClassName());
		Activity loading = AppStart.open(intent);
		shadowOf(loading.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(loading.isFinishing());
	}
}
