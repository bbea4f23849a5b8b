/*
 * Display helpers: the default display's size, dp to pixel conversion rounded to the nearest
 * pixel, and bitmap decoding from resources with optional scaling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

public final class ScreenUtil {

	public static Point getDisplaySize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	public static int dpToPx(Context context, int dp) {
		// Example: 48 dp at density 1.5 gives 72 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static Bitmap loadBitmap(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}

	public static Bitmap loadBitmap(Resources resources, int id, int width, int height) {
		Bitmap bitmap = loadBitmap(resources, id);
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// createScaledBitmap may return its input when the size already matches. The source is
		// recycled only when a different bitmap came back, so the bitmap returned to the caller is
		// always usable.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}
}
