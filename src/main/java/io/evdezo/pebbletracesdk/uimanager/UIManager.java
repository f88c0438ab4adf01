/*
 * Static UI helpers. They forward view, fragment and change events to VisualizerHelper and load
 * images through ImageLoader after swapping a density tag into the URL. They also keep one
 * blocking progress dialog in a static field and schedule repeated shake animations on a view.
 */
package io.evdezo.pebbletracesdk.uimanager;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import io.evdezo.media.image.ImageLoader;
import io.evdezo.pebbletracesdk.R;
import io.evdezo.visualizer.VisualizerHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class UIManager {
    /**
     * Token in image URLs that getActualURL replaces with the device's density bucket name.
     */
    private static String URL_PLACEHOLDER = "[variant]";
    /**
     * Cached density bucket, set on the first getActualURL call from that call's Context and
     * reused afterwards.
     */
    private static String density = null;
    public static ProgressDialog dialog;

    public static void applyUIChangePost(Object params, Object control, int callType) {
        VisualizerHelper.applyChangePost(params, control, callType);
    }

    public static void applyUIChangePre(Object params, Object control, int callType) {
        VisualizerHelper.applyChangePre(params, control, callType);
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Example: on a 320 dpi screen (DENSITY_XHIGH), "img_[variant].png" becomes "img_xhdpi.png".
     * Densities not listed, such as 420 dpi, fall to "hdpi". String.replace swaps every
     * occurrence, and a null url throws NullPointerException.
     */
    public static String getActualURL(Context context, String url)
    {
        if(density == null)
        {
            switch (context.getResources().getDisplayMetrics().densityDpi)
            {
                case DisplayMetrics.DENSITY_LOW:
                    density = "ldpi";
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    density = "mdpi";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    density = "hdpi";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    density = "xhdpi";
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    density = "xxhdpi";
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    density = "xxxhdpi";
                    break;
                default:
                    density = "hdpi";
            }
        }

        return url.replace(URL_PLACEHOLDER, density);
    }

    public static void onClickPre(View target) {
        VisualizerHelper.onClick(target);
    }

    public static void onFragmentCreated(Object control, Object savedBundle) {
        VisualizerHelper.onFragmentCreated(control, savedBundle);
    }

    public static void setImage(ImageView imageView, File file) {
        if(imageView == null || file == null) {
            return;
        }
        // A local file goes straight to the loader as a file URI, with no density substitution.
        ImageLoader.getInstance().load(Uri.fromFile(file).toString(), imageView);
    }

    public static void setImage(ImageView imageView, String url) {
        if (imageView == null || url == null) {
            return;
        }
        Context context = imageView.getContext();
        ImageLoader.getInstance().load(getActualURL(context, url), imageView);
    }

    public static void shakeView(View view, long duration, int repetition) {
        new ShakeAnimator(view, duration, repetition).postShake();
    }

    /**
     * The earlier dialog is dismissed first, because the static field is about to be overwritten
     * and its reference would be lost.
     */
    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Not cancelable, so it stays up until dismissProgressDialog or another showProgressDialog
        // closes it.
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(false);
        dialog.show();
    }

    private static class ShakeAnimator implements Animation.AnimationListener, Runnable {
        /**
         * Shared by all animators and created by the first constructor call, so it posts to the
         * Looper of the thread that made it; new Handler() throws on a thread without a Looper.
         */
        private static Handler handler = null;
        long delay = 5;
        int repeatCount = 5;
        private WeakReference<View> viewRef;

        public ShakeAnimator(View view, long delay, int repetition) {
            if (handler == null)
            {
                handler = new Handler();
            }
            this.viewRef = new WeakReference<>(view);
            this.repeatCount = repetition;
            this.delay = delay;
        }

        public void postShake() {
            // Each shake starts 1000 ms after this call, so shakes are spaced by one second plus
            // the animation length.
            handler.postDelayed(this, 1000);
        }

        public void onAnimationEnd(Animation animation) {
            if (repeatCount > 0) {
                postShake();
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            // Counting down at start and checking at end means repetition 3 gives three shakes (2,
            // 1, 0 left). Repetition 0 still gives one shake, since the first post is
            // unconditional.
            repeatCount--;
        }

        public void run() {
            // Only a weak reference is held, so a collected view ends the chain: no animation
            // starts, and no end callback posts again. Load or start failures are swallowed and
            // end the chain the same way.
            View view = viewRef.get();
            if (view != null) {
                try {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake);
                    shakeAnimation.setAnimationListener(this);
                    view.startAnimation(shakeAnimation);
                } catch (Throwable th) {

                }
            }
        }
    }
}
