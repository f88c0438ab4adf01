/*
 * Fetches an image from a URL off the main thread and shows it in an ImageView, keeping a
 * ProgressBar visible while the fetch runs. onPreExecute shows the bar, doInBackground passes the
 * first URL to loadBitmap with a source density of 240, and onPostExecute hides the bar and sets
 * the bitmap only when decoding produced one. loadBitmap is static, so it can also be called
 * directly; it opens the stream through Firebase Performance's URL wrapper and closes it with
 * try-with-resources.
 */
package com.cyveria.wom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    ImageView bmImage;
    Context context;
    ProgressBar progressBar;

    public DownloadImageTask(Context context, ImageView bmImage, ProgressBar progressBar) {
        this.bmImage = bmImage;
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
    }

    protected Bitmap doInBackground(String... urls) {
        String urldisplay = urls[0];
        // Only urls[0] is used; any further arguments are ignored.
        return loadBitmap(context, urldisplay, 240);
    }

    protected void onPostExecute(Bitmap result) {
        progressBar.setVisibility(View.GONE);
        // A null result leaves the view's current image unchanged, though the bar is still hidden.
        if(result != null)
            bmImage.setImageBitmap(result);
    }

    /**
     * Returns null when the URL cannot be opened or the stream cannot be decoded.
     */
    public static Bitmap loadBitmap(Context context, String url, int targetDensity) {
        Bitmap bitmap = null;
        if (context != null) {
            DisplayMetrics DM = context.getResources().getDisplayMetrics();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Declaring the image as targetDensity dpi and targeting the screen's dpi makes the
            // decoder scale it: with 240 on a 480 dpi screen, a 100x100 image decodes to 200x200.
            options.inDensity = targetDensity;
            options.inScreenDensity = DM.densityDpi;
            options.inTargetDensity = DM.densityDpi;
            try {
                URL myFileUrl = new URL(url);
                try (InputStream in = FirebasePerfUrlConnection.openStream(myFileUrl)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {

            }
        } else {
            // Without a context there are no display metrics, so the image decodes at its own size
            // with no density scaling.
            try {
                URL myFileUrl = new URL(url);
                try (InputStream in = FirebasePerfUrlConnection.openStream(myFileUrl)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
