/*
 * Shows one web page in a WebView and reports bus-hire payment outcomes back to the caller as an
 * activity result. onCreate picks the address from the first matching launch extra, or posts form
 * data to a redirection address. It then sets up a chrome client that opens pop-up windows in
 * dialogs, and a view client that sends special URL schemes to other apps and watches each page
 * start for confirmation, failure and home addresses. A progress dialog is shown on every page
 * start and dismissed when a page finishes. Back navigation steps through WebView history first,
 * except for push-launched task roots, which are replaced by the home screen.
 */
package in.redbus.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.Model;
import in.redbus.android.root.RedbusActionBarActivity;

import java.util.HashMap;

public class WebviewActivity extends RedbusActionBarActivity {
    /**
     * Passed as the second argument of getOrderIdFromURL, whose result does not depend on it.
     */
    public static final int DEFAULT_INT = 0;
    public WebView webView;
public ProgressDialog progressDialog;
    /**
     * Loaded only when no launch extra replaces it; onCreate overwrites it with the value of the
     * first matching extra.
     */
    public String url= "http://m.travel.example";
    public String title = "TravelApp";
    public String postData = "";
    /**
     * When this is non-blank after trimming, onCreate posts postData here instead of loading url
     * with headers.
     */
    public String redirectionUrl = "";
    /**
     * Set the first time a page finishes while a redirection address is in use.
     */
    public Boolean redirectionHandled = false;

    @Override
    @android.webkit.JavascriptInterface
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
          setContentView(R.layout.activity_nps);
        // The extras are checked in this fixed order and only the first one present is used. For
        // example, an intent carrying both "url" and "download_ticket" loads the "url" value.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
          }
        else if(getIntent().hasExtra("bushire_quotes")){
            url = getIntent().getStringExtra("bushire_quotes");
        }
        else if(getIntent().hasExtra("intrip_rating")){
            url = getIntent().getStringExtra("intrip_rating");
        }
        else if(getIntent().hasExtra("completed_trip_rating")){
            url = getIntent().getStringExtra("completed_trip_rating");
        }
        else if(getIntent().hasExtra("pay_rem_amount")){
            url = getIntent().getStringExtra("pay_rem_amount");
        }
        else if(getIntent().hasExtra("immigration_tip_url")){
            url = getIntent().getStringExtra("immigration_tip_url");
        }
        else if(getIntent().hasExtra("download_ticket")){
            url = getIntent().getStringExtra("download_ticket");
        }
        else if(getIntent().hasExtra(Constants.BUSHIRE_TERMS_AND_CONDITIONS)){
            url = getIntent().getStringExtra(Constants.BUSHIRE_TERMS_AND_CONDITIONS);
        }
        else if(getIntent().hasExtra(Constants.BUS_HIRE_GO_CARS)){
            url = getIntent().getStringExtra(Constants.BUS_HIRE_GO_CARS);
        }
        else if(getIntent().hasExtra(Constants.BUS_HIRE_DEEP_LINK_URL)){
            url = getIntent().getStringExtra(Constants.BUS_HIRE_DEEP_LINK_URL);
        }
        else if(getIntent().hasExtra(Constants.COVID_GUIDE_LINES_URL)){
            url = getIntent().getStringExtra(Constants.COVID_GUIDE_LINES_URL);
        }
        else if(getIntent().hasExtra(Constants.BOOKING_CANCELLATION_URL)){
          url = getIntent().getStringExtra(Constants.BOOKING_CANCELLATION_URL);
        }
        else if(getIntent().hasExtra(Constants.COMPLETED_TRIP_RATING_URL)){
            url = getIntent().getStringExtra(Constants.COMPLETED_TRIP_RATING_URL);
        }
        else if(getIntent().hasExtra("REDIRECTION_URL")){
            // Only this branch fills postData and redirectionUrl; url keeps its previous value.
            postData = getIntent().getStringExtra("POSTDATA");
            redirectionUrl = getIntent().getStringExtra("REDIRECTION_URL");
        }
        else if (getIntent().hasExtra("bus_hire_terms_and_Conditions")) {
            url = getIntent().getStringExtra("bus_hire_terms_and_Conditions");
        }
        // Wrapped so that any exception here is logged and the page still loads, for example
        // getSupportActionBar returning null when the theme has no action bar.
        try {
            if (getIntent().hasExtra("url_title")) {
                title = getIntent().getStringExtra("url_title");
            }
            setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        	L.e(e);
        }
        // Created before the clients are attached, because onPageStarted shows it and
        // onPageFinished dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_text) + "...");
            webView = (WebView) findViewById(R.id.nps_web_view);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBuiltInZoomControls(false);
            // With multiple-window support on, requests for a new window from the page go to
            // onCreateWindow below instead of navigating in place.
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setWebChromeClient(new WebChromeClient(){
         @Override
         public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
             // Each new window gets a fresh WebView inside its own Dialog. Handing that view back
             // through the WebViewTransport in resultMsg and sending the message lets WebView load
             // the pop-up into it. Returning true reports that the window was created.
             final WebView newWebView = new WebView(WebviewActivity.this);
             newWebView.getSettings().setJavaScriptEnabled(true);
             final Dialog dialog = new Dialog(WebviewActivity.this);
             dialog.setContentView(newWebView);
             dialog.show();
             newWebView.setWebChromeClient(new WebChromeClient(){
                 @Override
                 public void onCloseWindow(WebView window) {
                     // When the pop-up page closes itself, its dialog is dismissed and its WebView
                     // destroyed, so neither stays attached.
                     dialog.dismiss();
                     newWebView.destroy();
                 }
             });
             ((WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
             resultMsg.sendToTarget();
             return true;
         }
     });

            webView.setWebViewClient(new WebViewClient(){

               // Older overload, taking the URL as a string; the request-based overload below
               // repeats the same scheme checks. Keep the two in step when adding a scheme.
               @SuppressWarnings("deprecation")
               @Override
               public boolean shouldOverrideUrlLoading(WebView view, String url) {
                   // Each handled scheme returns true so the WebView does not try to load it
                   // itself; any other URL returns false and loads in place.
                   if (url != null && url.startsWith("market://")) {
                       Intent intent = new Intent(Intent.ACTION_VIEW);
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       intent.setData(Uri.parse(url));
                       startActivity(intent);
                       return true;
                   }
                   if(url != null && url.startsWith("tel:")) {
                       // ActivityNotFoundException is caught here, so a device with no app for
                       // dialling or messaging logs the error instead of crashing.
                       try { startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url))); } catch (ActivityNotFoundException e) { L.e(e); }
                       return true;
                   }
                   if(url != null && url.startsWith("sms:")){
                       try { startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url))); } catch (ActivityNotFoundException e) { L.e(e); }
                       return true;
                   }
                   if(url != null && url.startsWith("mailto:")){
                         Intent intent = new Intent(Intent.ACTION_VIEW);
                       intent.setData(Uri.parse(url));
                       startActivity(intent);
                       return true;
                   }
                   if(url != null && url.startsWith("whatsapp:")){
                       // The link counts as handled even when openInWhatsApp finds the package
                       // missing and starts nothing.
                       openInWhatsApp(url);
                       return true;
                   }

                   return false;
               }

               @Override
               public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                   // getUrl returns a Uri here, so each prefix test runs on its string form.
                   if(request.getUrl() != null && request.getUrl().toString().startsWith("market://")){
                       Intent intent = new Intent(Intent.ACTION_VIEW);
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       intent.setData(request.getUrl());
                       startActivity(intent);
                       return true;
                   }
                   if(request.getUrl() != null && request.getUrl().toString().startsWith("tel:")) {
                       try { startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(request.getUrl().toString()))); } catch (ActivityNotFoundException e) { L.e(e); }
                       return true;
                   }
                   if(request.getUrl() != null && request.getUrl().toString().startsWith("sms:")){
                       try { startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(request.getUrl().toString()))); } catch (ActivityNotFoundException e) { L.e(e); }
                       return true;
                   }
                   if(request.getUrl() != null && request.getUrl().toString().startsWith("mailto:")){
                       Intent intent = new Intent(Intent.ACTION_VIEW);
                       intent.setData(Uri.parse( request.getUrl().toString()));
                       startActivity(intent);
                       return true;
                   }
                   if(request.getUrl() != null && request.getUrl().toString().startsWith("whatsapp:")){
                         openInWhatsApp(request.getUrl().toString());
                       return true;
                   }
                   return false;
               }

              @Override
              public void onPageFinished(WebView view, String url) {
                  // Nothing is dismissed once the activity is finishing, for example after
                  // onPageStarted has set a result and called finish. Both branches dismiss the
                  // dialog; the first one also marks the redirection as handled.
                  if (progressDialog != null && !WebviewActivity.this.isFinishing()) {
                      if(redirectionUrl.trim().length()>0 && !redirectionHandled){
                          redirectionHandled = true;
                          progressDialog.dismiss();
                      }
                      else progressDialog.dismiss();
                  }
              }

              @Override
              public void onPageStarted(WebView view, String url, Bitmap favicon) {
                  // These checks run on page start, so the result reaches the caller before the
                  // page renders. The confirmation address returns orderId with paymentStatus
                  // true. A failed payment address returns QuoteCode with paymentStatus false. The
                  // exact bus-hire root address, compared ignoring case, asks the caller to launch
                  // home. Each branch sets RESULT_OK and finishes.
                  if (url.contains("https://m.travel.example/bushire/confirm.html?id=")) {
                      //callback on success
                      String orderId = getOrderIdFromURL(url, DEFAULT_INT);
                      Intent resultIntent = new Intent();
                      resultIntent.putExtra("orderId", orderId);
                      resultIntent.putExtra("paymentStatus", true);
                      setResult(Activity.RESULT_OK, resultIntent);
                      finish();
                  } else if (url.contains("https://m.travel.example/bushire/payment.html") && (url.contains("status=failed"))) {
                      //callback on failure
                      String quoteCode = getOrderIdFromURL(url, DEFAULT_INT);
                      // A URL without "id=" gives null, which is sent as an empty quote code.
                      if (quoteCode == null) {
                          quoteCode = "";
                      }
                      Intent resultIntent = new Intent();
                      resultIntent.putExtra("QuoteCode", quoteCode);
                      resultIntent.putExtra("paymentStatus", false);
                      setResult(Activity.RESULT_OK, resultIntent);
                      finish();

                  } else if (url.equalsIgnoreCase("https://m.travel.example/bushire/")) {
                      //Launch Home Screen from here.
                      Intent resultIntent = new Intent();
                      resultIntent.putExtra(Constants.SHOULD_LAUNCH_HOME,true);
                      setResult(Activity.RESULT_OK, resultIntent);
                      finish();
                  }
                  // After finish no dialog is shown, so nothing is attached to a window that is
                  // going away.
                  if (WebviewActivity.this.isFinishing()) {
                      return;
                  }
                  progressDialog.show();
              }
           });
        // A non-blank redirection address takes priority: postData is sent as a POST body, encoded
        // with the platform default charset. Otherwise a non-blank url is loaded with headers
        // describing the app, device, country, currency and language.
        if(redirectionUrl.trim().length()>0){
            webView.postUrl(redirectionUrl,postData.getBytes());
        }
        else if(url!=null && url.trim().length()>0) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("os", "Android");
            headers.put("Accept-Encoding", "gzip");
            headers.put("appversion", String.valueOf(App.getVersionName()));
            headers.put("AppVersionCode", String.valueOf(App.getVersionNumber()));
            headers.put("DeviceId", Utils.getAndroidId());
            headers.put("regid", Model.getInstance().regID);
            headers.put("auth_token", Utils.getCertificateSHA1Fingerprint());
            headers.put("OSVersion", "" + Build.VERSION.RELEASE);
            AppUtils appUtils = AppUtils.INSTANCE;
            headers.put("Country", appUtils.getAppCountry());
            headers.put("Country_Name", appUtils.getAppCountryISO());
            headers.put("BusinessUnit", "BUS");
            headers.put("Channel_Name", "MOBILE_APP");
            headers.put("Accept", "application/json");
            headers.put("SelectedCurrency", appUtils.getAppCurrencyName());
            headers.put("Currency", appUtils.getAppDefaultCurrency());
            headers.put("Language", Utils.getCAPILanguageCode(appUtils.getAppLanguage()));
            headers.put("ga_client_id", App.getGoogleAdvId());
            // The token comes from the shared preferences. When it is stored, it is sent under
            // both AuthToken and ums; when it is absent, neither header is added.
            String authToken = appUtils.getCommonSharedPrefs().getString("AuthToken", null);
            if (authToken != null) {
                headers.put("AuthToken", authToken);
                headers.put("ums", authToken);
            }
            webView.loadUrl(url, headers);
        }
      }

    /**
     * Splits on every "id=" and returns the piece between the first and the second occurrence, or
     * null when none occurs. Example: "a?id=5&pid=7" splits into ["a?", "5&p", "7"], so the result
     * is "5&p". The second argument plays no part.
     */
    private String getOrderIdFromURL(String url, int defaultInt) {
        String orderId = null;
        String[] splitURL = url.split("id=");
        return splitURL.length > 1 ? splitURL[1] : orderId;
    }

    /**
     * Opens the link with a single named package. When PackageUtils reports it is not installed,
     * the method returns without starting anything.
     */
    private void openInWhatsApp(String url) {
        if (PackageUtils.isApplicationInstalled(App.getContext(), "com.whatsapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        // Both branches first check for a launch with launchfrom "push" where this activity is the
        // root of its task. In that case the home screen starts in a cleared new task, so back
        // never steps through history or leaves an empty task.
        if (webView.canGoBack()) {
            if ("push".equals(getIntent().getStringExtra("launchfrom")) && isTaskRoot()) {
                Intent intent =new Intent(WebviewActivity.this, Navigator.getHomeScreenClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            else {
                  webView.goBack();
            }
        } else {
            if ("push".equals(getIntent().getStringExtra("launchfrom")) && isTaskRoot()) {
                Intent intent =new Intent(WebviewActivity.this, Navigator.getHomeScreenClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }else {
                // Cancellation and completed-trip-rating launches return an empty RESULT_OK result
                // so the caller can react to the page being closed.
                if (getIntent().hasExtra(Constants.BOOKING_CANCELLATION_URL) || getIntent().hasExtra(Constants.COMPLETED_TRIP_RATING_URL)) {
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
                // Reached for every other launch once history is exhausted, giving the default
                // back behaviour.
                super.onBackPressed();
            }
        }

    }


    @Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// Only pages whose title matches one of these two strings route the home button through
		// onBackPressed, so the push and result handling above applies to them. Other titles leave
		// every menu item to the superclass.
		if(title.equalsIgnoreCase(getString(R.string.bus_hire_title)) || title.equalsIgnoreCase(getString(R.string.trip_cancellation))){
			switch (item.getItemId()) {
				case android.R.id.home:
					onBackPressed();
					return true;
				default:
					return super.onOptionsItemSelected(item);
			}
		}else{
			return super.onOptionsItemSelected(item);
		}
	}
}
