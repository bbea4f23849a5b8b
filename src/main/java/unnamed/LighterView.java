/*
 * Draws the lighter from its controller's state and the current settings on every frame, and turns
 * touches into controller actions. onSizeChanged lays out the body, lid, chimney and wheel
 * rectangles from the view size. onDraw paints them, then the flame while it burns and fading
 * smoke for SMOKE_MILLIS after it goes out. While running, the view keeps requesting frames as
 * long as a flame or smoke shows, and onResume and onPause start and stop that loop. A private
 * listener redraws on lid, light and extinguish changes and starts the smoke clock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorlavia.lighter.Preferences;

/**
 * The lighter, drawn from the settings: body, skin grid, engraving, lid, wheel, flame and smoke.
 * A tap on the lid opens or closes it; a downward swipe from the wheel, at least the spark
 * sensibility long in dp, sparks.
 */
public class LighterView extends View {

	/**
	 * Smoke lasts one and a half seconds after the flame goes out.
	 */
	static final long SMOKE_MILLIS = 1500;

	private final SharedPreferences prefs;

	private final LighterController controller;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF body = new RectF();

	private final RectF closedLid = new RectF();

	private final RectF openLid = new RectF();

	private final RectF chimney = new RectF();

	private final RectF wheel = new RectF();

	/**
	 * Reused for the flame oval so onDraw allocates no rectangle.
	 */
	private final RectF shape = new RectF();

	private float downX, downY;

	/**
	 * Starts one full smoke period in the past so no smoke shows at first: (now + 1500) / 1500 is
	 * at least 1.
	 */
	private long smokeStart = -SMOKE_MILLIS;

	private boolean running;

	public LighterView(Context context, SharedPreferences prefs, LighterController controller) {
		super(context);
		this.prefs = prefs;
		this.controller = controller;
		controller.addListener(new ControllerListener() {
			@Override
			public void onLidChanged(boolean open) {
				invalidate();
			}

			@Override
			public void onLight() {
				invalidate();
			}

			@Override
			public void onExtinguish() {
				// The smoke clock starts when the flame goes out, and onDraw fades the smoke over
				// SMOKE_MILLIS from then.
				smokeStart = SystemClock.uptimeMillis();
				invalidate();
			}
		});
	}

	public void onResume() {
		running = true;
		// Restarts the frame loop, which onDraw continues only while running is true.
		invalidate();
	}

	public void onPause() {
		// Stops requesting new frames; controller changes still invalidate the view.
		running = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The width is the smaller of 40% of the view width and 28% of its height; on a 1000 by
		// 2000 view, 400 against 560 gives 400.
		float width = Math.min(w * 0.4f, h * 0.28f);
		float lidHeight = width * 0.7f;
		float cx = w / 2f;
		// The body's bottom sits at 92% of the height and the body is 1.35 widths tall, so on that
		// view it runs from 1300 to 1840.
		body.set(cx - width / 2, h * 0.92f - width * 1.35f, cx + width / 2, h * 0.92f);
		closedLid.set(body.left, body.top - lidHeight, body.right, body.top);
		// The open lid stands just right of the body, one width tall and lidHeight wide.
		openLid.set(body.right + width * 0.05f, body.top - width, body.right + width * 0.05f + lidHeight, body.top);
		chimney.set(cx - width * 0.25f, body.top - lidHeight * 0.8f, cx + width * 0.3f, body.top);
		// The wheel sits left of the chimney, between 60% and 5% of the lid height above the body.
		wheel.set(body.left + width * 0.04f, body.top - lidHeight * 0.6f, chimney.left - width * 0.04f, body.top - lidHeight * 0.05f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		fill(canvas, body, Preferences.getLighterColor(prefs));
		drawGrid(canvas);
		drawEngraving(canvas);
		// When open, the chimney, wheel and open lid are shown; when closed, only the closed lid,
		// which covers the area where they sit.
		if (controller.state.open) {
			fill(canvas, chimney, Preferences.getLighterColor(prefs));
			fill(canvas, wheel, Preferences.getWheelColor(prefs));
			fill(canvas, openLid, Preferences.getLighterColor(prefs));
		} else {
			fill(canvas, closedLid, Preferences.getLighterColor(prefs));
		}
		float cx = chimney.centerX();
		if (controller.state.active) {
			// The flame height swings by 6% either way on a sine of time, with a full cycle about
			// every 377 ms.
			float flicker = 1 + 0.06f * (float) Math.sin(now / 60.0);
			// With a 400 px body and flame size 100, the flame is 520 px tall before flicker.
			float height = body.width() * 1.3f * Preferences.getFlameSize(prefs) / 100 * flicker;
			shape.set(cx - body.width() * 0.18f, chimney.top - height, cx + body.width() * 0.18f, chimney.top);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Preferences.getFlameColor(prefs));
			canvas.drawOval(shape, paint);
		}
		// The fraction of the smoke period that has passed: 750 ms after the flame goes out it is
		// 0.5, giving alpha 80 and puffs risen half a body width further.
		float smoke = (now - smokeStart) / (float) SMOKE_MILLIS;
		if (smoke < 1) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Preferences.getSmokeColor(prefs));
			// setAlpha comes after setColor because setColor replaces the alpha with the colour's
			// own.
			paint.setAlpha((int) (160 * (1 - smoke)));
			for (int i = 0; i < 3; i++) {
				float rise = body.width() * (0.3f + i * 0.35f + smoke);
				canvas.drawCircle(cx + (i - 1) * body.width() * 0.08f, chimney.top - rise, body.width() * (0.08f + 0.1f * smoke), paint);
			}
		}
		// Keeps animating only while something moves; once the smoke has faded and no flame burns,
		// frames stop until the next invalidate.
		if (running && (controller.state.active || smoke < 1)) {
			postInvalidateOnAnimation();
		}
	}

	private void fill(Canvas canvas, RectF rect, int color) {
		// Corners scale with the body, so the look is the same at any size.
		float corner = body.width() * 0.06f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRoundRect(rect, corner, corner, paint);
		// a thin shadow outline keeps parts of the same colour apart
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(0x60000000);
		canvas.drawRoundRect(rect, corner, corner, paint);
	}

	/**
	 * Skin 1: vertical stripes; skin 2: plain (its grid takes the lighter colour); skin 3: squares.
	 */
	private void drawGrid(Canvas canvas) {
		int skin = Preferences.getSkinIndex(prefs);
		// Eight columns across the body; the step also sets the line width, a fifth of a column
		// but at least 1 px.
		float step = body.width() / 8;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(1, step / 5));
		paint.setColor(Preferences.getGridColor(prefs));
		// The -1 margin keeps a rounding leftover from putting a line on the right edge.
		for (float x = body.left + step; x < body.right - 1; x += step) {
			canvas.drawLine(x, body.top, x, body.bottom, paint);
		}
		// Every skin but 1 adds horizontal lines, which turn the stripes into squares.
		if (skin != 1) {
			for (float y = body.top + step; y < body.bottom - 1; y += step) {
				canvas.drawLine(body.left, y, body.right, y, paint);
			}
		}
	}

	private void drawEngraving(Canvas canvas) {
		String text = Preferences.getText(prefs);
		// A blank or space-only engraving draws nothing.
		if (text.trim().isEmpty()) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Preferences.getMessageColor(prefs));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(body.width() * 0.16f);
		float width = paint.measureText(text);
		// Text wider than 90% of the body is scaled down to fit: 500 px of text on a 400 px body
		// goes from size 64 to about 46.
		if (width > body.width() * 0.9f) {
			paint.setTextSize(paint.getTextSize() * body.width() * 0.9f / width);
		}
		// The baseline is at the body's centre, so the text sits just above the middle.
		canvas.drawText(text, body.centerX(), body.centerY(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			// A tap is tested against whichever lid is showing.
			RectF lid = controller.state.open ? openLid : closedLid;
			RectF wheelZone = new RectF(wheel);
			// The swipe zone extends one wheel width to each side and half the wheel height above
			// and below it.
			wheelZone.inset(-wheel.width(), -wheel.height() / 2);
			// A tap is a move shorter than the system touch slop that starts on the lid, and it
			// wins over a spark.
			if (Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop() && lid.contains(downX, downY)) {
				controller.toggleLid();
			} else if (wheelZone.contains(downX, downY)
					&& dy >= ScreenUtil.dpToPx(getContext(), Preferences.getSparkSensibility(prefs))) {
				controller.spark();
			}
		}
		// Always consumes the event, so the view goes on receiving UP after DOWN.
		return true;
	}
}
