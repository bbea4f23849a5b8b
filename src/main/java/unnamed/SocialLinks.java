/*
 * Opens a link stored in AppSettings in whichever app handles ACTION_VIEW for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class SocialLinks {

	/**
	 * Opens the Facebook page whose address is the facebook.url setting.
	 */
	public static void open(Activity activity) {
		openSetting(activity, "facebook.url");
	}

	static void openSetting(Activity activity, String key) {
		// The setting is parsed as a URI exactly as stored; startActivity throws when no app can
		// open it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.getInstance().getString(key))));
	}
}
