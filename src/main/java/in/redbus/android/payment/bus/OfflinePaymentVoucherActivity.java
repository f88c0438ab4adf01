/*
 * Shows the voucher code made for an offline payment, with a web page of payment instructions for
 * the chosen method, and runs the shared payment timeout. onCreate sets up the toolbar and screen
 * analytics, binds views, starts the timer and then reads the intent in initFromBundle. That
 * method shows the code, loads the instructions page and schedules a delayed Branch event with the
 * voucher id. The isFromMyTrips flag decides the analytics screen name and what back does.
 */
package in.redbus.android.payment.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.events.BusEvents;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.util.ET;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflinePaymentVoucherActivity extends PaymentBaseActivity {

    @BindView(R.id.voucher_text)
    TextView voucherText;
    @BindView(R.id.how_it_works_webview)
    WebView howItWorksWebview;

    /**
     * True when opened from My Trips rather than the booking funnel. It picks the analytics screen
     * name in onCreate and onStop, and whether back returns home.
     */
    private boolean isFromMyTrips;

    private void initFromBundle() {
        String voucherCode = null;
        String paymentMethod = null;
        if (getIntent().hasExtra("offline_voucher_code")) {
            voucherCode = getIntent().getStringExtra("offline_voucher_code");
            // The code is shown only when the extra exists; otherwise the text view keeps its
            // layout default and null is reported.
            voucherText.setText(voucherCode);
        }

        if (getIntent().hasExtra("offline_payment_method")) {
            paymentMethod = getIntent().getStringExtra("offline_payment_method");
            if (paymentMethod != null && !paymentMethod.trim().isEmpty()) {
                // The URL is the configured base, country ISO, "/", method, "-", language,
                // ".html". For example, country XX, method m and language en give base +
                // "XX/m-en.html".
                String instructionsUrl = MemCache.getURLConfig().getOfflineInstructionsUrl()
                        + AppUtils.INSTANCE.getAppCountryISO() + "/"
                        + paymentMethod
                        + "-" + AppUtils.INSTANCE.getAppLanguage()
                        + ".html";
                // A plain WebViewClient keeps links inside this view instead of handing them to a
                // browser. JavaScript is enabled for the instruction page.
                howItWorksWebview.setWebViewClient(new WebViewClient());
                howItWorksWebview.getSettings().setJavaScriptEnabled(true);
                howItWorksWebview.getSettings().setBuiltInZoomControls(false);
                howItWorksWebview.loadUrl(instructionsUrl);
            }
        }

        isFromMyTrips = getIntent().getBooleanExtra("isFromMyTrips", false);
        sendVoucherPurchaseEvent(voucherCode, paymentMethod);
    }

    private void sendVoucherPurchaseEvent(String voucherId, String affiliationId) {
        final Map<String, String> eventData = new HashMap<String, String>();
        Map<String, String> item = new HashMap<String, String>();
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();

        // Every read below from BookingDataStore can throw if the bus, cities or seats aren't set.
        // Because the Branch event is posted only after these reads, any failure logs and skips
        // the event entirely.
        try {
            eventData.put("id", voucherId);
            eventData.put("affiliation", affiliationId);
            // Revenue is the selected bus's minimum fare turned into a string.
            eventData.put("revenue", Double.toString(bookingDataStore.getSelectedBus().getMinfr()));
            eventData.put("tax", "0");
            eventData.put("shipping", "0");

            item.put("name", bookingDataStore.getSourceCity().getName() + " - " + bookingDataStore.getDestCity().getName());
            item.put("id", "0");
            item.put("price", "0");
            item.put("brand",  bookingDataStore.getSelectedBus().getTravelsName());
            item.put("category", "Bus");
            // Quantity is the number of selected seats, so two seats give "2".
            item.put("quantity", String.valueOf(bookingDataStore.getSelectedSeats().size()));
            items.add(item);

            final Map<String, Object> newEvent = new HashMap<String, Object>();
            newEvent.put("voucherId", voucherId);
            // Posted on a Handler for the current thread's looper, which is the main thread when
            // called from onCreate. The Branch event carrying only the voucher id fires 5000 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ET.sendEventBranch("Voucher payment", newEvent, null);
                }
            },5000);
        } catch (Exception e) {
            L.d("SEND VOUCHER GENERATED EVENT FAILED");
            L.e(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offline_payment_voucher);
        // The toolbar lookup must follow setContentView, since the view only exists once the
        // layout is inflated.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        isFromMyTrips = getIntent().getBooleanExtra("isFromMyTrips", false);
        // The funnel suffix keeps booking-flow opens apart from My Trips opens, matching the names
        // onStop uses for the close event.
        if (isFromMyTrips) {
            BusEvents.gaOpenScreen(this.getClass().getSimpleName());
        } else {
            BusEvents.gaOpenScreen(this.getClass().getSimpleName() + "funnel");
        }
        // Bound before initFromBundle, which writes to voucherText and loads the web view.
        ButterKnife.bind(this);

        startTimer();
        setTitle(R.string.voucher_code_generated);
        initFromBundle();
    }

    @Override
    public void onTimeOut() {
        // Skips the timeout dialog if the activity is already closing.
        if (!isFinishing()) {
            showTimeOutDialog(R.string.bus_time_out_message);
        }
    }

    @Override
    public void onTimeOutInfoDialogClick() {
        launchSeatSelection();
    }

    @Override
    public void onBackPressed() {
        // From My Trips, back only closes this screen. From the booking flow it brings the home
        // screen to front and finishes. In both cases super.onBackPressed still runs afterward.
        if (isFromMyTrips) {
            finish();
        } else {
            Intent nextIntent = new Intent(OfflinePaymentVoucherActivity.this, Navigator.getHomeScreenClass());
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(nextIntent);
            finish();
        }
        super.onBackPressed();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Uses the same screen-name choice as onCreate so open and close events pair up.
        if (isFromMyTrips) {
            BusEvents.gaCloseScreen(this.getClass().getSimpleName());
        } else {
            BusEvents.gaCloseScreen(this.getClass().getSimpleName() + "funnel");
        }
    }
}
