/*
 * Scales a bitmap to fit an app area according to the drawable's intrinsic aspect ratio. It
 * returns a new ARGB_8888 bitmap with the scaled image drawn shifted by half the leftover space.
 * The chosen width, height and offsets stay in the fields after each call.
 */
package in.redbus.android.util.animations.tutorialcoreanimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

class MovableBitmapGenerator {
    public Bitmap bitmap;
    public Context context;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;

    public Bitmap createBitmap(Context context, Bitmap actualBitmap, int measuredWidth, int measuredHeight, int widthOfContainer, int heightOfContainer, int appWidth, int appHeight, Drawable drawable) {
        // The ratio is intrinsic width over intrinsic height, divided as a double, so 400 by 200
        // gives 2.
        float aspectRatio = (float) (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0));
        this.context = context;
        width = widthOfContainer;
        height = heightOfContainer;
        // A wide image fills appWidth. Intrinsic 400 by 200 with appWidth 1000 gets height 500,
        // which fits a container 600 high, and appHeight 800 then gives offsetY 300, so the image
        // is drawn 150 px down. A tall or square image fills appHeight instead and is capped by
        // the container width.
        if (aspectRatio > 1) {
            this.width = appWidth;
            this.height = (int) (this.width / aspectRatio);
            if (this.height > heightOfContainer) {
                this.height = heightOfContainer;
            } else {
                this.offsetY = appHeight - this.height;
            }
        } else {
            this.height = appHeight;
            this.width = (int) (this.height * aspectRatio);
            if (this.width > widthOfContainer) {
                this.width = widthOfContainer;
            } else {
                this.offsetX = appWidth - this.width;
            }
        }
        // The scaled image is copied into a mutable bitmap and cleared to transparent, and then
        // the image is drawn again with the offsets applied.
        bitmap = Bitmap.createScaledBitmap(actualBitmap, this.width, this.height, false).copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(bitmap);
        c.drawColor(0, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap2 = Bitmap.createScaledBitmap(actualBitmap, this.width, this.height, false);
        c.drawBitmap(bitmap2, offsetX / 2F, offsetY / 2F , paint);
        return bitmap;
    }

    public MovableBitmapGenerator() {
    }

    public Bitmap createDevBitmap(Context context, Bitmap actualBitmap, int widthOfContainer, int heightOfContainer, int appWidth, int appHeight, Drawable drawable) {
        float aspectRatio = (float) (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0));
        this.context = context;
        // A zero container size falls back to the app size.
        widthOfContainer = (widthOfContainer == 0) ? appWidth : widthOfContainer;
        heightOfContainer = (heightOfContainer == 0) ? appHeight : heightOfContainer;
        width = widthOfContainer;
        height = heightOfContainer;
        // A ratio above 1 derives the height from the container width, and a ratio below 1 derives
        // the width from the container height. A ratio of exactly 1 keeps the container size. A
        // result larger than the intrinsic size is replaced by the app dimension; otherwise the
        // leftover space becomes the offset.
        if (aspectRatio > 1) {
            this.height = (int) (width / aspectRatio);
            if (this.height > drawable.getIntrinsicHeight()) {
                this.height = appHeight;
            } else {
                this.offsetY = heightOfContainer - this.height;
            }
        } else if (aspectRatio < 1 ) {
            this.width = (int) (height * aspectRatio);
            if (this.width > drawable.getIntrinsicWidth()) {
                this.width = appWidth;
            } else {
                this.offsetX = widthOfContainer - this.width;
            }
        }
        // densityDpi / 160 is the pixels-per-dp scale, so the canvas is the app size in dp plus
        // the offsets: 1080 px at 480 dpi gives 360 + offsetX.
        bitmap = Bitmap.createBitmap((int) (appWidth / (this.context.getResources().getDisplayMetrics().densityDpi / 160f))+offsetX, (int) (appHeight /  (this.context.getResources().getDisplayMetrics().densityDpi / 160f))+offsetY
                , Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap bitmap2 = Bitmap.createScaledBitmap(actualBitmap, this.width, this.height, false);
        c.drawBitmap(bitmap2, offsetX / 2, offsetY / 2 , paint);
        return bitmap;
    }
}
