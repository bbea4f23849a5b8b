/*
 * Stacks two FrameLayout slots vertically: the top slot wraps its content and the centre slot
 * takes the remaining height. setTop and setCenter empty a slot before adding the new view, so
 * each slot holds at most one child.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout with a top slot and a centre slot that fills the rest of the screen.
 */
public class ContentLayout extends LinearLayout {

	private final FrameLayout top;

	private final FrameLayout center;

	public ContentLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		top = new FrameLayout(context);
		center = new FrameLayout(context);
		addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A height of 0 with weight 1 makes the centre fill whatever the top slot leaves.
		addView(center, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setTop(View view) {
		replace(top, view);
	}

	public void setCenter(View view) {
		replace(center, view);
	}

	private static void replace(FrameLayout slot, View view) {
		slot.removeAllViews();
		slot.addView(view);
	}
}
