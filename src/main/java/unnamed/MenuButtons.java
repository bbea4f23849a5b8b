/*
 * Builds a vertical, centred LinearLayout and appends one new button to it on every createButton
 * call. Each button's text size is set in scaled pixels and its colour from AppSettings, both read
 * at that moment under the current key fields. Reassigning the keys therefore styles only buttons
 * made later; existing buttons keep their look.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Style;

/**
 * The menu's column of buttons, each styled by the settings under textSizeKey and textColorKey.
 */
public class MenuButtons {

	public String textSizeKey = "style.text.size";

	public String textColorKey = "style.text.title.color";

	public final LinearLayout container;

	private final Activity activity;

	public MenuButtons(Activity activity) {
		this.activity = activity;
		container = Style.createLinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
	}

	public View getView() {
		return container;
	}

	public Button createButton() {
		AppSettings settings = AppSettings.getInstance();
		Button button = new Button(activity);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getInt(textSizeKey));
		button.setTextColor(settings.getColor(textColorKey));
		container.addView(button);
		return button;
	}

	public Button getButton() {
		// This does not look up an existing button: each call adds another button to the
		// container.
		return createButton();
	}
}
