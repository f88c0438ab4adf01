/*
 * Shows a screen that loads a ticket's HTML into a WebView and then either prints it or shares it
 * as a PNG image. onCreate reads ticket_id and menu_action from the intent and shows a blocking
 * progress dialog. For a share whose PNG already exists it reuses the static HTML or the saved
 * file; otherwise it wipes the cache directory and downloads the HTML through DownloadTicketHTML.
 * When the page finishes loading, PrintWebClient sends it to the system print service for PRINT,
 * or schedules WebViewRunnable to draw it into a bitmap, save it and open a share chooser for
 * SHARE. The static fields outlive the activity and are shared across instances.
 */
package in.redbus.android.printer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.root.ToolbarActivity;
import in.redbus.android.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

@Deprecated
public class PrintTicketActivity extends ToolbarActivity implements DownloadTicketHTML.Callback {

    /**
     * Created in onCreate and used as the content view; PrintDocumentAdapterWrapper.onFinish
     * destroys it and sets it to null.
     */
    public WebView webView;
    /**
     * Screen size in pixels, filled in onCreate while still 0 and used as the snapshot size when
     * the WebView measures to zero.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Last downloaded HTML, static so a later share of the same ticket can redraw it without a
     * network call; onCreate clears it whenever it takes the download path.
     */
    public static String cachedTicketHtml;
    /**
     * Values of the menu_action extra; PRINT is also the request code for the share chooser.
     */
    public static final int PRINT = 1;
    public static final int SHARE = 2;
    public int menuAction;
    public String ticketId;
    public ProgressDialog progressDialog;
    /**
     * Static so onBackPressed and onDestroy can dispose the pending download; onDestroy then nulls
     * it.
     */
    public static DownloadTicketHTML ticketDownload;

    public class PrintWebClient extends WebViewClient {

        /**
         * Returning false keeps every navigation inside this WebView instead of handing it to
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            int action = menuAction;
            switch (action) {
                case PRINT: {
                    // The job is named from the app name plus _ticket, and the adapter is wrapped
                    // so the dialog and the activity close as the print job advances.
                    PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                    PrintDocumentAdapter printAdapter = new PrintDocumentAdapterWrapper(view.createPrintDocumentAdapter());
                    printManager.print(getString(R.string.app_name) + "_ticket", printAdapter, new PrintAttributes.Builder().build());
                }
                break;

                case SHARE: {
                    // The capture runs 500 ms after the load finishes, and the runnable holds the
                    // activity only weakly.
                    webView.postDelayed(new WebViewRunnable(PrintTicketActivity.this), 500L);
                }
                break;
            }
        }
    }

    /**
     * Deletes children depth-first and then the file itself, returning false at the first child
     * that cannot be deleted and leaving the rest in place; a plain file gets a single delete.
     */
    public static boolean deleteRecursively(File fileAndDirectory) {
        if (fileAndDirectory.isDirectory()) {
            String[] children = fileAndDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(fileAndDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return fileAndDirectory.delete();
    }

    @Override
    public void onBackPressed() {
        // Disposing the download stops its callbacks from reaching this finishing activity.
        super.onBackPressed();
        DownloadTicketHTML downloadTicketHTML = ticketDownload;
        if (downloadTicketHTML != null) {
            downloadTicketHTML.cancelRequest();
        }
    }

    @Override
    public void onDestroy() {
        DownloadTicketHTML downloadTicketHTML = ticketDownload;
        if (downloadTicketHTML != null) {
            downloadTicketHTML.cancelRequest();
            ticketDownload = null;
        }
        super.onDestroy();
    }

    /**
     * Shares the PNG at cacheDir/redbus_Tickets/<ticketId>.png through a FileProvider whose
     * authority is the package name. Any failure is logged and recorded with Crashlytics, and the
     * dialog is dismissed either way.
     */
    public final void shareTicketImage() {
        try {
            File dir = new File(getCacheDir(), "redbus_Tickets");
            File file = new File(dir, ticketId + ".png");

            Uri imageUri = FileProvider.getUriForFile(
                    PrintTicketActivity.this,
                    getPackageName(), file);

            if (imageUri !=null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Grants the receiving app read access to the content URI, since the file sits in
                // this app's private cache.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Request code PRINT sends the chooser's return to onActivityResult, which closes
                // this screen.
                startActivityForResult(Intent.createChooser(shareIntent, "Choose an app"), PRINT);
            }
        } catch (Exception e) {
            L.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        progressDialog.dismiss();
    }

    public static class WebViewRunnable implements Runnable {
        public final WeakReference activityRef;

        public WebViewRunnable(PrintTicketActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void run() {
            // Runs on the main thread after the delay, and does nothing if the activity was
            // collected, is finishing or is destroyed.
            PrintTicketActivity activity = (PrintTicketActivity) activityRef.get();

            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                WebView snapShotWebView = activity.webView;
                // UNSPECIFIED on both axes lets the WebView pick its own content size; a zero
                // result falls back to the screen size, so a 0x0 measure gives a screenWidth by
                // screenHeight image.
                snapShotWebView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int specifiedWidth = snapShotWebView.getMeasuredWidth();
                int specifiedHeight = snapShotWebView.getMeasuredHeight();

                specifiedWidth = (specifiedWidth <= 0) ? screenWidth : specifiedWidth;
                specifiedHeight = (specifiedHeight <= 0) ? screenHeight : specifiedHeight;

                // Laying out at the measured size sets the area that draw will render.
                snapShotWebView.layout(0, 0, specifiedWidth, specifiedHeight);
                snapShotWebView.setDrawingCacheEnabled(false);
                snapShotWebView.buildDrawingCache();

                // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 5000 capture needs about 21.6
                // MB.
                Bitmap b = Bitmap.createBitmap(specifiedWidth, specifiedHeight, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                Paint paint = new Paint();
                c.drawBitmap(b, 0, b.getHeight(), paint);

                // The WebView renders itself through the canvas into bitmap b.
                snapShotWebView.draw(c);


                try {
                    File dir = new File(activity.getCacheDir(), "redbus_Tickets");
                    dir.mkdirs();
                    // The same path that onCreate and shareTicketImage build from ticketId.
                    File file = new File(dir + "/" + activity.ticketId + ".png");
                    FileOutputStream stream = new FileOutputStream(file);
                    // PNG is lossless, so Bitmap.compress ignores the quality value 100.
                    b.compress(Bitmap.CompressFormat.PNG, 100, stream);

                    stream.close();
                    b = null;
                    // Sharing starts only after the stream is closed, so the provider serves a
                    // complete file.
                    activity.shareTicketImage();
                } catch (FileNotFoundException e) {
                    L.e(e);
                } catch (IOException e) {
                    L.e(e);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the share chooser uses this request code, and the result code is ignored, so
        // cancelling the chooser also closes the screen.
        if(requestCode == PRINT) {
            progressDialog.dismiss();
            finish();
        }
    }

    /**
     * Forwards each print callback to the WebView's own adapter and adds steps: it dismisses the
     * dialog after a write, and when the job finishes it tears down the WebView and closes the
     * activity.
     */
    public class PrintDocumentAdapterWrapper extends PrintDocumentAdapter {

        public final PrintDocumentAdapter delegate;

        public PrintDocumentAdapterWrapper(PrintDocumentAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             LayoutResultCallback callback,
                             Bundle metadata) {
            delegate.onLayout(oldAttributes, newAttributes, cancellationSignal,
                    callback, metadata);
        }

        @Override
        public void onStart() {
            delegate.onStart();
        }

        @Override
        public void onWrite(PageRange[] pages,
                            ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            delegate.onWrite(pages, destination, cancellationSignal, callback);
            // The dialog is dismissed once the write has been handed to the delegate.
            progressDialog.dismiss();
        }

        @Override
        public void onFinish() {
            delegate.onFinish();
            // onFinish is the last call of a print job; after this the webView field is null and
            // nothing else in the activity may use it.
            webView.destroy();
            webView = null;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    // This must run before any WebView is created so the snapshot can draw the whole page rather
    // than only the visible part.
    if( MemCache.getFeatureConfig().isPilgrimageTicketSharable()) {
            WebView.enableSlowWholeDocumentDraw();
    }
        // The fields are static, so the display size is read only once per process.
        if (screenWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        progressDialog = new ProgressDialog(this);
        // Not cancelable by the user; the error callbacks, share, print write or chooser return
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.print_dialog_text));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();

        if (getIntent() != null) {
            ticketId = getIntent().getStringExtra("ticket_id");
            // A missing extra gives -1, which titles the screen Share but matches neither case in
            // onPageFinished.
            menuAction = getIntent().getIntExtra("menu_action",-1);
        }
        if(menuAction == PRINT) {
            setTitle(getString(R.string.print));
        } else {
            setTitle(getString(R.string.share));
        }

        webView = new WebView(this);
        // A wide viewport with overview mode scales the page to fit the view's width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new PrintWebClient());

        File dir = new File(getCacheDir(), "redbus_Tickets");
        File file = new File(dir + "/" + ticketId + ".png");
        // Reuse path: a PNG for this ticket already exists. If the HTML is still in memory it is
        // reloaded, redrawn and rewritten; otherwise the saved PNG is shared directly with no
        // download.
        if (file.exists() && menuAction == SHARE) {
            if (cachedTicketHtml != null) {
                webView.loadDataWithBaseURL(null, cachedTicketHtml, "text/HTML", "UTF-8", null);
            } else {
                shareTicketImage();
            }
        } else {
            // Download path: the whole cache directory is wiped, taking saved ticket images with
            // it, and deletion errors are swallowed so the download still starts.
            cachedTicketHtml = null;
            try {
                File directory = this.getCacheDir();
                if (directory != null && directory.isDirectory()) {
                    deleteRecursively(directory);
                }
            } catch (Exception e) {
            }
            ticketDownload = new DownloadTicketHTML(ticketId, this);
            // The result arrives in onJourneyDownloaded or one of the error callbacks on the main
            // thread.
            ticketDownload.getData(112);
        }
        setContentView(webView);
    }

    @Override
    public void onDataErrorObject(int requestId, Object object) {
        // Each failure callback shows a toast, dismisses the dialog and ends the screen.
        Utils.showToast(this, getString(R.string.oops_something_went_wrong));
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onError(int requestId) {
        Utils.showToast(this, getString(R.string.oops_something_went_wrong));
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onNetworkNotAvailable(int requestId) {
        Utils.showToast(this, getString(R.string.internet_error));
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onJourneyDownloaded(String ticketHTML) {
        // Keeps the HTML for a later share and loads it; PrintWebClient.onPageFinished then
        // carries out the chosen action.
        if (ticketHTML != null) {
            cachedTicketHtml = ticketHTML;
            webView.loadDataWithBaseURL(null, ticketHTML, "text/HTML", "UTF-8", null);
        }
    }
}
