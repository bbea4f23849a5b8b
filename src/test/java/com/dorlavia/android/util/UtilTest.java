/*
 * Robolectric tests of the shared activity classes, run through three small subclasses: one
 * supplies about sections, one is a GL menu with a logo and a settings button, and one starts ads
 * on init. dump walks the visible views under android.R.id.content and builds a compact string:
 * nested parentheses for groups, quoted text for TextViews, icon or noicon for images, and view
 * for anything else. Each test then compares one string against the whole screen.
 */
package com.dorlavia.android.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavia.android.util.about.PAboutActivity;
import com.dorlavia.android.util.about.PAboutBlock;
import com.dorlavia.android.util.app.MenuActivity;
import com.dorlavia.android.util.app.MenuActivityGLSurfaceView;
import com.dorlavia.android.util.app.OtherAppsClickListener;
import com.dorlavia.android.util.app.PActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ContentLayout;
import unnamed.MenuButtons;
import unnamed.PAboutSection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	public static class About extends PAboutActivity {
		@Override
		protected ArrayList<PAboutSection> getSections() {
			// The second section has an empty title, and the expected dump shows no header text
			// for it.
			return new ArrayList<>(Arrays.asList(section("About", block(PAboutBlock.Type.SIMPLE, "Simple"),
					block(PAboutBlock.Type.ICONIFIED, "Icon"), block(PAboutBlock.Type.NUMBERED, "Numbered")),
					section("", block(PAboutBlock.Type.SIMPLE, "Plain"))));
		}
	}

	public static class GlMenu extends MenuActivityGLSurfaceView {
		@Override
		public void onContentAttached(ContentLayout content) {
			// The root is replaced with a FrameLayout holding one plain View, which shows as view
			// at the start of the expected dump.
			rootLayout = new FrameLayout(this);
			rootLayout.addView(new View(this));
			setContentView(rootLayout);
		}

		@Override
		protected int getLogoResId() {
			return R.drawable.lighter_presentation;
		}

		@Override
		public void onMenuButtonsReady(MenuButtons buttons) {
			setupSettingsButton(buttons);
		}
	}

	public static class Ads extends PActivity {
		@Override
		public void onInit() {
			startAds();
		}
	}

	static PAboutSection section(String title, PAboutBlock... blocks) {
		PAboutSection s = new PAboutSection();
		s.title = title;
		s.blocks.addAll(Arrays.asList(blocks));
		return s;
	}

	static PAboutBlock block(PAboutBlock.Type type, String text) {
		PAboutBlock b = new PAboutBlock();
		b.type = type;
		b.text = text;
		// Every block gets the same number, icon and size, so one helper serves all three types.
		// The expected dump then shows only what each type renders: 3) before Numbered, and an
		// icon only for ICONIFIED.
		b.number = "3";
		b.iconResId = com.dorlavia.lighter.free.R.drawable.ic_action_facebook;
		b.iconWidth = b.iconHeight = 32;
		return b;
	}

	static String dump(View v) {
		// Hidden views give an empty string, so a group whose children are all hidden, or which
		// has none, dumps as ().
		if (!v.isShown()) return "";
		// A Button is a TextView, so it dumps as its quoted text, as Settings does.
		if (v instanceof TextView) return "'" + ((TextView) v).getText() + "'";
		if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null ? "icon" : "noicon";
		if (!(v instanceof ViewGroup)) return "view";
		StringBuilder s = new StringBuilder("(");
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(i > 0 ? " " : "").append(dump(((ViewGroup) v).getChildAt(i)));
		return s.append(')').toString();
	}

	static String content(Activity a) {
		return dump(a.findViewById(android.R.id.content));
	}

	static boolean logged(String message) {
		// Matches a whole log message exactly as ShadowLog recorded it.
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(message));
	}

	@Test
	public void aboutShowsSections() {
		assertEquals("((() (((('About' (('Simple') (icon 'Icon') ('3) ' 'Numbered')) (('Plain'))))))))",
				content(Robolectric.buildActivity(About.class).setup().get()));
	}

	@Test
	public void glMenuShowsLogoAndButtons() {
		assertEquals("((view ((icon) (((('Settings')))))))", content(Robolectric.buildActivity(GlMenu.class).setup().get()));
	}

	@Test
	public void menuWithoutLogoRotates() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Checks that, with no logo, the layout after a configuration change dumps as empty groups
		// only.
		menu.onConfigurationChanged(new Configuration(menu.getResources().getConfiguration()));
		assertEquals("((() (((())))))", content(menu));
	}

	@Test
	public void otherAppsOpensStore() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// onClick is called with a null view; the test expects a store search to start and the
		// message to be logged.
		new OtherAppsClickListener(menu).onClick(null);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Dorlavia", intent.getDataString());
		assertTrue(logged("Other Apps from Menu"));
	}

	@Test
	public void adsFollowLifecycle() {
		ActivityController<Ads> c = Robolectric.buildActivity(Ads.class).setup();
		// The ad controller and its two managers are private and are read by field name, so
		// renaming those fields breaks this test.
		Object ads = ReflectionHelpers.getField(c.get(), "adController");
		unnamed.AdBannerManager banner = ReflectionHelpers.getField(ads, "adBannerManager");
		unnamed.AdInterstitialManager interstitial = ReflectionHelpers.getField(ads, "adInterstitialManager");
		c.pause();
		assertEquals("paused paused", banner.state + " " + interstitial.state);
		c.resume();
		assertEquals("resumed resumed", banner.state + " " + interstitial.state);
		Configuration config = new Configuration(c.get().getResources().getConfiguration());
		c.get().onConfigurationChanged(config);
		// The banner must keep the very Configuration object passed on, which is checked by
		// identity.
		assertSame(config, banner.configuration);
		// The activity is taken down through pause and stop before destroy, as the system would do
		// it.
		c.pause().stop().destroy();
		assertEquals("destroyed destroyed", banner.state + " " + interstitial.state);
	}

	@Test
	public void installReferrerIsLogged() {
		var context = RuntimeEnvironment.getApplication();
		// The broadcast is limited to this package, and the main looper is idled so the receiver
		// runs before the log is checked.
		context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName())
				.putExtra("referrer", "utm_source=test"));
		shadowOf(context.getMainLooper()).idle();
		assertTrue(logged("Install referrer: utm_source=test"));
	}
}
