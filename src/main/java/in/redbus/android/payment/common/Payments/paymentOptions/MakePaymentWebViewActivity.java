/*
 * Hosts the hotel payment flow in a WebView: it POSTs the payment data to a redirection URL taken
 * from the launching intent, then watches each page start to react to the result. A URL containing
 * the order-id key opens the booking confirmation screen, while the failure URL goes back and
 * shows a toast. When the PayU custom browser class is present, a PayU bank fragment is also added
 * over the layout. The last started URL is kept in currentLoadedUrl, and isPaymentSuccess reads it
 * to decide whether Back and Home should jump to the home screen. A chrome client feeds page load
 * progress to the progress bar.
 */
package in.redbus.android.payment.common.Payments.paymentOptions;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.payu.custombrowser.Bank;
import com.payu.custombrowser.PayUWebViewClient;

import in.redbus.android.R;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.payment.PayUBank;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.root.HomeScreen;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.DateFormatSymbols;

import org.apache.http.util.EncodingUtils;

@EvdezoInclude
public class MakePaymentWebViewActivity extends PaymentBaseActivity{

    private WebView webView;
    /**
     * Set on every page start; stays null until the first page begins loading, which makes
     * isPaymentSuccess false.
     */
    private String currentLoadedUrl;
    private DateOfJourneyData dateOfJourneyData;
    private GenericPaymentData genericPaymentData;
    private ProgressBar progressBar;
    private String orderId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ubrowser);
        HotelAnalytics.d(getClass().getSimpleName());
        startTimer();
        modifyActionBar();
        setTitle(R.string.title_payment_webview);
        webView = (WebView) findViewById(R.id.webview);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);
        // Turns on remote WebView debugging only on KitKat or later and only when the installed
        // app is debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        // These extras must be read before setUpBank runs, because it copies orderId and
        // genericPaymentData into the bank fragment's arguments.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            String postData =extras.getString("PAYMENTS_POST_DATA");
            orderId =extras.getString("order_id");
            // Turns the post data string into the bytes that postUrl sends as the request body.
            byte[] data = EncodingUtils.getBytes(postData, "BASE64");
            genericPaymentData = extras.getParcelable(GenericPaymentData.class.getName());
            String redirectionUrl = extras.getString("REDIRECTION_URL");
            // The load starts before the WebView client below is attached.
            webView.postUrl(redirectionUrl, data);
        }

        Bank bank = setUpBank();

        webView.setWebViewClient(new PayUWebViewClient(bank, "") {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentLoadedUrl = url;

                // A URL that contains the order-id key counts as a finished booking, and the whole
                // URL is handed to the confirmation screen as "extra_url".
                if (url.contains(getString(R.string.text_order_id_key))) {
                    final Intent intent = new Intent(MakePaymentWebViewActivity.this, HotelBookingConfirmationActivity.class);
                    intent.putExtra("extra_url", url);
                    startActivity(intent);
                } else if (url.contains("https://m.bookings.example/hotels/failure")) {
                    // Skips going back when the activity is already closing, but the toast is
                    // shown either way.
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                }
                else {
                    HotelAnalytics.a();
                }
                // Once the confirmation URL has loaded, the payment timer text is hidden.
                if (isPaymentSuccess()) {
                    hideTimerTextView();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true stops it
                // from being passed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                return;
            }
        });

        webView.setWebChromeClient(new ProgressEnabledWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Both timer callbacks from the base activity are left empty, so a timeout does not change
     * this screen.
     */
    @Override
    public void onTimeOut() {
    }

    @Override
    public void onTimeOutInfoDialogClick() {
    }

    /**
     * Swaps the standard action bar title for a custom view and fills it from the hotel data
     * store; getSupportActionBar must not be null here.
     */
    private void modifyActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        final View customeView = LayoutInflater.from(this).inflate(R.layout.custom_action_bar, null);
        actionBar.setCustomView(customeView);
        actionBar.setDisplayShowCustomEnabled(true);
        setActionBarDetail(customeView);
    }

    private void setActionBarDetail(View customeView) {
        final TextView title = (TextView) customeView.findViewById(R.id.text_title);
        final TextView subTitle = (TextView) customeView.findViewById(R.id.text_sub_title);
        try {
            final HotelInputData hotelInputData = HotelDataStore.getInstance().getHotelInputData();
            title.setText(HotelDataStore.getInstance().getHotelDetailModel().getData().getHtn());
            // Plural labels depend on the counts: 1 adult gives "Guest" and 2 gives "Guests";
            // rooms work the same way.
            String guest = hotelInputData.getNoOfAdults() > 1 ? "Guests" : "Guest";
            String room = hotelInputData.getNoOfRooms() > 1 ? "Rooms" : "Room";
            dateOfJourneyData = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();
            // Months are taken as 1-based, so 1 is subtracted to index getShortMonths. For
            // example, check-in 5/3, check-out 7/3, 1 room and 2 adults gives "5 Mar - 7 Mar (1
            // Room | 2 Guests)" in an English locale.
            final String value = dateOfJourneyData.getCheckIn_DayofMonth() + " " +
                    new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckIn_Month() - 1] + " - " +
                    dateOfJourneyData.getCheckOut_DayofMonth() + " " +
                    new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckOut_Month() - 1] +
                    " (" + hotelInputData.getNoOfRooms() + " " + room + " | " + hotelInputData.getNoOfAdults() + " " + guest + ")";
            subTitle.setText(value);
        } catch (Exception e) {
            title.setText(getString(R.string.account_type));
        }
    }

    /**
     * Called with the WebView's load progress, which runs from 0 to 100.
     */
    public void setValue(int newProgress) {
       progressBar.setProgress(newProgress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After a successful payment, Home clears the task back to HomeScreen instead of
                // returning to the payment pages.
                if (isPaymentSuccess()) {
                    final Intent intent = new Intent(this, HomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            default:
                // Other items are handed to the superclass, but false is returned whatever the
                // superclass decides.
                super.onOptionsItemSelected(item);
                return false;
        }
        return true;
    }

    /**
     * True only while the last started URL holds the confirmation prefix, so navigating away makes
     * it false again.
     */
    private boolean isPaymentSuccess() {
        return (currentLoadedUrl != null ? currentLoadedUrl.contains("https://m.bookings.example/hotels/confirm?source=app&ourl=") : false);
    }

    private Bank setUpBank() {
        Bank bank = null;
        try{
            // Only set up the bank fragment when the PayU custom browser is available
            Class.forName("com.payu.custombrowser.Bank");
            bank = new PayUBank();
            Bundle extras = new Bundle();
            // These arguments pass the layout ids of the web view, overlay and root layout, so the
            // fragment can find them in this activity.
            extras.putInt("webView", R.id.webview);
            extras.putInt("tranLayout", R.id.trans_overlay);
            extras.putInt("mainLayout", R.id.r_layout);
            extras.putString("txnid", orderId);
            extras.putBoolean("showCustom", true);
            extras.putBoolean("smsPermission", true);
            if(genericPaymentData != null) {
                extras.putBoolean("auto_select_otp",genericPaymentData.isAutoSelectOtp());
                // Auto approval is only turned on when payment data came with the intent.
                extras.putBoolean("auto_approve",true);
            }
            bank.setArguments(extras);
            // Brings the fragment's container in front of the WebView so the added fragment is
            // visible.
            findViewById(R.id.parent).bringToFront();
            try {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.fade_in,
                                R.anim.cb_face_out)
                        .add(R.id.parent, bank).commit();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed fragment commit closes the whole payment screen, though the bank object
                // is still returned.
                finish();
            }
        }catch(ClassNotFoundException e){
            e.printStackTrace();
            bank = null;
        }

        return bank;
    }

    @Override
    public void onBackPressed() {
        // Runs the normal back handling first, then also opens HomeScreen with CLEAR_TOP if the
        // payment has already succeeded.
        super.onBackPressed();
        if (isPaymentSuccess()) {
            final Intent intent = new Intent(this, HomeScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @EvdezoInclude
    private class ProgressEnabledWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            setValue(newProgress);
        }

    }
}
