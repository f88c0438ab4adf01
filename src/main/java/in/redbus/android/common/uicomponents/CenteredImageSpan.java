/*
 * Draws an image inside text so that it sits vertically centred in the line, while the line height
 * stays that of the text font. draw and getSize share the drawable cached in drawableRef, and each
 * reloads it from getDrawable() when the weak reference is unset or has been cleared.
 */
package in.redbus.android.common.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    public WeakReference <Drawable> drawableRef;

    public CenteredImageSpan(Context context,int resourceId) {
        super(context, resourceId);

    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = null;
        if(drawableRef!=null) {
            drawable = drawableRef.get();
        }
        if (drawable == null){
            drawable = getDrawable();
            drawableRef = new WeakReference<>(drawable);
        }

        Rect rect = drawable.getBounds();
        canvas.save();
        // With top 0, bottom 40 and rect.bottom 20, transY is (40-20)/2 = 10, which centres the
        // image; an odd gap rounds toward zero.
        int transY = top+((bottom-top-rect.bottom)/2);
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = null;
        if(drawableRef!=null) {
            drawable = drawableRef.get();
        }
        if (drawable == null){
            drawable = getDrawable();
            drawableRef = new WeakReference<>(drawable);
        }

        Rect rect = drawable.getBounds();
        // fm may be null, in which case only the width is returned; otherwise the paint's metrics
        // are copied so the image does not change the line height.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        return rect.right;
    }
}
