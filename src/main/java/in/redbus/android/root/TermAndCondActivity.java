/*
 * Shows the page named by the intent's URL extra in a WebView, titled with the intent's title
 * extra or a terms-and-conditions string. onCreate logs an analytics event, inflates the layout,
 * shows a progress bar, and picks the title. It then loads the URL into a JavaScript-enabled
 * WebView whose client keeps link taps inside it and hides the progress bar when a page finishes.
 * Back and the toolbar's up button both close the screen with a slide animation.
 */
package in.redbus.android.root;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.lorralin.core.utils.L;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.util.Utils;

public class TermAndCondActivity extends BaseActivityK {
    /**
     * Intent extras, read once in onCreate; stays null when the intent carries none.
     */
    public Bundle extras;

    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish so the closing uses this slide pair instead of the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpTandCEvent();
        setContentView(R.layout.activity_term_and_cond);
        WebView webView = findViewById(R.id.webViewTC);
        ProgressBar progressBarTC = findViewById(R.id.progress);
        progressBarTC.setVisibility(View.VISIBLE);

        // getSupportActionBar returns null when the theme has no action bar; the resulting
        // exception is logged instead of stopping onCreate.
        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

            L.e(e);
        }

        String title = this.getString(R.string.terms_and_conds);

        if (getIntent() != null) {
            extras = this.getIntent().getExtras();
        }

        if (extras != null) {
            String tempTitle = extras.getString("title");
            // A missing or empty title extra keeps the default, so a title of "" still shows the
            // terms_and_conds string.
            if (tempTitle != null && !tempTitle.isEmpty()) {
                title = extras.getString("title");
            }
        }

        setTitle(title);

        if (extras != null) {
            String URL = (String) extras.get("URL");
            if (URL != null) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(URL);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loading the tapped url into the same view and returning true keeps
                        // navigation inside this WebView instead of passing the link to another
                        // app.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Fires for every finished page, including ones reached by link taps;
                        // hiding an already hidden bar has no effect.
                        progressBarTC.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // Super still runs for every item, including home after finish has been called.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop runs whenever the activity leaves the foreground, not only when it is being
        // destroyed.
        Utils.destroyWebViewToSetDefaultLanguage(this);
    }

}
