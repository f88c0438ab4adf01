/*
 * Hosts the hotel payment screen. onCreate builds a booking summary from the hotel data store's
 * booking and customer records. It passes that summary, the offer, the previous amount and the
 * add-on cost to a payment fragment that fills the whole content area, and it fills a custom
 * action bar with the hotel name, dates and guest counts. The fragment calls back here to open the
 * payment web view, go back to search results or return to customer details, and it receives
 * activity results that were not cancelled. Each method first asks the crash reporter for a patch,
 * and a patch whose callSuper() is false runs in place of the body.
 */
package in.redbus.android.payment.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.custinfo.CustomerInformationActivity;
import in.redbus.android.hotel.custinfo.view.HotelCustomerInfoActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.srp.HotelsListActivity;
import in.redbus.android.payment.common.Payments.paymentOptions.HotelsPaymentWebViewActivity;
import in.redbus.android.payment.hotel.HotelPaymentFragment;
import in.redbus.android.payment.hotel.booking.HotelBookingInfo;
import in.redbus.android.payment.hotel.dto.CustData;
import in.redbus.android.payment.hotel.dto.HBR;
import com.lorralin.core.entities.payment.reqres.KeyValue;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.DateFormatSymbols;

@EvdezoInclude
public class HotelPaymentActivity extends PaymentBaseActivity implements HotelPaymentFragment.PaymentCallBack {
    /**
     * Set only in onCreate's unpatched path; onActivityResult forwards results to it.
     */
    private HotelPaymentFragment fragment;
    /**
     * Bundle keys for the payment web view. REDIRECTION_URL is used by name there, while
     * PAYMENT_POST_DATA's value is written as the literal PAYMENTS_POST_DATA.
     */
    public static final String REDIRECTION_URL = "REDIRECTION_URL";
    public static final String PAYMENT_POST_DATA = "PAYMENTS_POST_DATA";
    /**
     * Key under which the add-on cost is read as a float from the launching intent and copied
     * unchanged into the fragment's arguments.
     */
    public static final String BUNDLE_ADD_ON_COST = "BUNDLE_ADD_ON_COST";
    /**
     * Offer taken from the intent's OFFER_CODE_KEY_VALUE extra. It is passed to the fragment only
     * when present and is cleared when the user backs out.
     */
    private KeyValue offerKeyValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With a patch whose callSuper() is true, only super.onCreate runs, so the analytics,
        // action bar and fragment setup below are skipped.
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            }else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            HotelAnalytics.b(getClass().getSimpleName());
            modifyActionBar();
            // Both checks guard the offer read; a launch without extras leaves offerKeyValue null,
            // and the fragment then gets no offer entry.
            if (getIntent() != null && getIntent().getExtras() != null) {
                offerKeyValue = getIntent().getExtras().getParcelable("OFFER_CODE_KEY_VALUE");
            }

            HotelBookingInfo hotelBookingInfo = new HotelBookingInfo();
            // Booking and customer records come from the shared HotelDataStore singleton, so
            // earlier screens must have stored them before this activity starts.
            HBR hbr = HotelDataStore.getInstance().getHbr();
            CustData custData = HotelDataStore.getInstance().getCustData();
            hotelBookingInfo.setHotelName(hbr.getHotelName());
            hotelBookingInfo.setCustomerContactNUmber(custData.getUsrPh());
            hotelBookingInfo.setCustomerFullName(custData.getUsrFirstName());
            // The cost text is the app currency string, one space, then the cost as held in the
            // booking record.
            hotelBookingInfo.setHotelBookingCost(App.getAppCurrencyUnicode() + " " + hbr.getCost());
            hotelBookingInfo.setTitle(custData.getTitle());
            if (getIntent() != null)
                hotelBookingInfo.setSourceCustInfo(getIntent().getBooleanExtra("CUST_INFO_ORIGIN", false));
            fragment = new HotelPaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_HOTEL_BOOKING_INFO", hotelBookingInfo);
            if (offerKeyValue != null)
                bundle.putParcelable("OFFER_CODE_KEY_VALUE", offerKeyValue);
            // The previous amount and add-on cost are copied through; getDouble and getFloat give
            // 0 when the extra is absent.
            bundle.putDouble("PREVIOUS_AMOUNT", getIntent().getExtras().getDouble("PREVIOUS_AMOUNT"));
            bundle.putFloat(BUNDLE_ADD_ON_COST, getIntent().getExtras().getFloat(BUNDLE_ADD_ON_COST));
            fragment.setArguments(bundle);
            // Replacing android.R.id.content makes the fragment fill the window without an
            // activity layout. commitAllowingStateLoss lets the transaction go ahead even after
            // the activity state has been saved.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, getClass().getName()).commitAllowingStateLoss();
            // Hands the fragment to the base class as the listener for payment option
            // confirmation.
            setPaymentOptionConfirmationListener(fragment);
        } }

    @Override
    public void onTimeOut() {
        // Without a patch, or with one whose callSuper() is true, the timeout callbacks do
        // nothing.
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "onTimeOut", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        }
    }

    @Override
    public void onTimeOutInfoDialogClick() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "onTimeOutInfoDialogClick", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        }
    }

    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "onBackPressed", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        }else {
            super.onBackPressed();
            // Drops the offer, plays the slide-right exit animation and finishes the activity.
            offerKeyValue = null;
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
            finish();
        } }

    private void modifyActionBar() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "modifyActionBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        }else {
            // The custom view replaces the default home icon and title; setActionBarDetail then
            // fills in its title and subtitle.
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            LayoutInflater mInflater = LayoutInflater.from(this);
            View customView = mInflater.inflate(R.layout.custom_action_bar, null);
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowCustomEnabled(true);
            setActionBarDetail(customView);
        } }

    private void setActionBarDetail(View customView) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "setActionBarDetail", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{customView}).toPatchJoinPoint());
        }else {
            TextView titleTextView = (TextView) customView.findViewById(R.id.text_title);
            TextView subTitleTextView = (TextView) customView.findViewById(R.id.text_sub_title);

            HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
            HotelDetailModel hotelDetailModel = HotelDataStore.getInstance().getHotelDetailModel();
            // The title stays unset when no hotel detail model, or no data inside it, is stored.
            if (hotelDetailModel != null && hotelDetailModel.getData() != null) {
                titleTextView.setText(hotelDetailModel.getData().getHtn());
            }

            // The room plural takes no format argument, so the room count is placed before it in
            // the subtitle, while the adult and child plurals carry their own counts.
            String roomString = getResources().getQuantityString(R.plurals.rooms_plural, inputData.getNoOfRooms());
            String adultString = getResources().getQuantityString(R.plurals.adult_plural, inputData.getNoOfAdults(), inputData.getNoOfAdults());
            String childString = getResources().getQuantityString(R.plurals.child_plural, inputData.getNoOfChildren(), inputData.getNoOfChildren());

            DateOfJourneyData dateOfJourneyData = inputData.getDateOfJourneyData();
            // Months are 1-based, so check-in month 3 reads index 2 of the default locale's short
            // month names, which is Mar in English. With check-in on day 5 and check-out on day 7
            // of that month, the text starts "5 Mar - 7 Mar (", followed by the room count, the
            // room word, a bar and the adult text.
            String subtitle = dateOfJourneyData.getCheckIn_DayofMonth() + " " +
                    new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckIn_Month() - 1]
                    + " - " +
                    dateOfJourneyData.getCheckOut_DayofMonth() + " " +
                    new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckOut_Month() - 1]
                    + " (" +
                    inputData.getNoOfRooms() + " " + roomString +
                    " | " +
                    adultString;
            // The child part is added only for a nonzero child count, and it comes before the
            // closing parenthesis.
            if (inputData.getNoOfChildren() != 0) subtitle = subtitle + " & " + childString;
            subtitle = subtitle + ")";

            subTitleTextView.setText(subtitle);
        } }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "onOptionsItemSelected", MenuItem.class);
        boolean retValue = true;
        if (patch != null) {
            // On the patched path, with callSuper() true only the superclass decides; otherwise
            // the patch's result is converted to a boolean.
            retValue = patch.callSuper()?super.onOptionsItemSelected(item):Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{item}).toPatchJoinPoint()));
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The up button acts like back, including the offer reset and the slide
                    // animation.
                    onBackPressed();
                    retValue= true;
                    break;
                default:
                    super.onOptionsItemSelected(item);
                    // Other items go to the superclass, but this method returns false whatever the
                    // superclass returned.
                    retValue= false;
                    break;
            }
        }

        return retValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "onActivityResult", int.class, int.class, Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{requestCode, resultCode, data}).toPatchJoinPoint());
            }else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);

            // Cancelled results stop here; all others go on to the fragment created in onCreate.
            if (resultCode != RESULT_CANCELED) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } }

    @Override
    public void launchMakePaymentWebView(String redirectionUrl, String paymentPostData, String orderId, GenericPaymentData paymentData, String chosenFormPost) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "launchMakePaymentWebView", String.class, String.class, String.class, GenericPaymentData.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{redirectionUrl, paymentPostData, orderId, paymentData, chosenFormPost}).toPatchJoinPoint());
        }else {
            // When offline, only a toast is shown and no screen opens.
            if (Utils.isNetworkAvailable(this)) {
                Intent intent = new Intent(this,HotelsPaymentWebViewActivity.class);
                Bundle data = new Bundle();
                data.putString(REDIRECTION_URL, redirectionUrl);
                data.putString("PAYMENTS_POST_DATA", paymentPostData);
                data.putString("chosen_form_post",chosenFormPost);
                data.putString("ORDERID",orderId);
                data.putParcelable(GenericPaymentData.class.getName(), paymentData);
                // A remaining time of 900000 ms, which is 15 minutes.
                data.putLong("remaining_time", 900000L);
                // The instrument name falls back to an empty string. pi_type holds the parent
                // instrument name only for a SelectedPaymentItemData that has one, and is empty
                // otherwise.
                data.putString("pi_name", (paymentData != null && paymentData.getPaymentInstrumentName() != null) ? paymentData.getPaymentInstrumentName(): "");
                data.putString("pi_type", (paymentData != null && paymentData instanceof SelectedPaymentItemData && ((SelectedPaymentItemData) paymentData).getParentInstrumentName() != null)? ((SelectedPaymentItemData) paymentData).getParentInstrumentName(): "");

                // A token query parameter in the redirect URL is copied as its own extra, so a
                // query of token=abc gives the extra abc. An empty URL or an empty token adds
                // nothing.
                if (!TextUtils.isEmpty(redirectionUrl)) {
                    Uri uri = Uri.parse(redirectionUrl);
                    String token = uri.getQueryParameter("token");
                    if (!TextUtils.isEmpty(token))
                        data.putString("token", token);
                }
                intent.putExtras(data);
                startActivity(intent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        } }

    @Override
    public void navigateToSearchResultsPage() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "navigateToSearchResultsPage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        }else {
            Intent intent = new Intent(this, HotelsListActivity.class);
            // CLEAR_TOP removes the activities above an existing hotel list in the task, so the
            // flow returns to that list instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } }

    @Override
    public void navigateToCustInfo() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPaymentActivity.class, "navigateToCustInfo", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        }else {
            Intent intent;
            // An app config flag picks which of the two customer information screens opens. Either
            // one starts with CLEAR_TOP, and this activity finishes.
            if(MemCache.getAppConfig().isHotelCustomerInfoABEnabled()){
                intent = new Intent(this, HotelCustomerInfoActivity.class);
            }else{
                intent = new Intent(this,CustomerInformationActivity.class);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } } }
