/*
 * Shows the result screen after a bus ticket or bus pass payment fails, as the View half of the
 * payment-failure contract. onCreate binds the views, builds the Dagger component and injects the
 * presenter, then reads the failure type and flags from the intent and passes them to the
 * presenter. The presenter then calls back into the display, retry, progress and navigation
 * methods here to pick what the screen shows and where the user goes. Rebooking goes through a
 * money-credited dialog and an order-details fetch, and may first need the login flow, whose
 * result comes back through onActivityResult under REQUEST_LOGIN.
 */
package in.redbus.android.payment.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.mvp.interfaces.BusPaymentFailureContract;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureComponent;
import in.redbus.android.payment.bus.buspaymentfailuredi.BusPaymentFailureModule;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import javax.inject.Inject;

public class BusPaymentFailureActivity extends BusPaymentFailureBaseActivity implements BusPaymentFailureContract.BusPaymentFailureView {

    /**
     * Request code for the login dialog activity; onActivityResult checks it before telling the
     * presenter to go on with rebooking.
     */
    private final int REQUEST_LOGIN = 2;

    @BindView(R.id.failure_message_subtitle)
    TextView failureMessageSubTitle;
    @BindView(R.id.wft_wrapper)
    RelativeLayout wftWrapper;
    @BindView(R.id.user_pay_status)
    ImageView userPaystatus;
    @BindView(R.id.user_payment_fail_reason_bold)
    TextView userPaymentFailReason;
    @BindView(R.id.failure_message)
    TextView ticketPaymentFailReason;
    @BindView(R.id.ticket_payment_fail_reason)
    TextView ticketPaymentFailRes;

    @BindView(R.id.retry_btn)
    Button retryBookingButton;
    /**
     * Created lazily by createProgressDialogIfRequired and then reused, so successive showProgress
     * steps only change the message on one dialog.
     */
    private ProgressDialog dialog;
    /**
     * Kept so the injection graph lives with the activity; onDestroy sets it to null.
     */
    private BusPaymentFailureComponent failureComponent;
    @Inject
    BusPaymentFailureContract.BusPaymentFailurePresenter presenter;

    @Override
    public void displayWFTScreen(String errorCode, Boolean isBusPass) {
        // Tints the white circle with the brand colour for the payment-not-received state. If the
        // drawable can't be loaded, the background is set to null rather than skipping the call.
        Drawable drawable = ContextCompat.getDrawable(userPaystatus.getContext(), R.drawable.circle_white);
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(userPaystatus.getContext(), R.color.brand_color));
        }
        userPaystatus.setBackground(drawable);
        userPaymentFailReason.setText(getString(R.string.payment_not_recieved));
        // A null or empty code and any code outside the three OVO wallet codes below all fall back
        // to the generic not-received text. That text differs for bus pass payments.
        if (errorCode == null || errorCode.isEmpty())
            setTextForPaymentFailCase(isBusPass);
        else {
            switch (errorCode) {
                case "OVOWALLET_14":
                    ticketPaymentFailReason.setText(Html.fromHtml(getString(R.string.ovo_error_phone_not_found)));
                    break;
                case "OVOWALLET_68":
                    ticketPaymentFailReason.setText(Html.fromHtml(getString(R.string.ovo_error_timeout)));
                    break;
                case "OVOWALLET_17":
                    ticketPaymentFailReason.setText(Html.fromHtml(getString(R.string.ovo_error_user_canceled_payment)));
                    break;
                default:
                    setTextForPaymentFailCase(isBusPass);
                    break;
            }
        }
    }

    @Override
    public void displayGFTScreen() {
        // Payment was received but the ticket failed: a green status circle and the
        // payment-received text replace the failure state.
        userPaystatus.setBackgroundResource(R.drawable.green_circle);
        userPaymentFailReason.setText(getString(R.string.payment_recieved));
        ticketPaymentFailReason.setText(getString(R.string.failure_message_payment_recived));
    }

    @Override
    public void displayGFTScreenForBusPass() {
        // Same as displayGFTScreen, but it also relabels the product line as a bus pass and uses
        // the bus pass wording.
        ticketPaymentFailRes.setText(R.string.bus_pass);
        userPaystatus.setBackgroundResource(R.drawable.green_circle);
        userPaymentFailReason.setText(getString(R.string.payment_recieved));
        ticketPaymentFailReason.setText(getString(R.string.failure_message_bus_pass_payment_recived));
    }

    @Override
    public void displayGFTHelpScreen() {
        // Hides the wrapper and turns the screen into a help prompt. The retry button is
        // relabelled as the help link, so onRetryButtonClicked still routes the tap to the
        // presenter.
        wftWrapper.setVisibility(View.GONE);
        ticketPaymentFailReason.setText(getString(R.string.GFT_help_link_title));
        failureMessageSubTitle.setVisibility(View.VISIBLE);
        failureMessageSubTitle.setText(getString(R.string.GFT_help_link_subtitle));
        retryBookingButton.setText(R.string.GFT_help_link);
    }

    @Override
    public void displayGFTRetryScreen() {
        wftWrapper.setVisibility(View.GONE);
        ticketPaymentFailReason.setText(getString(R.string.GFT_help_link_title));
        failureMessageSubTitle.setVisibility(View.VISIBLE);
        // Like displayGFTHelpScreen, but the subtitle is a format string filled with the
        // customer-care mobile number from the cached common config.
        failureMessageSubTitle.setText(String.format(getString(R.string.GFT_help_link_subtitle_sea), MemCache.getCommonConfig().getCustomerCare().getMobileNumber()));
        retryBookingButton.setText(R.string.GFT_help_link);
    }

    @Override
    public boolean isUserSigned() {
        return AuthUtils.isUserSignedIn();
    }

    @Override
    public boolean isRetryBookingEnabled() {
        return MemCache.getFeatureConfig().isRetryBookingEnabled();
    }

    @Override
    public boolean isGFTHelpEnabled() {
        return MemCache.getFeatureConfig().isGftHelpEnabled();
    }

    @Override
    public boolean gftRetryEnabledForSEA() {
        return MemCache.getFeatureConfig().isGFTRetryEnabledForSEA();
    }

    @Override
    public boolean isValidGFTBaseUrl() {
        // True only when the cached GFT API base URL is neither null nor empty.
        return (MemCache.getURLConfig().getGftAPIBaseUrl() != null && !MemCache.getURLConfig().getGftAPIBaseUrl().isEmpty());
    }

    @Override
    public void showLoginDialog() {
        startActivityForResult(AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(this), REQUEST_LOGIN);
    }

    @Override
    public void navigateToHome() {
        // CLEAR_TOP returns to an existing home screen instance, and the gft_link extra tells it
        // that it was reached from this failure screen.
        Intent intent = new Intent(this, Navigator.getHomeScreenClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gft_link", true);
        startActivity(intent);
    }

    @Override
    public void enableRetryButton() {
        retryBookingButton.setVisibility(View.VISIBLE);
        // Starts the inherited timer each time the retry button is shown.
        timer.start();
    }

    @Override
    public void disableRetryButton() {
        retryBookingButton.setVisibility(View.GONE);
    }

    @Override
    public void showMoneyCreditedResponse(double amount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The amount is formatted into the money_credited string. The dialog can't be cancelled,
        // so the only way out is OK, which asks the presenter for order details to rebook. That
        // request ends in processOrderDetailsResponse or displayOrderIdError.
        builder.setTitle(getString(R.string.please_note)).setMessage(String.format(getString(R.string.money_credited), amount))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        presenter.getOrderDetailsForRebooking();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showProgress(int step) {
        createProgressDialogIfRequired();
        // Steps 0, 1 and 2 are the refund-details, refund-credit and seat-recheck stages. Any
        // other step shows the dialog with whatever message it last had, or none on first use.
        switch (step) {
            case 0:
                dialog.setMessage(getString(R.string.collect_refund_details));
                break;
            case 1:
                dialog.setMessage(getString(R.string.crediting_refund_amount));
                break;
            case 2:
                dialog.setMessage(getString(R.string.seat_recheck));
                break;
        }
        dialog.show();
    }

    private void createProgressDialogIfRequired() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
    }

    @Override
    public void hideProgress() {
        // Safe to call before any showProgress, because the dialog may not exist yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void processOrderDetailsResponse(OrderDetails orderDetails) {
        // Converts the fetched order into journey data and opens the rebooking flow with it.
        Navigator.navigateToRebook(this, Utils.composeJourneyDataFromOrderResponse(orderDetails), true);
    }

    @Override
    public void displayOrderIdError() {
        Toast.makeText(this, getString(R.string.unable_to_fetch_order_details), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_payment_failure);
        // Views must be bound and the presenter injected before anything below touches them or
        // calls the presenter.
        ButterKnife.bind(this);
        failureComponent = App.getAppComponent().plus(new BusPaymentFailureModule(this));
        failureComponent.inject(this);
        setScreenTitle();
        initiateTimer();
        // Defaults to "PAYMENT_UNKNOWN" when the intent has no failure type. A supplied type is
        // upper-cased too, so "wft" reaches the presenter as "WFT".
        String failureType = "payment_unknown".toUpperCase();
        String ezeClickResponseMessage = "";
        if (getIntent().hasExtra("payment_failure_type"))
            failureType = getIntent().getStringExtra("payment_failure_type").toUpperCase();
        if (getIntent().hasExtra("EncError"))
            ezeClickResponseMessage = getIntent().getStringExtra("EncError");
        // Passes the failure type, reference, open-ticket flag, EncError message (empty if absent)
        // and bus pass flag to the presenter, which then drives the screen.
        presenter.setFailureType(failureType, getIntent().getStringExtra("payment_failure_reference"), getIntent() != null ? getIntent().getBooleanExtra("isOpenTicketBooking", false) : false, ezeClickResponseMessage, getIntent() != null ? getIntent().getBooleanExtra("bus_pass_payment", false) :  false);
    }

    private void setScreenTitle() {
        BookingDataStore dataStore = BookingDataStore.getInstance();
        if (getSupportActionBar() != null) {
            if (dataStore.getSourceCity() != null && dataStore.getDestCity() != null) {
                // The title joins the source city name, the to_lower_case string and the
                // destination name with spaces. A date subtitle is added only when the journey
                // date exists, formatted like "Mon, 05 Aug". Without both cities the title is just
                // the payment-failed text.
                getSupportActionBar().setTitle(dataStore.getSourceCity().getName() + " " + getString(R.string.to_lower_case) + " " + dataStore.getDestCity().getName());
                if (dataStore.getDateOfJourneyData() != null && dataStore.getDateOfJourneyData().getDate() != null)
                    getSupportActionBar().setSubtitle(DateUtils.formatDate(dataStore.getDateOfJourneyData().getDate(), "E, dd MMM"));
            } else
                getSupportActionBar().setTitle(getString(R.string.payment_failed));
        }
    }

    private void setTextForPaymentFailCase(Boolean isBusPass) {
        if (isBusPass) {
            ticketPaymentFailRes.setText(R.string.bus_pass);
            // Html.fromHtml lets the message resources carry markup such as bold text.
            ticketPaymentFailReason.setText(Html.fromHtml(getString(R.string.failure_message_payment_notrecived_bus_pass)));
        } else {
            ticketPaymentFailReason.setText(Html.fromHtml(getString(R.string.failure_message_payment_notrecived)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the view is gone.
        presenter.clearResources();
        failureComponent = null;
    }

    @OnClick(R.id.retry_btn)
    public void onRetryButtonClicked() {
        presenter.onRetryButtonClicked();
    }

    @Override
    public void navigateUserToAppropriateScreen() {
        navigateUserToCorrectPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the login request continues rebooking. Every other result
        // reaching this method shows the sign-in-failed toast.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            presenter.proceedWithRebooking();
        } else {
            Toast.makeText(this, getString(R.string.sign_in_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
