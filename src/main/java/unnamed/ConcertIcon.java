/*
 * Makes an ImageView with 8dp padding on every side and the concert.mode message as its content
 * description; the caller sets the image and the click.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

/**
 * The concert mode lock; the lighter screen sets its image and its click.
 */
public final class ConcertIcon {

	public static ImageView create(Activity activity) {
		ImageView icon = new ImageView(activity);
		int padding = ScreenUtil.dpToPx(activity, 8);
		icon.setPadding(padding, padding, padding, padding);
		icon.setContentDescription(Messages.get("concert.mode"));
		return icon;
	}
}
