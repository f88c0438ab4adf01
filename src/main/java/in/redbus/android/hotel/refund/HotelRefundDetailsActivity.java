/*
 * onCreate reads the cancellation policy, voucher id and email from the intent's
 * "EXTRA_CANCELLATION" bundle and uses refundDistributions and the sign-in state to decide which
 * refund options to show. The two radio buttons are kept mutually exclusive in
 * onWalletRadioChecked, and the cancel button is enabled once either one is checked.
 * onCancelBookingClick maps the choice to paymentSource and subscribes to
 * networkManager.requestRefund, holding the subscription in disposables, which onBackPressed and
 * onDestroy clear. Only a clean "CANCELLATION_COMPLETED" reply leads to the confirmation screen;
 * every other outcome re-enables the button and shows a snackbar on the container.
 */
package in.redbus.android.hotel.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse;
import in.redbus.android.data.objects.hotel_cancellation.HotelCancellationResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Shows the refundable amount, lets the user choose wallet or back-to-source, and submits the
 * cancellation. Each method defers to a Evdezo patch when one is registered and callSuper() is
 * false.
 */
@EvdezoInclude
public class HotelRefundDetailsActivity extends RedbusActionBarActivity {

  /**
   * Set by inject(this) in onCreate, which must run before any click handler can reach
   * requestRefund.
   */
  @Inject
  HotelRefundNetworkManager networkManager;

  /**
   * Anchor view for every error snackbar in the refund callbacks.
   */
  @BindView(R.id.rellay_refund_details_container)
  RelativeLayout rellayRefundDetailsContainer;
  @BindView(R.id.total_refund_amount)
  TextView totalRefundAmount;
  @BindView(R.id.wallet_radio)
  RadioButton walletRadio;
  @BindView(R.id.wallet_card_text)
  TextView walletCardText;
  @BindView(R.id.wallet_card_label)
  TextView walletCardLabel;
  @BindView(R.id.wallet_signup_text)
  TextView walletSignUpText;
  /**
   * Made visible together with the wallet layout in onCreate.
   */
  @BindView(R.id.point_divider_high)
  View walletSeparator;
  @BindView(R.id.online_radio)
  RadioButton onlineRadio;
  @BindView(R.id.online_card_wallet_text)
  TextView onlineCardWalletText;
  @BindView(R.id.online_card_bank_text)
  TextView onlineCardWalletDetailText;
  @BindView(R.id.online_card_bank_detail_text)
  TextView onlineCardBankDetailText;
  @BindView(R.id.refund_online_separator)
  View paymentSourceSeperator;
  @BindView(R.id.refund_wallet_layout)
  RelativeLayout refundWalletLayout;
  @BindView(R.id.online_refund_text)
  TextView onlineRefundText;
  /**
   * Disabled while a refund request is pending. It is re-enabled by each callback outcome and by
   * checking either radio button.
   */
  @BindView(R.id.cancel_booking)
  Button cancelBooking;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  /**
   * Read from the intent in onCreate and dereferenced right away, so the launching intent must
   * carry the bundle with a policy under "HOTEL_CANCELLATION_POLICY".
   */
  private HotelCancellationPolicyResponse cancellationPolicy;
  private String voucherId;
  private String userEmail;
  /**
   * clear() cancels the subscriptions it holds but leaves the composite usable, unlike dispose().
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Overwritten on each click only when refundDistributions is non-null. With null distributions
   * it is never reassigned and the request always sends "BackToSource".
   */
  private String paymentSource = "BackToSource";

  /**
   * Home maps to onBackPressed. Every item returns true, so each selection counts as handled. A
   * patch's result is unboxed with Conversions.booleanValue.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity.class,
        "onOptionsItemSelected", MenuItem.class);
    if (patch != null && !patch.callSuper())
      return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
          .setArguments(new Object[]{item}).toPatchJoinPoint()));
    else {
      switch (item.getItemId()) {
        case android.R.id.home:
          onBackPressed();
          return true;
        default:
          return true;
      }
    }
  }

  @Override
  public void onBackPressed() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity.class, "onBackPressed", null);
    if (patch != null) {
      if (!patch.callSuper())
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
            .toPatchJoinPoint());
      else
        super.onBackPressed();
    }
    else {
      // Clearing after super drops a pending refund callback, so it never updates views of a
      // screen that is closing.
      super.onBackPressed();
      if (!disposables.isDisposed()) {
        disposables.clear();
      }
    }
  }

  @Override
  protected void onDestroy() {
    // onDestroy has no patch lookup, so the subscriptions are cleared on every destroy, whatever
    // path the back press took.
    disposables.clear();
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity.class, "onCreate", Bundle.class);
    if (patch != null) {
      if (!patch.callSuper())
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
            .toPatchJoinPoint());
      else
        super.onCreate(savedInstanceState);
    }
    else {
      // setContentView has to come before ButterKnife.bind so the bound views exist, and injection
      // has to come before any handler uses networkManager.
      super.onCreate(savedInstanceState);
      setContentView(R.layout.hotel_refund_details_activity);
      App.getAppComponent().plus(new HotelSubModule()).inject(this);
      ButterKnife.bind(this);
      setTitle(R.string.refund_details);
      Intent intent = getIntent();
      Bundle bundle = intent.getBundleExtra("EXTRA_CANCELLATION");
      cancellationPolicy = (HotelCancellationPolicyResponse) bundle.getParcelable("HOTEL_CANCELLATION_POLICY");
      voucherId = bundle.getString("VOUCHER_ID");
      userEmail = bundle.getString("HOTEL_USER_EMAIL");
      // The display string is the app currency symbol, a space, and Utils.formatDouble of the
      // refundable amount. The same string fills the total and both option texts.
      String oneRupeecurrency =
          App.getAppCurrencyUnicode() + " " + Utils.formatDouble(cancellationPolicy.refundableAmount.amount);

      totalRefundAmount.setText(oneRupeecurrency);
      onlineRefundText.setText(String.format(getString(R.string.get_refund_to_source), oneRupeecurrency));

      // With no backToWallet distribution the online radio is hidden. Together with the next
      // check, neither option is then offered, and the cancel click goes straight to the request
      // as "BackToSource".
      if (cancellationPolicy.refundDistributions == null
          || cancellationPolicy.refundDistributions.backToWallet == null){
        onlineRadio.setVisibility(View.GONE);
      }
      // The wallet option is made visible only for a signed-in user whose policy has a
      // backToWallet distribution.
      if (AuthUtils.isUserSignedIn()&&cancellationPolicy.refundDistributions != null
          && cancellationPolicy.refundDistributions.backToWallet != null) {
        refundWalletLayout.setVisibility(View.VISIBLE);
        walletCardText.setText(String.format(getString(R.string.refund_back_to_wallet), oneRupeecurrency));
        walletSeparator.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Both buttons share this handler and are kept exclusive by hand. Unchecking the other button
   * fires this handler again with isChecked false, which does nothing, so there is no loop.
   */
  @OnCheckedChanged(value = { R.id.wallet_radio , R.id.online_radio})
  public void onWalletRadioChecked(CompoundButton view, boolean isChecked) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity.class, "onWalletRadioChecked",
        CompoundButton.class, boolean.class);
    if (patch != null && !patch.callSuper())
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this)
          .setArguments(new Object[]{view, new Boolean(isChecked)}).toPatchJoinPoint());
    else {
      if (isChecked){
        switch (view.getId()){
          case R.id.wallet_radio:
            onlineRadio.setChecked(false);
            break;
          case R.id.online_radio:
            walletRadio.setChecked(false);
            break;
          default:
            break;
        }
        // Any checked option makes the cancel button usable. This also undoes the disabling left
        // by the "select an option" toast in onCancelBookingClick.
        cancelBooking.setEnabled(true);
      }

    }
  }

  @OnClick(R.id.cancel_booking)
  public void onCancelBookingClick() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity.class, "onCancelBookingClick", null);
    if (patch != null && !patch.callSuper())
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    else {
      // Disabling first blocks repeated taps while the request is in flight.
      cancelBooking.setEnabled(false);
      if (cancellationPolicy.refundDistributions != null) {
        // Example: backToWallet present and neither radio checked gives a toast and returns, with
        // the button still disabled until a radio is checked.
        if (cancellationPolicy.refundDistributions.backToWallet != null
            && !walletRadio.isChecked() && !onlineRadio.isChecked()) {
          Toast.makeText(this, R.string.select_refund_option, Toast.LENGTH_LONG).show();
          return;
        }
        // Only a checked wallet radio sends "WALLET". An online choice, or no choice when
        // backToWallet is null, sends "BackToSource".
        if (walletRadio.isChecked()) {
          paymentSource = "WALLET";
        }else{
          paymentSource = "BackToSource";
        }
        // The progress bar is shown only in this branch. Every callback hides it, which has no
        // effect when it was never shown.
        progressBar.setVisibility(View.VISIBLE);
      }
      // The subscription is held in disposables so a back press or destroy can drop the callbacks
      // before they touch this activity's views.
      disposables.add(networkManager.requestRefund(voucherId, userEmail, paymentSource)
          .subscribeWith(new NetworkCallSingleObserver<HotelCancellationResponse>() {
            @Override
            public void onCallSuccess(HotelCancellationResponse hotelCancellationPolicyResponse) {
                // The lookup uses the anonymous observer's own class and Object.class as the
                // erased parameter type, then hands the response to a().
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                if (patch != null && !patch.callSuper())
                         patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                 .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                 .setTarget(this).setArguments(new Object[]{hotelCancellationPolicyResponse})
                                 .toPatchJoinPoint());
                else a(hotelCancellationPolicyResponse);
               
            }

            // Success needs all of these: a non-null response and data, null edata and errors, and
            // a status equal to "CANCELLATION_COMPLETED" ignoring case. Anything else goes to the
            // error branch.
            public void a(final HotelCancellationResponse hotelCancellationPolicyResponse) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelCancellationResponse.class);
                if (patch != null && !patch.callSuper())
                         patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                 .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                 .setTarget(this).setArguments(new Object[]{hotelCancellationPolicyResponse})
                                 .toPatchJoinPoint());
                else {
                    if (hotelCancellationPolicyResponse != null
                            && hotelCancellationPolicyResponse.data != null
                            && hotelCancellationPolicyResponse.edata == null
                            && hotelCancellationPolicyResponse.errors == null
                            && hotelCancellationPolicyResponse.data.status.equalsIgnoreCase("CANCELLATION_COMPLETED")) {

                        // The stored booking for voucherId, taken from onCreate, is marked
                        // cancelled before the confirmation screen opens.
                        TicketsHelper.updateHotelBookingAsCancelled(HotelRefundDetailsActivity.this, voucherId);

                        cancelBooking.setEnabled(true);
                        Toast.makeText(HotelRefundDetailsActivity.this, R.string.booking_cancelled, Toast.LENGTH_LONG).show();
                        // These extra keys and flags must match what
                        // HotelBookingConfirmationActivity reads to show the voucher in its
                        // cancelled state.
                        Intent intent = new Intent(HotelRefundDetailsActivity.this, HotelBookingConfirmationActivity.class);
                        intent.putExtra("extra_voucher_id", voucherId);
                        intent.putExtra("isFromMyTrips", true);
                        intent.putExtra("IsCancelled", true);
                        intent.putExtra("IS_CANCELLATION_FLOW", true);
                        startActivity(intent);
                        progressBar.setVisibility(View.GONE);
                        // Called right after startActivity so the slide animation applies to this
                        // transition. This activity stays on the back stack.
                        HotelRefundDetailsActivity.this
                                .overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                    } else {
                        // Same recovery as the network-error and no-internet paths: hide progress,
                        // re-enable the button and report on the container.
                        progressBar.setVisibility(View.GONE);
                        cancelBooking.setEnabled(true);
                        RbSnackbar.showError(rellayRefundDetailsContainer,
                                getString(R.string.something_went_wrong), -1);
                    }
                }
               
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                if (patch != null && !patch.callSuper())
                         patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                 .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                 .setTarget(this).setArguments(new Object[]{error}).toPatchJoinPoint());
                else {
                    // The snackbar text is the error's own message, or a default resolved from
                    // this activity.
                    progressBar.setVisibility(View.GONE);
                    cancelBooking.setEnabled(true);
                    RbSnackbar.showError(rellayRefundDetailsContainer,
                            error.getErrorMessageOrDeafult(HotelRefundDetailsActivity.this), -1);
                }
               
            }

            @Override
            public void onNoInternet() {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                if (patch != null && !patch.callSuper())
                         patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                 .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                 .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                else {
                    L.e("No internet");
                    progressBar.setVisibility(View.GONE);
                    cancelBooking.setEnabled(true);
                    RbSnackbar.showError(rellayRefundDetailsContainer,
                            getString(R.string.no_internet), -1);
                }
               
            }
          }));
    }
  }

}
