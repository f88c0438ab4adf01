/*
 * Runs a sign-up screen that collects a phone number, email, password and OTP, checks them through
 * WifiSignUpPresenter, registers the user and then routes to the home screen, directly or after a
 * referral conversion. onCreate reads the phone number and referral code from the launching
 * intent, binds views, fills the phone-code spinner and starts the OTP request. Once SMS
 * permission is held, an SMS receiver auto-fills the OTP field. The presenter calls back through
 * the WiFiSignUpInterface.View methods to report invalid fields, network errors, registration
 * results and referral values. Every method first asks EvdezoCrashReporter for a runtime patch
 * and, if one takes over, runs it instead of its own body.
 */
package in.redbus.android.wifisignup;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import in.redbus.android.error.NetworkError;
import in.redbus.android.persistance.MemCache;
import in.redbus.android.receiver.OTPReceiver;
import in.redbus.android.referral.ReferralController;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.L;
import in.redbus.android.util.MPermission;
import in.redbus.android.util.MPermissionListener;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.CustomCheckEditText;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Activity acting as the view for WifiSignUpPresenter, as the OTP receiver's listener, as the
 * ReferralController listener and as the MPermission listener, so all of those callbacks land in
 * this one class and share its view fields.
 */
@EvdezoInclude
public class WifiSignUpActivity extends RedbusActionBarActivity implements View.OnClickListener,
        OTPReceiver.OTPReceiverListener, ReferralController.ReferralControllerListener, MPermissionListener, WiFiSignUpInterface.View {

    /**
     * Holds the OTP, typed by the user or filled by onOTPReceived from an incoming SMS.
     */
    private EditText otpInput;
    private CustomCheckEditText passwordInput;
    private AutoCompleteTextView emailInput;
    private Button signUpButton;
    private ToggleButton showPasswordToggle;
    private CustomCheckEditText mobileNumberInput;
    private TextView termsTextView;
    private Spinner phoneCodeSpinner;
    /**
     * Permission helper created with this activity; its grant and deny results come back through
     * onGranted and onDenied.
     */
    private MPermission permissions;
    /**
     * Stays null until registerOtpReceiver runs, which only happens once SMS permission is held.
     */
    private OTPReceiver otpReceiver;
    /**
     * Taken from the "referralCodeExtra" intent extra and stays null when the activity is started
     * without extras; it is passed to the presenter after a successful registration.
     */
    private String referralCode;
    /**
     * Taken from the "phoneNumberExtra" intent extra; it pre-fills the mobile field and is the
     * number sent with the OTP request.
     */
    private String phoneNumber;
    /**
     * Created in initViews, so any method that uses it must run after initViews.
     */
    private WifiSignUpPresenter presenter;
    private TextView passwordRulesTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a patch exists, it replaces the whole method or, if it asks for the super call,
        // only super.onCreate runs; in both cases the layout, view setup and OTP start below are
        // skipped.
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_signup);
        permissions = new MPermission(this);
        // Extras are read before initViews because initViews uses phoneNumber to pre-fill the
        // mobile field.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNumber = getIntent().getStringExtra("phoneNumberExtra");
            referralCode = getIntent().getStringExtra("referralCodeExtra");
        }
        initViews();
        // A failure while building the terms text is only logged, so the screen still opens
        // without it.
        try {
            TermsClass ftc = new TermsClass(this);
            ftc.setTermsText(termsTextView);
        } catch (Exception e) {
            L.log("Exception in T&C");
        }
        // Must follow initViews, which assigns phoneCodeSpinner and mobileNumberInput.
        setupPhoneCodeSpinner();
        // Runs last because the OTP request reads the spinner's selected code and uses the
        // presenter, and both are ready only now.
        initiateOTP();
    }

    /**
     * Fills the country phone-code spinner from the app's list and preselects the app's default
     * code.
     */
    private void setupPhoneCodeSpinner() {
        // Same patch hook as every method here: if a patch is registered for this class and key
        // and does not ask for the normal body, it is applied with this instance and no arguments,
        // and the method returns without running its own code.
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, App.getPhoneCodeList());
        phoneCodeSpinner.setAdapter(adapter);
        // ArrayAdapter.getPosition returns the index of the default code in the list, or -1 if the
        // list does not contain it.
        int pos = adapter.getPosition(App.getDefaultCountryPhoneCode());
        phoneCodeSpinner.setSelection(pos);
        // Links the mobile number field to the spinner and its adapter through the shared utility.
        Utils.setUpPhoneNumber(mobileNumberInput, phoneCodeSpinner, adapter);
    }

    /**
     * Binds every view field, creates the presenter and wires the click and focus listeners; later
     * methods rely on these fields being non-null.
     */
    private void initViews() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        presenter = new WifiSignUpPresenter(this);
        TextView freeWifiText = (TextView) findViewById(R.id.free_wifi_text);
        mobileNumberInput = (CustomCheckEditText) findViewById(R.id.mobileNumber);
        emailInput = (AutoCompleteTextView) findViewById(R.id.email);
        passwordInput = (CustomCheckEditText) findViewById(R.id.password);
        signUpButton = (Button) findViewById(R.id.signupButton);
        showPasswordToggle = (ToggleButton) findViewById(R.id.show_password_toggle);
        termsTextView = (TextView) findViewById(R.id.tc_textview);
        signUpButton.setOnClickListener(this);
        showPasswordToggle.setOnClickListener(this);

        otpInput = (EditText) findViewById(R.id.otp_edit_textView);
        // The email suggestion box is rebuilt in onGranted when contacts permission arrives, so it
        // is built here with whatever access is already held.
        Utils.setUpEmailSuggestionBox(this, emailInput, "");
        // Pre-fills only a non-empty number; a null or empty extra leaves the field blank.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            mobileNumberInput.setText(phoneNumber);
        }
        View phoneNumberLayout = findViewById(R.id.phone_number);
        // The spinner is looked up inside the phone_number layout, not from the activity root.
        phoneCodeSpinner = (Spinner) phoneNumberLayout.findViewById(R.id.phone_code);
        passwordRulesTextView = (TextView) findViewById(R.id.password_rules);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Inside the anonymous listener, getClass() and this refer to the listener
                // instance, so the patch key and target are the listener, not the activity.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onFocusChange", View.class, boolean.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{v, new Boolean(hasFocus)}).toPatchJoinPoint());
                    return;
                }
                // The password rules are shown only while the password field has focus, and hidden
                // as soon as focus leaves it.
                if (hasFocus) {
                    passwordRulesTextView.setVisibility(View.VISIBLE);
                } else {
                    passwordRulesTextView.setVisibility(View.GONE);
                }
            }
        });
        // Fills the format string with the data amount first and the onboarding amount second; the
        // success dialog in onConversionSuccess passes the same two values in the reverse order,
        // so each call must match its own string's placeholders.
        freeWifiText.setText(getString(R.string.free_wifi, MemCache.getAppConfig().getSignUpWifiDataAmount(), MemCache.getAppConfig().getSignUpWifiOnboardingAmount()));
    }

    @Override
    public void onClick(View view) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                    .toPatchJoinPoint());
            return;
        }
        // Only the password toggle and the sign-up button have this activity as their click
        // listener, so other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.show_password_toggle:
                // A checked toggle removes the transformation so the password shows as plain text;
                // unchecking restores the dot masking.
                if (showPasswordToggle.isChecked()) {
                    passwordInput.setTransformationMethod(null);

                } else {
                    passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                }
                // Moves the cursor back to the end of the text, which a change of transformation
                // method does not keep.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                break;
            case R.id.signupButton:
                Utils.hideKeyboard(this);
                // The presenter validates all five inputs and returns true when any is invalid;
                // registration goes ahead only when it returns false.
                if (!presenter.hasInputErrors(emailInput.getText().toString(), passwordInput.getText().toString(),
                        mobileNumberInput.getText().toString(), phoneCodeSpinner.getSelectedItem().toString(),
                        otpInput.getText().toString())) {
                    // With no network, only a snackbar appears and no request is sent.
                    if(Utils.isNetworkAvailable(this)) {
                        presenter.registerUser(emailInput.getText().toString(), mobileNumberInput.getText().toString(),
                                phoneCodeSpinner.getSelectedItem().toString(), otpInput.getText().toString());
                    } else {
                        showSnackMessage(R.string.internet_error);
                    }
                }
                break;
        }
    }


    @Override
    public void onPhoneNumberInvalid(int errorMessageId) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onPhoneNumberInvalid", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(errorMessageId)})
                    .toPatchJoinPoint());
            return;
        }
        mobileNumberInput.requestFocus();
        mobileNumberInput.setError(getString(errorMessageId));
    }

    @Override
    public void showErrorFromNetwork(NetworkError networkError) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "showErrorFromNetwork", NetworkError.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{networkError})
                    .toPatchJoinPoint());
            return;
        }
        // Shows the network error's own message, or a default text from NetworkError when it has
        // none.
        showSnackMessage(networkError.getErrorMessageOrDeafult(this));
    }

    @Override
    public void onPasswordInvalid(final StringBuffer stringBuffer, int errorType) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onPasswordInvalid", StringBuffer.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{stringBuffer, new Integer(errorType)}).toPatchJoinPoint());
            return;
        }
        // 0: empty password, 1: password does not match the required pattern
        if (errorType == 0) {
            stringBuffer.append(getString(R.string.password_empty));
        } else if (errorType == 1) {
            stringBuffer.append(getString(R.string.password_pattern_error));
        }
        passwordInput.requestFocus();
        passwordInput.setError(stringBuffer);
    }

    @Override
    public void showValidationError(StringBuffer stringBuffer) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "a", StringBuffer.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{stringBuffer})
                    .toPatchJoinPoint());
            return;
        }
        stringBuffer.append(getString(R.string.enter_a_valid_otp_message));
        otpInput.requestFocus();
        otpInput.setError(stringBuffer);
    }

    @Override
    public void initiateOTP() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "initiateOTP", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (permissions.checkPermission(MPermission.Permission.SMS)) {
            // Clears any drawable on all four sides of the mobile number field.
            mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The receiver is registered before the request is sent, so an SMS that arrives
            // quickly can still be caught and auto-filled.
            registerOtpReceiver();
            sendOtpRequest();
        }
    }

    /**
     * Asks the presenter for an OTP, using the spinner's selected code and the number from the
     * intent extra, not the text now in the mobile field.
     */
    private void sendOtpRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        presenter.requestOtp(phoneCodeSpinner.getSelectedItem().toString(), phoneNumber);
    }

    @Override
    public void onOTPReceived(String otp) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onOTPReceived", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{otp})
                    .toPatchJoinPoint());
            return;
        }
        otpInput.setText(otp);
        Toast.makeText(WifiSignUpActivity.this, getString(R.string.autofill_otp), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // As in onCreate, a patch that asks for the super call runs only super.onDestroy, and the
        // request cancel and receiver unregister below are then skipped.
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onDestroy", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroy();
            }
            return;
        }
        super.onDestroy();
        // Cancels any pending presenter request so no callback reaches this activity after it is
        // destroyed.
        presenter.cancelRequest();
        unregisterOtpReceiver();
    }

    /**
     * Each call builds a new receiver, makes this activity its listener and registers it for the
     * SMS_RECEIVED broadcast, storing it in otpReceiver.
     */
    private void registerOtpReceiver() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        otpReceiver = new OTPReceiver();
        otpReceiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(otpReceiver, intentFilter);
    }

    /**
     * Unregisters the SMS receiver; the exception is caught because unregisterReceiver throws when
     * the receiver was never registered, which is the case when SMS permission was never granted
     * and otpReceiver is still null.
     */
    private void unregisterOtpReceiver() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            unregisterReceiver(otpReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRegisterUserError() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onRegisterUserError", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Any registration failure shows the same generic message.
        showSnackMessage(getString(R.string.oops_something_went_wrong));
    }

    @Override
    public void onRegisterUserSuccess() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onRegisterUserSuccess", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        String userRegistered = getString(R.string.user_registered);

        // The wallet text is added only when the wallet is enabled and its onboarding amount is
        // above zero; with an amount of 50 the toast becomes the registered text, then ", ", then
        // the wallet string filled with the currency symbol followed by " 50 ". With 0 only the
        // registered text is shown.
        if (App.getCountryFeatures().isRBWalletEnabled() && App.getCountryFeatures().getMobAppWalletOnboardingAmount() > 0) {
            userRegistered = userRegistered + ", " + App.getContext().getResources().getString(R.string.wallet_activation_amount,
                    App.getAppCurrencyUnicode() + " " + App.getCountryFeatures().getMobAppWalletOnboardingAmount() + " ");
        }
        // Uses the application context so the toast stays valid after this activity finishes.
        Toast.makeText(App.getContext(), userRegistered, Toast.LENGTH_SHORT).show();
        presenter.checkReferralCode(referralCode);
    }

    @Override
    public void onReferralValueNull() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onReferralValueNull", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        openHomeScreen();
    }

    /**
     * Marks the welcome screen as already shown, opens HomeScreen with a slide-left transition and
     * finishes this activity so Back does not return to sign-up.
     */
    private void openHomeScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        App.setIsWelcomeScreenToBeShown(false);
        startActivity(new Intent(this, HomeScreen.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void onReferralValueNotNull(String referralValue) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onReferralValueNotNull", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{referralValue})
                    .toPatchJoinPoint());
            return;
        }
        ReferralController referralController = new ReferralController(referralValue, this, this);
        referralController.startConversion();
        showSnackMessage(getString(R.string.setup_wifi_app));
    }

    @Override
    public void onConversionSuccess(String referralId) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onConversionSuccess", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{referralId})
                    .toPatchJoinPoint());
            return;
        }
        // Posts the referral id on the default EventBus for any subscribers, then shows the
        // success dialog, which leads to the home screen.
        EventBus.getDefault().post(new Events.ReferralSucessEvent(referralId));
        showDialog(getString(R.string.sign_up_wifi_success, MemCache.getAppConfig().getSignUpWifiOnboardingAmount(),
                MemCache.getAppConfig().getSignUpWifiDataAmount()), true);
    }

    @Override
    public void onConversionFailure(String referralId) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onConversionFailure", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{referralId})
                    .toPatchJoinPoint());
            return;
        }
        // Posts a failure event with the referral id and an empty second argument, then goes home
        // without a dialog.
        EventBus.getDefault().post(new Events.ReferralFailureEvent(referralId, ""));
        openHomeScreen();
    }

    /**
     * Builds a dialog that cannot be cancelled, so it is closed only through a button, and every
     * button ends in openHomeScreen. A success dialog gets OK and Get Balance buttons; otherwise
     * it has a single neutral OK.
     */
    private void showDialog(String message, boolean success) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "a", String.class, boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message, new Boolean(success)})
                    .toPatchJoinPoint());
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Without this, Back or an outside tap could close the dialog and leave the user on a
        // finished sign-up screen.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.redbus));
        builder.setMessage(message);
        if (success) {
            builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick",
                            DialogInterface.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                        return;
                    }
                    openHomeScreen();

                }
            });
            builder.setNegativeButton(getString(R.string.get_balance), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick",
                            DialogInterface.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                        return;
                    }
                    // Starts the home screen first and then opens the data-usage page from the URL
                    // config, so the page opens on top of the home screen.
                    openHomeScreen();
                    Uri webpage = Uri.parse(MemCache.getUrlConfig().getSignUpWifiDataUsageUrl());
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    // The page is opened only if some app can handle the ACTION_VIEW intent, which
                    // avoids the exception startActivity throws when nothing resolves; if none
                    // can, the user just lands on home.
                    if (myIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(myIntent);
                    }
                }
            });
        } else {
            builder.setNeutralButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick",
                            DialogInterface.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{dialog, new Integer(which)}).toPatchJoinPoint());
                        return;
                    }
                    openHomeScreen();
                }
            });
        }
        builder.create().show();
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onGranted", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
            return;
        }
        L.log("Permission granted " + permission);
        switch (permission) {
            case SMS:
                initiateOTP();
                break;
            case CONTACTS:
                Utils.setUpEmailSuggestionBox(this, emailInput, "");
                break;
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "onDenied", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
            return;
        }
        L.log("Permission denied " + permission);
        switch (permission) {
            case SMS:
                sendOtpRequest();
                break;
        }
    }

    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void showSnackMessage(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message})
                    .toPatchJoinPoint());
            return;
        }
        showSnackbar(message);
    }

    @Override
    public void showSnackMessage(int resId) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(resId)})
                    .toPatchJoinPoint());
            return;
        }
        showSnackbar(getString(resId));
    }

    private void showSnackbar(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message})
                    .toPatchJoinPoint());
            return;
        }
        // Anchored to the email field only so Snackbar can find a parent view to attach to. The
        // text view is then looked up by the support library's snackbar_text id and made white.
        Snackbar snackbar = Snackbar.make(emailInput, message, Snackbar.LENGTH_LONG);
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void hideSnackMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void stopInteraction(final boolean stop) {
        Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpActivity.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(stop)})
                    .toPatchJoinPoint());
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Inside the runnable, getClass() and this are the anonymous Runnable, so the
                // patch key and target are the runnable, not the activity.
                Patch patch1 = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                if (patch1 != null && !patch1.callSuper()) {
                    patch1.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch1.getClassForPatch()).setMethod(patch1.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }
                if (!stop) {
                    phoneCodeSpinner.setEnabled(true);
                    mobileNumberInput.setEnabled(true);
                    emailInput.setEnabled(true);
                    passwordInput.setEnabled(true);
                    signUpButton.setEnabled(true);
                    otpInput.setEnabled(true);
                    signUpButton.setBackgroundResource(R.color.brand_color);
                } else {
                    phoneCodeSpinner.setEnabled(false);
                    mobileNumberInput.setEnabled(false);
                    emailInput.setEnabled(false);
                    passwordInput.setEnabled(false);
                    signUpButton.setEnabled(false);
                    otpInput.setEnabled(false);
                    signUpButton.setBackgroundResource(R.color.gray_text);
                }
            }
        }, 200);
    }
}
