/*
 * Takes the order id, endpoint URL, post data and GenericPaymentData from the launching intent and
 * posts them through lazyPayNetworkManager.formPostToPaaS. From the PaaSFormPostResponse it picks
 * the next step by instrument id when MemCache.isPaymentV3Enabled() is true, or by pgTypeId
 * otherwise: a pinned external app, a web view, an app-link screen, a store page or a system
 * chooser. Results return in onActivityResult by request code. A "response" extra is sent on to
 * BusPaymentWebViewActivity with the transaction id taken from the payment URL. Wallet-style
 * results show ThirdPartyWalletTransactionFragment, whose order-status callbacks end in the
 * ticket, failure or home screens. paasFormPostResponse and transactionId are filled in the
 * network success callback, before any launch whose result reads them.
 */
package in.redbus.android.payment.bhim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.common.screens.web.WebViewFileDownload;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.orderdetails.OrderStatus;
import in.redbus.android.data.objects.payments.PaaSFormPostResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.BusEvents;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragment;
import in.redbus.android.payment.bus.BusPaymentFailureActivity;
import in.redbus.android.payment.bus.BusPaymentWebViewActivity;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.gft.ui.activity.PaymentGFTActivity;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
import in.redbus.android.payment.tng.PaymentAppLinkRedirectionActivity;
import in.redbus.android.util.PackageUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UPIPaymentActivity extends PaymentBaseActivity implements ThirdPartyWalletTransactionFragment.OnOrderStatusChangedListener {
  
  /**
   * Each launch uses its own request code so onActivityResult can tell the flows apart; results
   * under any other code are ignored there.
   */
  private static final int BHIM_REQUEST_CODE              = 1000;
  private static final int TEZ_REQUEST_CODE               = 2000;
  private static final int WHATSAPP_REQUEST_CODE          = 3000;
  private static final int GO_PAY_REQ_CODE                = 4000;
  private static final int BOOST_REQUEST_CODE             = 5000;
  private static final int SHOPEE_REQUEST_CODE            = 6000;
  private static final int SHOPEE_WEBVIEW_REQUEST_CODE    = 7000;

  /**
   * Passed as "endUrlScheme" to the web view only when it is opened with
   * SHOPEE_WEBVIEW_REQUEST_CODE.
   */
  private static final String SHOPEE_URL_SCHEME = "shopeeid";

  private String orderId;
  /**
   * Endpoint for the form post. For instrument 215 it is also the URL whose "token" query
   * parameter is read.
   */
  private String formPostUrl;
  private String postData;
  /**
   * Taken from the "tr" parameter of the payment URL in onCallSuccess. It is empty when that
   * parameter can't be read.
   */
  private String transactionId;
  private Button takeToPaymentButton;
  private TextView complete_payment_text;
  private TextView orText;
  private GenericPaymentData genericPaymentData;
  private RelativeLayout initialStateLayout;
  private FrameLayout container;
  /**
   * Set once a wallet result shows the fragment. From then on, back navigation goes to the search
   * results screen instead of the default.
   */
  private boolean isModeGoPayOrBoost;
  /**
   * Null until onCallSuccess stores it. onActivityResult reads getSurl() from it to forward a
   * response.
   */
  private PaaSFormPostResponse paasFormPostResponse;
  /**
   * Held so onDestroy can dispose the pending form-post call.
   */
  private Disposable disposable;

  /**
   * Filled by App.getAppComponent().inject(this) in onCreate. That call must come before
   * postToPaaS, which uses this field.
   */
  @Inject
  LazyPayNetworkManager lazyPayNetworkManager;

  @Inject
  DetailResumeSession detailResumeSession;

  /**
   * Hides the waiting layout and adds ThirdPartyWalletTransactionFragment with this activity's own
   * extras. commitAllowingStateLoss lets the commit go through when called from onActivityResult,
   * even after state is saved. Each call adds another instance, and none is removed.
   */
  private void showAppropriateFragment() {
    initialStateLayout.setVisibility(View.GONE);
    container.setVisibility(View.VISIBLE);
    Fragment fragment = new ThirdPartyWalletTransactionFragment();
    fragment.setArguments(getIntent().getExtras());
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.container, fragment);
    transaction.commitAllowingStateLoss();
  }

  /**
   * Hands the flow to PaymentAppLinkRedirectionActivity with the order id, payment URL, remaining
   * time and a token. It finishes this activity on success and on failure alike.
   */
  private void launchAppLinkActivity(PaaSFormPostResponse paasFormPostResponse , String formPostData){
    try {
      Intent intent = new Intent(this, PaymentAppLinkRedirectionActivity.class);
      intent.putExtra("order_id", orderId);
      intent.putExtra("payment_url", paasFormPostResponse.getPaymentUrl());
      intent.putExtra("remaining_time", this.remainingDuration);
      // URL rejects bad syntax and toURI rejects illegal characters. Either exception lands in the
      // catch, which shows a toast and finishes. A missing "token" parameter gives a null extra
      // instead.
      URI uri = new URL(formPostData).toURI();
      String transactionToken = Uri.parse(uri.toString()).getQueryParameter("token");
      intent.putExtra("payment_token" , transactionToken);
      intent.putExtra(GenericPaymentData.class.getName(),this.genericPaymentData);
      startActivity(intent);
      finish();
    } catch (Exception ex){
      Toast.makeText(this,getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
      L.e(ex);
      finish();
    }
  }

  /**
   * Needs the launching intent to have extras; missing keys give null strings. genericPaymentData
   * must be present, because onCreate reads it right away for the title.
   */
  private void initFromBundle(){
    Bundle extras = getIntent().getExtras();
    orderId = extras.getString("order_id");
    formPostUrl = extras.getString("form_post_url");
    postData = extras.getString("post_data");
    genericPaymentData = extras.getParcelable(GenericPaymentData.class.getName());
  }

  private String extractTransactionIdFromUrl(String urlString) {
    if(urlString != null && !TextUtils.isEmpty(urlString)){
      try {
        // The "upi" scheme is swapped for "https" so that URL can parse the query
        URL url = new URL(urlString.replaceFirst("upi", "https"));
        return Utils.splitQuery(url.toString()).get("tr");
      } catch (Exception ex){
        L.e(ex);
      }
    }
    return "";
  }

  /**
   * Adds the transaction id as one more query-style pair. For example, "status=S" with id "T1"
   * gives "status=S&rbPayTxnId=T1". A null or empty id returns the response unchanged.
   */
  private String appendTransactionIdToResponse(String jsonResponse){
    if(this.transactionId != null && !TextUtils.isEmpty(this.transactionId)){
      try {
        return jsonResponse + "&rbPayTxnId=" + this.transactionId;
      }
      catch (Exception ex){
        L.e(ex);
      }
    }
    return jsonResponse;
  }

  /**
   * Gives the label put into the "%s" of the waiting message. Ids 64 and 198 share one label, and
   * any id not listed, such as 188, falls back to "UPI".
   */
  private String getAppNameFromId(int instrumentId){
    if(instrumentId == 36){
      return "BHIM";
    }else if(instrumentId == 41){
      return "Google Pay";
    } else if(instrumentId == 54){
      return "WhatsApp";
    } else if(instrumentId == 51){
      return "GO-JEK";
    }
    else if(instrumentId == 64 || instrumentId == 198){
      return "Boost";
    } else if(instrumentId == 215){
      return "Touch 'n Go";
    } else if(instrumentId == 226){
      return "ShopeePay";
    } else if(instrumentId == 197){
        return "GoPay";
    }

    return "UPI";
  }

  private void launchPlayStoreLink() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Utils.getShopeeAppPackage(AppUtils.INSTANCE.getAppCountryISO())));
    startActivity(intent);
    finish();
  }

  /**
   * Views are bound before initFromBundle, and the title needs genericPaymentData. The timer
   * starts before the network call, so the countdown also covers the wait for the form post.
   */
  @Override
  public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.generic_rb_logo_text_layout);
    complete_payment_text = findViewById(R.id.complete_payment_text);
    takeToPaymentButton = findViewById(R.id.takeToPaymentButton);
    // This button only closes the screen. It is made visible by
    // navigateToAppropriatePageBasedOnTimeRemaining.
    takeToPaymentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    container = findViewById(R.id.container);
    initialStateLayout = findViewById(R.id.initialStateLayout);
    orText = findViewById(R.id.or_text);
    initFromBundle();
    setTitle(genericPaymentData.getPaymentInstrumentName());
    startTimer();
    App.getAppComponent().inject(this);
    postToPaaS();
  }

  /**
   * Handles results only for the seven request codes above.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A non-blank "response" goes to the payment web view, and this activity stays open. A blank
    // one does nothing. With no response: the web-view code opens an intentUrl or shows the
    // fragment, and the wallet codes show the fragment. The WHATSAPP code gets its own error
    // toast, and the rest get a generic toast and finish. For example, BOOST_REQUEST_CODE with
    // null data shows the fragment.
    if (requestCode == BHIM_REQUEST_CODE || requestCode == TEZ_REQUEST_CODE || requestCode == WHATSAPP_REQUEST_CODE || requestCode == GO_PAY_REQ_CODE || requestCode == BOOST_REQUEST_CODE || requestCode == SHOPEE_REQUEST_CODE || requestCode == SHOPEE_WEBVIEW_REQUEST_CODE) {
      try {
        if (data != null && data.hasExtra("response") ) {
          Bundle bundle = data.getExtras();
          String response = bundle.getString("response");
          if(response != null && !response.trim().isEmpty()) {
            String responseWithRBPayTxnID = appendTransactionIdToResponse(response);
            // surl becomes the form post URL and the response, with the transaction id added,
            // becomes the post data for the next web view.
            launchBusPaymentWebView(orderId, paasFormPostResponse.getSurl(), responseWithRBPayTxnID, genericPaymentData);
          }
        } else if (requestCode == SHOPEE_WEBVIEW_REQUEST_CODE) {
          // The URL returned by the web view is opened in the package chosen for the country. Its
          // result comes back under SHOPEE_REQUEST_CODE and takes the wallet path.
          if (data != null && data.hasExtra("intentUrl")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.getStringExtra("intentUrl")));
            intent.setPackage(Utils.getShopeeAppPackage(AppUtils.INSTANCE.getAppCountryISO()));
            startActivityForResult(intent, SHOPEE_REQUEST_CODE);
          } else {
            isModeGoPayOrBoost = true;
            showAppropriateFragment();
          }
        } else if(requestCode == GO_PAY_REQ_CODE || requestCode == BOOST_REQUEST_CODE || requestCode == SHOPEE_REQUEST_CODE) {
          isModeGoPayOrBoost = true;
          showAppropriateFragment();
        } else if (requestCode == WHATSAPP_REQUEST_CODE && ((data == null) || !data.hasExtra("response"))){
          Toast.makeText(this,getString(R.string.whatsapp_error_message),Toast.LENGTH_LONG).show();
          finish();
        } else {
          Toast.makeText(this,getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
          finish();
        }
      } catch (Exception ex){
        L.e(ex);
        finish();
      }
    }
  }

  /**
   * Lets the user pick any app for the payment URL. The result arrives as BHIM_REQUEST_CODE
   * whichever app was picked.
   */
  private void launchUPIChooser(PaaSFormPostResponse paasFormPostResponse) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(paasFormPostResponse.getPaymentUrl()));
      Intent intentChooser = Intent.createChooser(intent, getString(R.string.select_upi_chooser_text));
      // The check is made on the inner intent, because the chooser wrapper resolves to the system
      // chooser even when no app can handle the URL.
      if (intent.resolveActivity(this.getPackageManager()) != null) {
        startActivityForResult(intentChooser, BHIM_REQUEST_CODE);
      } else {
        Toast.makeText(this,getString(R.string.upi_app_not_present), Toast.LENGTH_LONG).show();
        finish();
      }
    } catch (Exception ex){
      Toast.makeText(this,getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
      L.e(ex);
      finish();
    }
  }

  /**
   * When isAvailable is false it shows a generic toast and finishes without launching. Otherwise
   * setPackage pins the intent to appPkgName. If that app is missing, the start throws and the
   * catch finishes.
   */
  private void launchApp(PaaSFormPostResponse paasFormPostResponse, int requestCode, String appPkgName, boolean isAvailable) {
    if (isAvailable) {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(requestCode == BOOST_REQUEST_CODE) {
          // The BOOST flow opens the SDK URL. Every other flow opens the payment URL.
          intent.setData(Uri.parse(paasFormPostResponse.getSDKUrl()));
        } else {
          // ShopeePay may hand back a web URL, which is opened in a web view instead of the app
          if(appPkgName.equals(Utils.getShopeeAppPackage(AppUtils.INSTANCE.getAppCountryISO())) && Uri.parse(paasFormPostResponse.getPaymentUrl()).getScheme().startsWith("http")) {
            launchWebviewForResult(paasFormPostResponse.getPaymentUrl(), SHOPEE_WEBVIEW_REQUEST_CODE);
            return;
          }
          intent.setData(Uri.parse(paasFormPostResponse.getPaymentUrl()));
        }
        intent.setPackage(appPkgName);
        startActivityForResult(intent, requestCode);
      } catch (Exception ex){
        Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
        L.e(ex);
        finish();
      }
    } else {
      Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * Opens WebViewFileDownload with the URL and returns its result under requestCode.
   */
  public void launchWebviewForResult(String paymentUrl, int requestCode) {
    Intent intent = new Intent(this, WebViewFileDownload.class);
    intent.putExtra("contentUrl", paymentUrl);
    if(requestCode == SHOPEE_WEBVIEW_REQUEST_CODE) {
      intent.putExtra("endUrlScheme", SHOPEE_URL_SCHEME);
    }
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void onBackPressed() {
    // CLEAR_TOP brings back an existing results screen in the task and removes the activities
    // above it. Source, destination and date come from the BookingDataStore singleton.
    if (isModeGoPayOrBoost) {
      BookingDataStore bookingDataStore = BookingDataStore.getInstance();
      Intent intent = new Intent(this, Navigator.getSrpScreenClass());
      intent.putExtra("SOURCE", bookingDataStore.getSourceCity());
      intent.putExtra("DESTINATION", bookingDataStore.getDestCity());
      intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The parameters shadow the fields of the same names. Unlike launchWebView, this does not finish
   * the activity. It passes the time left from getDurationInMilliSeconds to the next screen.
   */
  private void launchBusPaymentWebView(String orderId, String formPostUrl, String postData, GenericPaymentData genericPaymentData){
    Intent intent = new Intent(this, BusPaymentWebViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("order_id", orderId);
    bundle.putString("form_post_url", formPostUrl);
    bundle.putString("post_data", postData);
    bundle.putLong("remaining_time", this.getDurationInMilliSeconds());
    bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
    intent.putExtras(bundle);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  private void postToPaaS() {
    URL formPostUrlObj;
    try {
      // Dummy base URL, only used to split the post data into query parameters
      formPostUrlObj = new URL("http://www.payment-host.example/payment?" + postData);
    } catch (MalformedURLException e) {
      // A null URL object gives Utils.splitQuery the text "null", which has no parameters.
      formPostUrlObj = null;
      L.e(e);
    }

    // Picks the id used only for the label, so it matches the id the switch below uses.
    int pgTypeIdOrInstrumentId = MemCache.isPaymentV3Enabled() ? genericPaymentData.getInstrumentId() : genericPaymentData.getPgTypeId();
    // Gateway types 51 or 64, or instrument 198, use the "opening app" text, and instrument 215
    // uses the e-wallet text. For example, with V3 on and instrument 198, getAppNameFromId(198)
    // fills the opening_app format.
    if(genericPaymentData.getPgTypeId() == 51 || genericPaymentData.getPgTypeId() == 64 || genericPaymentData.getInstrumentId() == 198) {
      complete_payment_text.setText(String.format(getString(R.string.opening_app), getAppNameFromId(pgTypeIdOrInstrumentId)));
    } else if (genericPaymentData.getInstrumentId() == 215) {
      complete_payment_text.setText(String.format(getString(R.string.opening_app_ewallet_app), getAppNameFromId(pgTypeIdOrInstrumentId)));
    } else {
      complete_payment_text.setText(String.format(getString(R.string.complete_your_payment), getAppNameFromId(pgTypeIdOrInstrumentId)));
    }

    // The subscribed observer is kept as the Disposable. On a null success body nothing is
    // launched, and the screen keeps its message.
    disposable  = lazyPayNetworkManager.formPostToPaaS(formPostUrl, Utils.splitQuery(String.valueOf(formPostUrlObj))).subscribeWith(new NetworkCallSingleObserver<PaaSFormPostResponse>() {
      @Override
      public void onCallSuccess(PaaSFormPostResponse paasFormPostResponse) {
        if (paasFormPostResponse != null) {
          UPIPaymentActivity.this.paasFormPostResponse = paasFormPostResponse;
          // Stored before any launch so appendTransactionIdToResponse can use it when the result
          // returns.
          transactionId = extractTransactionIdFromUrl(paasFormPostResponse.getPaymentUrl());

          if(MemCache.isPaymentV3Enabled()) {
            // In V3 the switch uses instrument ids, and every id not listed goes to the UPI
            // chooser.
            switch (genericPaymentData.getInstrumentId()) {
              case 188:
                // Instrument 188 reuses TEZ_REQUEST_CODE, so its result follows the same path in
                // onActivityResult.
                launchApp(paasFormPostResponse, TEZ_REQUEST_CODE, "com.google.android.apps.nbu.paisa.user", GoogleTezUtils.isGoogleTezEnabled());
                break;
              case 197:
                launchApp(paasFormPostResponse, GO_PAY_REQ_CODE, "com.gojek.app", PackageUtils.isApplicationInstalled(App.getContext(), "com.gojek.app"));
                break;
              case 198:
                // The app-only flow needs both the Boost option and the app-only flag. Otherwise
                // the web-only flag forces the web view. When neither flag is set, the option
                // picks the app or the web view. isAvailable is passed as true, so a missing app
                // is caught in launchApp.
                if(BoostPaymentUtils.isBoostPaymentOptionEnabled() && MemCache.getFeatureConfig().isBoostAppOnlyFlowEnabled()) {
                  RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBoostPaymentOptionEvent("OnlyApp");
                  launchApp(paasFormPostResponse, BOOST_REQUEST_CODE, "my.com.myboost", true);
                } else {
                  if (MemCache.getFeatureConfig().isBoostWebOnlyFlowEnabled()) {
                    RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBoostPaymentOptionEvent("OnlyWeb");
                    launchWebView(paasFormPostResponse);
                  } else if (!MemCache.getFeatureConfig().isBoostAppOnlyFlowEnabled() && !MemCache.getFeatureConfig().isBoostWebOnlyFlowEnabled()) {
                    RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBoostPaymentOptionEvent("AppPlusWeb");
                    if (BoostPaymentUtils.isBoostPaymentOptionEnabled()) {
                      launchApp(paasFormPostResponse, BOOST_REQUEST_CODE, "my.com.myboost", true);
                    } else {
                      launchWebView(paasFormPostResponse);
                    }
                  }
                }
                break;
              case 215:
                  // Passes formPostUrl, not the payment URL, as the source of the "token"
                  // parameter.
                  launchAppLinkActivity(paasFormPostResponse,formPostUrl);
                break;
              case 226:
                  // The package comes from the app's country ISO. When it is not installed, the
                  // user is sent to its store page instead.
                  boolean isShopeePayInstalled = PackageUtils.isApplicationInstalled(App.getContext(), Utils.getShopeeAppPackage(AppUtils.INSTANCE.getAppCountryISO()));
                  if(isShopeePayInstalled) {
                    launchApp(paasFormPostResponse, SHOPEE_REQUEST_CODE, Utils.getShopeeAppPackage(AppUtils.INSTANCE.getAppCountryISO()), true);
                  } else {
                    launchPlayStoreLink();
                  }
                break;
              default:
                launchUPIChooser(paasFormPostResponse);
            }
          } else {
            // Without V3 the switch uses gateway type ids, and the Boost rules match case 198
            // above.
            switch (genericPaymentData.getPgTypeId()) {
              case 36:
                launchApp(paasFormPostResponse, BHIM_REQUEST_CODE, "in.org.npci.upiapp", BhimUtils.isBhimEnabled());
                break;
              case 41:
                launchApp(paasFormPostResponse, TEZ_REQUEST_CODE, "com.google.android.apps.nbu.paisa.user", GoogleTezUtils.isGoogleTezEnabled());
                break;
              case 54:
                launchApp(paasFormPostResponse, WHATSAPP_REQUEST_CODE, "com.whatsapp", WhatsAppUtils.Companion.isWhatsAppPayEnabled());
                break;
              case 51:
                launchApp(paasFormPostResponse, GO_PAY_REQ_CODE, "com.gojek.app", PackageUtils.isApplicationInstalled(App.getContext(), "com.gojek.app"));
                break;
              case 64:
                if(BoostPaymentUtils.isBoostPaymentOptionEnabled() && MemCache.getFeatureConfig().isBoostAppOnlyFlowEnabled()) {
                  RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBoostPaymentOptionEvent("OnlyApp");
                  launchApp(paasFormPostResponse, BOOST_REQUEST_CODE, "my.com.myboost", true);
                } else {
                  if (MemCache.getFeatureConfig().isBoostWebOnlyFlowEnabled()) {
                    RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBoostPaymentOptionEvent("OnlyWeb");
                    launchWebView(paasFormPostResponse);
                  } else if (!MemCache.getFeatureConfig().isBoostAppOnlyFlowEnabled() && !MemCache.getFeatureConfig().isBoostWebOnlyFlowEnabled()) {
                    RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBoostPaymentOptionEvent("AppPlusWeb");
                    if (BoostPaymentUtils.isBoostPaymentOptionEnabled()) {
                      launchApp(paasFormPostResponse, BOOST_REQUEST_CODE, "my.com.myboost", true);
                    } else {
                      launchWebView(paasFormPostResponse);
                    }
                  }
                }
                break;
              default:
                launchUPIChooser(paasFormPostResponse);
            }
          }
        }
      }

      @Override
      public void onNetworkError(@NonNull NetworkErrorType errorType) {
          L.e("formPostToPaaS Failed");
          Toast.makeText(UPIPaymentActivity.this,errorType.getErrorMessageOrDeafult(UPIPaymentActivity.this), Toast.LENGTH_SHORT).show();
          finish();
      }

      @Override
      public void onNoInternet() {
          L.e("formPostToPaaS Failed due to internet");
          Toast.makeText(UPIPaymentActivity.this,getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
          finish();
      }
    });
  }

  /**
   * Reuses this activity's extras but replaces "form_post_url" with the payment URL. The order id,
   * post data and payment data therefore carry over to BusPaymentWebViewActivity. This activity
   * then finishes.
   */
  private void launchWebView(PaaSFormPostResponse paasFormPostResponse) {
    try {
      Intent intent = new Intent(this, BusPaymentWebViewActivity.class);
      Bundle extras = getIntent().getExtras();
      extras.putString("form_post_url", paasFormPostResponse.getPaymentUrl());
      intent.putExtras(extras);
      startActivity(intent);
      finish();
    } catch (Exception ex){
      Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
      L.e(ex);
      finish();
    }
  }

  /**
   * Sends the close-screen event that pairs with the open-screen event in onStart.
   */
  @Override
  public void onStop() {
    super.onStop();
    Utils.destroyWebViewToSetDefaultLanguage(this);
    BusEvents.gaCloseScreen(this.getClass().getSimpleName());
  }

  /**
   * The toolbar home button goes through onBackPressed, so it follows the same wallet-mode
   * routing. Other items return false whatever the super call returns.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        super.onOptionsItemSelected(menuItem);
        return false;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    BusEvents.gaOpenScreen(this.getClass().getSimpleName());
  }

  /**
   * Disposing the pending call stops its callbacks from running against a destroyed activity.
   */
  @Override
  public void onDestroy() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  /**
   * Called when the timer from onCreate runs out. It sends the timeout event and closes the
   * screen.
   */
  @Override
  public void onTimeOut() {
    RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentTimeoutEvent();
    finish();
  }
  
  /**
   * Seconds are found by integer division. For example, 150000 ms gives 150, which is more than
   * 120, so the "or" text and button are shown. 120999 ms gives 120, so back navigation runs
   * instead.
   */
  private void navigateToAppropriatePageBasedOnTimeRemaining() {
    complete_payment_text.setText(getString(R.string.gopay_message));
    if (this.getDurationInMilliSeconds() / 1000L > 120L) {
      orText.setVisibility(View.VISIBLE);
      takeToPaymentButton.setVisibility(View.VISIBLE);
    } else {
      onBackPressed();
    }
  }

  @Override
  public void onTimeOutInfoDialogClick() {
  }
   
  /**
   * Clears the resume session first, then starts the home screen with CLEAR_TOP and SINGLE_TOP. It
   * does not call finish itself.
   */
  @Override
  public void navigateToHome() {
    clearDetailResumeSession();
    Intent intent = new Intent(this, Navigator.getHomeScreenClass());
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  /**
   * The feature flag picks which ticket screen opens. The ticket ids and uuids are passed on, with
   * isFromMyTrips set to false.
   */
  @Override
  public void navigateToTicketDetails(
      @NotNull String ticketId,
      boolean isReturn,
      boolean isOpen,
      @Nullable String returnTicketId,
      String ticketUuid,
      String rUuid) {
    clearDetailResumeSession();
    Intent intent = null;
    if(MemCache.getFeatureConfig().isNewVelreNiaEnabled()) {
      intent = new Intent(this, VelreNiaV3Activity.class);
    }else {
      intent = new Intent(this, OldVelreNiaActivity.class);
    }
    intent.putExtra("ticket_id", ticketId);
    intent.putExtra("return_ticket_id", returnTicketId);
    intent.putExtra("uuid", ticketUuid);
    intent.putExtra("r_uuid", rUuid);
    intent.putExtra("isFromMyTrips", false);
    startActivity(intent);
    finish();
  }

  /**
   * Opens the generic failure screen with type "GFT". isOpenTicketBooking is copied from this
   * intent and is false when absent.
   */
  @Override
  public void navigateToGFT(@NotNull String referenceId) {
    clearDetailResumeSession();
    Intent intent = new Intent(this, BusPaymentFailureActivity.class);
    intent.putExtra("payment_failure_type", "GFT");
    intent.putExtra("isOpenTicketBooking", getIntent() != null && getIntent().getBooleanExtra("isOpenTicketBooking", false));
    startActivity(intent);
    finish();
  }

  /**
   * PaymentGFTActivity opens only when both GFT flags are on. Polling intervals are added only
   * when polling meta is present, and the fallback matches the one-argument overload. Unlike that
   * overload, this one does not clear the resume session.
   */
  @Override
  public void navigateToGFT(@NonNull String gftReferenceNumber, @NonNull OrderStatus orderStatusModel) {
    if (MemCache.getFeatureConfig().isGftV3Enabled() && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled()) {
      Intent gft = new Intent(this, PaymentGFTActivity.class);
      gft.putExtra("payment_failure_reference", gftReferenceNumber);
      gft.putExtra("payment_itemuid", orderStatusModel.getOnwardItemUuid());
      gft.putExtra("is_poll", orderStatusModel.isVendorPollingRequired());
      if (orderStatusModel.getPollingMeta() != null) {
        gft.putExtra("total_interval", orderStatusModel.getPollingMeta().getTtl());
        gft.putExtra("partial_interval", orderStatusModel.getPollingMeta().getPi());
      }
      gft.putExtra("paymentStatus", "GFT_REBOOK");
      startActivity(gft);
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      finish();
    } else {
      Intent intent = new Intent(this, BusPaymentFailureActivity.class);
      intent.putExtra("payment_failure_type", "GFT");
      intent.putExtra("isOpenTicketBooking", getIntent() != null && getIntent().getBooleanExtra("isOpenTicketBooking", false));
      startActivity(intent);
      finish();
    }
  }
  /**
   * Does nothing when detailed resume booking is off. Otherwise it stores -1L as the session time
   * for the app country and then clears the injected session.
   */
  private void clearDetailResumeSession() {
      if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) {
          return;
      }
      SharedPreferenceManager.saveDetailSessionTime(-1L, AppUtils.INSTANCE.getAppCountry());
      detailResumeSession.clearSession(null);
  }
}
