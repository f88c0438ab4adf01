/*
 * A TextView whose constructor sets up a red paint with stroke width 7 and measures the app
 * currency symbol's pixel bounds with the view's own text paint. Drawing is left entirely to
 * TextView.
 */
package in.redbus.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import in.redbus.android.App;

public class CrossBarText extends TextView {

	public CrossBarText(Context context, AttributeSet attrs) {
		super(context, attrs);
		Paint paint = new Paint();
		paint.setStrokeWidth(7);
		paint.setColor(Color.RED);
		Rect bounds = new Rect();
		Paint textPaint = this.getPaint();
		String text = App.getAppCurrencyUnicode();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		int height = bounds.height();

		int width = bounds.width();
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
