/*
 * Runs the sign-up screen, which collects email, mobile number with country phone code, password
 * and an optional referral code. A submit click validates and normalises the fields and hands them
 * to SignUpFragmentPresenter. Results come back through the view callbacks: initiateOTP opens a
 * manual OTP screen, and onOTPVerified then asks the presenter to register the user. On success,
 * onRegisterUserSuccess saves Smart Lock credentials and shows a toast, then either validates the
 * referral code or closes the activity. Every widget field is bound in onCreateView, so the other
 * callbacks depend on the view having been created first.
 */
package in.redbus.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.credentials.Credential;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.SignUpEvents;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.login.OTPVerificationListener;
import in.redbus.android.login.ReferralCodeView;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.referral.ReferralController;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.CustomCheckEditText;
import in.redbus.android.view.RbSnackbar;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, the listener for the OTP screen it opens, the listener for
 * ReferralController results, the click handler for its own buttons and the receiver of permission
 * results; every public widget field stays null until onCreateView binds it.
 */
public class SignUpFragment extends RedbusFragment implements MPermissionListener, SignUpInterface.View, OTPVerificationListener, ReferralController.ReferralControllerListener, View.OnClickListener {
    public static final String TAG = "SignUpFragment";
    /**
     * Created in onCreateView with this fragment as its view, so it is null if the view was never
     * built; onDetach checks for that before cancelling.
     */
    public SignUpFragmentPresenter presenter;
    public AppCompatEditText mobileNumberInput;
    public CustomCheckEditText passwordInput;
    public AutoCompleteTextView emailInput;
    public ToggleButton passwordToggle;
    public ProgressBar progressBar;
    public Button otpButton, phoneCodeButton;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Both are read from the arguments in onCreateView; onBoardingOrigin decides whether a
     * finished registration opens the home screen or returns RESULT_OK to the caller.
     */
    public boolean typeWindow, onBoardingOrigin;
    public ReferralCodeView referralCodeView;
    /**
     * Assigned only in onReferralValueNotNull, so it is null unless the referral flow actually
     * ran; the try block in onDetach absorbs that case.
     */
    public ReferralController referralController;
    public View rootView;
    /**
     * When set, tap and conversion outcomes are also reported as contextual login analytics with
     * the marketing title.
     */
    public boolean specialReferralCampaign;
    public RelativeLayout emailOptionLayout, whatsAppOptionLayout;
    public TextView termsText, referrerCodeText;
    /**
     * Taken from the optional TC_BUNDLE argument and used only to prefill the inputs once.
     */
    public String prefillMobileNumber, prefillEmail;
    /**
     * Holds one length filter whose limit comes from the default country's phone code entry.
     */
    public InputFilter[] phoneNumberFilters;

    @Override
    public void showSnackMessage(int message) {
        // getString needs the fragment to be attached, so the resource overload is guarded; the
        // String overload below shows the message without that check.
        if (isAdded()) {
            String messageString = getString(message);
            RbSnackbar.displayShortSnackBar(coordinatorLayout, messageString);
        }
    }

    @Override
    public void showSnackMessage(String messageString) {
        RbSnackbar.displayShortSnackBar(coordinatorLayout, messageString);
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Method to get instance of {@link SignUpFragment}
     *
     * @return Instance of {@link SignUpFragment}
     */
    public static SignUpFragment getInstance(RBLoginResponse tcbundle, boolean typeWindow, boolean referralCodeSelected, boolean onBoardingOrigin, boolean isSpecialReferralCampaign) {
        // The argument keys, including the spelling "refferalCodeSelected", must match the keys
        // onCreateView reads back; TC_BUNDLE is added only when present, which is why onCreateView
        // checks containsKey.
        SignUpFragment signUpFragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putBoolean("type_window", typeWindow);
        args.putBoolean("refferalCodeSelected", referralCodeSelected);
        args.putBoolean("isOnBoardingOrigin", onBoardingOrigin);
        args.putBoolean("isSpecialReferralCampaign", isSpecialReferralCampaign);
        if (tcbundle != null) {
            args.putParcelable("TC_BUNDLE", tcbundle);
        }
        signUpFragment.setArguments(args);
        return signUpFragment;
    }

    @Override
    public void stopInteraction(boolean stop) {
        // Posting to the main looper lets callers on any thread use this, and the 200 ms delay
        // defers the change; isAdded is checked again because the fragment can detach during the
        // delay.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SignUpFragment.this.isAdded()) {
                    if (stop) {
                        phoneCodeButton.setEnabled(false);
                        mobileNumberInput.setEnabled(false);
                        emailInput.setEnabled(false);
                        passwordInput.setEnabled(false);
                        referralCodeView.setEnabled(false);
                        // Only action buttons that are currently visible are touched, so the
                        // hidden set chosen in onCreateView keeps its state; disabled buttons turn
                        // gray_text and enabled ones get their brand colours back.
                        if (otpButton.getVisibility() == View.VISIBLE) {
                            otpButton.setEnabled(false);
                            otpButton.setBackgroundResource(R.color.gray_text);
                        }
                        if (emailOptionLayout.getVisibility() == View.VISIBLE) {
                            emailOptionLayout.setEnabled(false);
                            emailOptionLayout.setBackgroundResource(R.color.gray_text);
                        }
                        if (whatsAppOptionLayout.getVisibility() == View.VISIBLE) {
                            whatsAppOptionLayout.setEnabled(false);
                            whatsAppOptionLayout.setBackgroundResource(R.color.gray_text);
                        }
                    } else {
                        phoneCodeButton.setEnabled(true);
                        mobileNumberInput.setEnabled(true);
                        emailInput.setEnabled(true);
                        passwordInput.setEnabled(true);
                        referralCodeView.setEnabled(true);
                        if (otpButton.getVisibility() == View.VISIBLE) {
                            otpButton.setEnabled(true);
                            otpButton.setBackgroundResource(R.color.brand_color);
                        }
                        if (emailOptionLayout.getVisibility() == View.VISIBLE) {
                            emailOptionLayout.setEnabled(true);
                            emailOptionLayout.setBackgroundResource(R.color.brand_color);
                        }
                        if (whatsAppOptionLayout.getVisibility() == View.VISIBLE) {
                            whatsAppOptionLayout.setEnabled(true);
                            // The WhatsApp option is restored to track_blue_dark, not brand_color,
                            // so it stays visually distinct from the email option.
                            whatsAppOptionLayout.setBackgroundResource(R.color.track_blue_dark);
                        }
                    }
                }
            }
        }, 200L);

    }

    @Override
    public void onClick(View view) {
        // The email option and the plain OTP button run the same path with WhatsApp off, and the
        // WhatsApp option runs it with WhatsApp on; both report the chosen method and a proceed
        // event before submitting.
        SignUpEvents busSignUpEvents = RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents();
        switch (view.getId()) {
            // EMAIL_PASS
            case R.id.email_layout:
            case R.id.verify_otp_btn:
                busSignUpEvents.sendBusSignUpMethodEvent("Email");
                busSignUpEvents.sendBusSignUpProceed();
                submitSignUp(false);
                break;

            case R.id.whats_app_layout:
                busSignUpEvents.sendBusSignUpMethodEvent("WhatsApp");
                busSignUpEvents.sendBusSignUpProceed();
                submitSignUp(true);
                break;

            case R.id.terms_text:
                // Only an analytics event is sent here; the link itself is wired up by TermsClass
                // in onCreateView.
                busSignUpEvents.sendBusSignUpTandCEvent();
                break;
            case R.id.toggleShowPassButton:
                if (passwordToggle.isChecked()) {
                    // show password
                    passwordInput.setTransformationMethod(null);
                } else {
                    // hide password
                    passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                }
                // Moves the cursor back to the end of the text after the transformation method is
                // changed.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                break;
            default:
                break;

        }
    }

    /**
     * Hides the keyboard and runs the presenter's field check on the current texts; on the network
     * path it normalises the mobile number against the selected phone code, then asks the
     * presenter to check the registration and proceed, passing the WhatsApp choice through.
     */
    public final void submitSignUp(boolean shouldUseWhatsApp) {
        Utils.hideKeyboard(getActivity());
        if (!presenter.isSignUpParamsValid(emailInput.getText().toString(), mobileNumberInput.getText().toString(), passwordInput.getText().toString(), phoneCodeButton.getText().toString())) {

            // Without connectivity nothing is sent and only the internet error snackbar appears.
            if (Utils.isNetworkAvailable(getActivity())) {
                String mobile = Utils.getEditedPhoneNumber(mobileNumberInput.getText().toString(), phoneCodeButton.getText().toString());
                // Writing the edited number back into the field matters, because initiateOTP,
                // onOTPVerified and onRegisterUserSuccess all read the number from this field
                // later.
                mobileNumberInput.setText(mobile);
                if (specialReferralCampaign) {
                    String referralCode = referralCodeView.getReferralCode();
                // A missing referral code is reported as an empty string, so the analytics call
                // never receives null.
                RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendContextualLoginTapEvent(getMarketingTitle(), referralCode == null ? "" : referralCode);
            }
            presenter.checkUserRegistrationAndProceed(emailInput.getText().toString(), mobileNumberInput.getText().toString(), phoneCodeButton.getText().toString(), shouldUseWhatsApp);
            } else {
            showSnackMessage(in.redbus.auth.login.R.string.internet_error);
        }
    }
}

    @Override
    public void showErrorFromNetwork(NetworkError error) {
        showSnackMessage(error.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void onPhoneNumberInvalid(int resId) {
        // Focus is moved first so the inline error appears on the field the user must correct.
        mobileNumberInput.requestFocus();
        mobileNumberInput.setError(getString(resId));
    }

    @Override
    public void onEmailInvalid() {
        emailInput.requestFocus();
        emailInput.setError(getString(in.redbus.auth.login.R.string.enter_valid_e_mail_id));
    }

    @Override
    public void onPasswordInvalid(StringBuffer errorCause, int resId) {
        // resId 0 appends the empty-password message and 1 appends the pattern message; any other
        // value leaves errorCause as the caller built it. For example, an empty buffer with resId
        // 1 ends up holding only the pattern error.
        if (resId == 0) {
            errorCause.append(getString(in.redbus.auth.login.R.string.password_empty));
        } else if (resId == 1) {
            errorCause.append(getString(in.redbus.auth.login.R.string.password_pattern_error));
        }
        passwordInput.requestFocus();
        passwordInput.setError(errorCause);
        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpErrorEvent("InvalidPassword");
    }

    @Override
    public void onOTPVerified(String oneTapCode) {
        // Locks the inputs while registration runs; the field values are read immediately below,
        // before the 200 ms delayed lock applies.
        stopInteraction(true);
        presenter.registerTheUser(emailInput.getText().toString(), mobileNumberInput.getText().toString(), passwordInput.getText().toString(), oneTapCode, phoneCodeButton.getText().toString());
    }

    @Override
    public void onRegisterUserSuccess() {
        // The activity is null once detached, and the cast below throws ClassCastException if the
        // host does not implement LoginListener.
        if (getActivity() == null) {
            return;
        }
        ((LoginListener) getActivity()).onRegisterSuccess();
        // The credential ID is the phone code text followed by the number; for example, "+91" and
        // "9876543210" give "+919876543210".
        String phone = phoneCodeButton.getText().toString() + mobileNumberInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Credentials are saved only when a password was typed, and only for the two host activity
        // types below; any other host skips saving.
        if (!TextUtils.isEmpty(password)) {
            Credential credential = new Credential.Builder(phone)
                    .setPassword(password)
                    .build();
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).saveSmartLockCredentials(credential);
            } else if (getActivity() instanceof LoginAsDialog) {
                ((LoginAsDialog) getActivity()).saveSmartLockCredentials(credential);
            }
        } else {
            L.d("The password field is empty. Don't save the credentials");
        }

        String message = App.getContext().getResources().getString(in.redbus.auth.login.R.string.user_registered);
        // The wallet sentence is appended only when the wallet is enabled and the onboarding
        // amount is above zero; with an amount of 50 the message gains ", " plus the wallet string
        // formatted with the currency symbol, a space and "50 ".
        if (App.getCountryFeatures().isRBWalletEnabled() && App.getCountryFeatures().getMobAppWalletOnboardingAmount() > 0) {
            message += ", " + App.getContext().getResources().getString(in.redbus.auth.login.R.string.wallet_activation_amount, App.getAppCurrencyUnicode() + " " + App.getCountryFeatures().getMobAppWalletOnboardingAmount() + " ");
        }
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
        //checking if referral code has been provided or not
        if (referralCodeView.getReferralCode() != null) {
            presenter.validateReferralCode(referralCodeView.getReferralCode());
        } else {
            if (getActivity() != null && onBoardingOrigin) {
                Intent intent = new Intent(getActivity(), Navigator.getHomeScreenClass());
                // The onboarding flow goes to the home screen and finishes this activity, instead
                // of returning a result to a caller.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                getActivity().finish();
            } else {
                if (getActivity() != null) {
                    //sending activity result Ok to the class initiated the login Activity
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onRegisterUserError() {
        // Only reports the error; the inputs keep whatever interaction state they were in.
        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpErrorEvent("RegisterUser");
    }

    /**
     * Once the user updates the OTP call should be initiated to proceed further.
     *
     * @param isWhatsAppOptedIn True if user has opted for the updates via whatsApp
     */
    @Override
    public void initiateOTP(final boolean isWhatsAppOptedIn) {
        // Clears any compound drawable on the mobile field before the OTP screen takes over.
        mobileNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Handler handler = new Handler(Looper.getMainLooper());
        // After 500 ms, and only if still attached, the OTP fragment is given the mobile number,
        // the phone code, login=false and the WhatsApp flag. This fragment is set as its listener
        // so onOTPVerified comes back here.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (SignUpFragment.this.isAdded()) {
                    ManualOTPVerificationFragment manualOTPVerificationFragment = new ManualOTPVerificationFragment();
                    Bundle args = new Bundle();
                    args.putString("mobileNumber", mobileNumberInput.getText().toString());
                    args.putString("phone_code", phoneCodeButton.getText().toString());
                    args.putBoolean("login", false);
                    args.putBoolean("whatsAppOptIn", isWhatsAppOptedIn);
                    manualOTPVerificationFragment.setArguments(args);
                    manualOTPVerificationFragment.setOTPVerificationListener(SignUpFragment.this);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces the otp_verification_fragment container and adds the step to the
                    // back stack so Back returns to this form; commitAllowingStateLoss lets the
                    // commit go through even after the activity has saved its state.
                    transaction.replace(R.id.otp_verification_fragment, manualOTPVerificationFragment).addToBackStack(null).commitAllowingStateLoss();
                }
            }
        }, 500);
        // Sent at once, before the delayed OTP screen appears.
        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpOTPProceedEvent();
    }

    /**
     * Error no need to stop all the actions lets resume from this part again
     */
    @Override
    public void handleOtpFetchError() {
        // Reopens the form after the 200 ms delay used by stopInteraction, and hides the spinner
        // immediately so the user can retry.
        stopInteraction(false);
        progressBar.setVisibility(View.GONE);
        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpErrorEvent("OTP Error");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SignUpFragment.this.isAdded()) {
            // The title uses getString, which needs an attached fragment.
            getActivity().setTitle(getString(in.redbus.auth.login.R.string.sign_up));
        }
        Utils.hideKeyboard(getActivity());
    }

    /**
     * SMS permission starts the OTP flow, contacts permission enables e-mail suggestions.
     *
     * @param permission Permission that has been requested by the fragment.
     */
    @Override
    public void onGranted(MPermission.Permission permission) {
        L.d("Permission granted " + permission);
        switch (permission) {
            // The SMS permission starts the OTP flow whether it is granted or denied, always with
            // WhatsApp off; granting contacts fills the email suggestions, and other permissions
            // do nothing.
            case SMS:
                initiateOTP(false);
                break;
            case CONTACTS:
                Utils.setUpEmailSuggestionBox(getActivity(), emailInput, "");
                break;
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        L.d("Permission denied " + permission);
        switch (permission) {
            case SMS:
                initiateOTP(false);
                break;
        }
    }

    @Override
    public void onDetach() {
        // Cancels outstanding presenter work so no callback reaches this fragment after it
        // detaches.
        if (null != presenter) {
            presenter.cancelRequest();
        }
        try {
            // referralController is null unless the referral flow ran; the catch swallows the
            // resulting exception along with any other.
            referralController.cancelRequest();
        } catch (Exception e) {
            //no need to handle the exception
        }

        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 787 matches the phone-code selector that the phone code button starts.
        switch (requestCode) {
            // This is for smart lock hints.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    if (credential != null) {
                        String phoneNumber = credential.getId();
                        if (phoneNumber != null && !phoneNumber.isEmpty()) {
                            // The default country's phone code is removed from the hinted number
                            // so the field holds only the local part; nothing is filled in when
                            // that code is null.
                            String phoneCode = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode()).getPhoneCode();
                            if (phoneCode != null) {
                                phoneNumber = Utils.removeCountryCode(phoneNumber, phoneCode);
                                mobileNumberInput.setText(phoneNumber);
                                // Places the cursor after the filled number.
                                mobileNumberInput.setSelection(mobileNumberInput.length());
                            }
                        }
                    }
                }
                break;
            case 787:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen code replaces the button text, which later feeds validation,
                    // number editing, the OTP arguments and the credential ID.
                    phoneCodeButton.setText(data.getStringExtra("PHONE_CODE"));
                }
                break;
        }
    }

    @Override
    public void onConversionSuccess(String message) {
        // Both conversion callbacks dismiss the persistent snackbar shown by
        // onReferralValueNotNull, unlock the referral field and broadcast the outcome on the
        // default EventBus for subscribers elsewhere.
        RbSnackbar.dismiss();
        referralCodeView.setEnabled(true);
        EventBus.getDefault().post(new Events.ReferralSucessEvent(message));
        if (specialReferralCampaign) {
            referralCodeView.getReferralCode();
            RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendContextualLoginStatusEvent(getMarketingTitle(),
                    "Success");
        }
    }

    @Override
    public void onConversionFailure(String message) {
        RbSnackbar.dismiss();
        referralCodeView.setEnabled(true);
        EventBus.getDefault().post(new Events.ReferralFailureEvent(message, ""));
        if (specialReferralCampaign) {
            referralCodeView.getReferralCode();
            RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendContextualLoginStatusEvent(getMarketingTitle(),
                    "Failure");
        }
    }

    @Override
    public void onReferralValueNull() {
        // When there is no referral to apply, the caller receives RESULT_OK and the activity
        // closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onReferralValueNotNull(String referralCode) {
        // The snackbar stays up until a conversion callback dismisses it, and the referral field
        // is locked meanwhile; keeping the controller lets onDetach cancel its request.
        RbSnackbar.displayInfiniteSnackBar(referralCodeView, getActivity().getString(in.redbus.auth.login.R.string.getting_referral_bonus_text));
        referralCodeView.setEnabled(false);
        referralController = new ReferralController(referralCode, getActivity(), false, this);
        referralController.initiateReferralProcess();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Missing argument keys default to false.
        typeWindow = getArguments().getBoolean("type_window", false);
        boolean referralCheckBox = getArguments().getBoolean("refferalCodeSelected", false);
        onBoardingOrigin = getArguments().getBoolean("isOnBoardingOrigin", false);
        specialReferralCampaign = getArguments().getBoolean("isSpecialReferralCampaign", false);
        rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        presenter = new SignUpFragmentPresenter(this);
        new MPermission(getActivity());
        mobileNumberInput = (AppCompatEditText) rootView.findViewById(R.id.mobileNumber);
        passwordInput = (CustomCheckEditText) rootView.findViewById(R.id.password);
        emailInput = (AutoCompleteTextView) rootView.findViewById(R.id.emailInput);
        passwordToggle = (ToggleButton) rootView.findViewById(R.id.toggleShowPassButton);
        referralCodeView = (ReferralCodeView) rootView.findViewById(R.id.referralCode);
        referrerCodeText = (TextView) rootView.findViewById(R.id.referralCodeText);
        termsText = (TextView) rootView.findViewById(R.id.terms_text);
        termsText.setOnClickListener(this);
        TextView typeWindowText;
        typeWindowText = (TextView) rootView.findViewById(R.id.type_window);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_up_progress_bar);
        passwordToggle.setOnClickListener(this);
        otpButton = (Button) rootView.findViewById(R.id.verify_otp_btn);
        otpButton.setOnClickListener(this);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);

        emailOptionLayout = (RelativeLayout) rootView.findViewById(R.id.email_layout);
        emailOptionLayout.setOnClickListener(this);

        whatsAppOptionLayout = (RelativeLayout) rootView.findViewById(R.id.whats_app_layout);
        whatsAppOptionLayout.setOnClickListener(this);

        // Prefill values come from the login response passed to getInstance; empty strings are
        // ignored so the field hints stay visible.
        if (getArguments() != null && getArguments().containsKey("TC_BUNDLE")) {
            RBLoginResponse data = getArguments().getParcelable("TC_BUNDLE");
            if (data != null) {
                prefillMobileNumber = data.getPrimaryMobile();
                prefillEmail = data.getPrimaryEmail();
            }
        }

        if (prefillMobileNumber != null && !prefillMobileNumber.isEmpty()) {
            mobileNumberInput.setText(prefillMobileNumber);
        }

        if (prefillEmail != null && !prefillEmail.isEmpty()) {
            emailInput.setText(prefillEmail);
        }
        // The install-referrer code is applied first; a Branch referral code found at the end of
        // this method overwrites it.
        referralCodeView.setReferralCode(App.getRedbusInstallReferrerDetails().getReferrerReferralCode());
        // The phone code button sits inside the included phone_code_view layout, so it is looked
        // up through that container.
        phoneCodeButton = (Button) rootView.findViewById(R.id.phone_code_view).findViewById(R.id.phone_code);
        // Passwords must be 6 to 16 characters long and contain at least one letter, one digit and
        // one character from the symbol class.
        passwordInput.setRegex("^(?=.*?([A-Z]|[a-z]))(?=.*?[0-9])(?=.*?[\\{\\}\\[\\]\\(\\)#?!@$%^&*-+=|.:;,><?~_!]).{6,16}$");
        if (typeWindow) {
            typeWindowText.setVisibility(View.GONE);
        }
        phoneNumberFilters = new InputFilter[1];
        try {
            // Any failure while looking up the default country's maximum length falls back to a
            // limit of 10 digits.
            phoneNumberFilters[0] = new InputFilter.LengthFilter(MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode()).getMaxLength());
        } catch (Exception e) {
            //if something goes wrong fall back to a phone number length of 10
            phoneNumberFilters[0] = new InputFilter.LengthFilter(10);
        }
        mobileNumberInput.setFilters(phoneNumberFilters);

        // Hide Referral Code if Device Referral Code has been applied already
        if (MemCache.getFeatureConfig().isDeferredDeeplinkEnabled()) {
            if (App.getRedbusInstallReferrerDetails().getReferrerReferralCode() != null && !App.getRedbusInstallReferrerDetails().getReferrerReferralCode().isEmpty()) {
                referrerCodeText.setVisibility(View.VISIBLE);

                referrerCodeText.setText(String.format(getString(in.redbus.auth.login.R.string.referrer_code_applied), App.getRedbusInstallReferrerDetails().getReferrerReferralCode()));
                referralCodeView.setVisibility(View.GONE);
            }
        }

        //setting up T&C link
        try {
            new TermsClass(getActivity()).setUpTermAndConditions(termsText, R.color.brand_color);
        } catch (Exception ex) {
            L.d("Exception in T&C");
        }

        PhoneCode defaultPhoneCode = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode());
        // The button starts with the default country's code until the selector returns another
        // one.
        phoneCodeButton.setText(defaultPhoneCode.getPhoneCode());
        phoneCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PhoneCodeSelectorActivityAsDialog.class);
                // Started through the activity with request code 787, which the matching case in
                // onActivityResult handles.
                getActivity().startActivityForResult(intent, 787);
            }
        });


        // The feature flag chooses between the email and WhatsApp pair and the single OTP button;
        // stopInteraction relies on these visibilities to decide which buttons it locks.
        if (MemCache.getFeatureConfig().isWhatsAppOtpEnabled()) {
            emailOptionLayout.setVisibility(View.VISIBLE);
            whatsAppOptionLayout.setVisibility(View.VISIBLE);
            otpButton.setVisibility(View.GONE);
        } else {
            otpButton.setVisibility(View.VISIBLE);
            emailOptionLayout.setVisibility(View.GONE);
            whatsAppOptionLayout.setVisibility(View.GONE);
        }

        FenbenorUtils.Companion.logEvent("SIGNUP");

        // The checkbox label and the hint come from Branch's latest referring params; a missing
        // key leaves the empty default.
        if (referralCheckBox) {
            String referralCheckboxText = "";
            String referralBoxHintText = "";
            try {
                referralCheckboxText = Branch.getInstance().getLatestReferringParams().getString("referralCheckBoxText");
            } catch (Exception ex) {

            }

            try {
                referralBoxHintText = Branch.getInstance().getLatestReferringParams().getString("referralHintText");
            } catch (Exception ex) {

            }
            referralCodeView.setReferralCodeCheckBox(true, referralCheckboxText, referralBoxHintText);
        }

        // A referral code from Branch overrides the install-referrer code set earlier.
        if (getReferralCodeFromBranch() != null && !getReferralCodeFromBranch().isEmpty()) {
            referralCodeView.setReferralCode(getReferralCodeFromBranch());
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The phone number hint is requested only on SDK levels up to and including TIRAMISU.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && requireActivity() != null) {
            HintRequestHelper.INSTANCE.phoneNumberHint(requireActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on both pause and resume so it does not carry over across screen
        // changes.
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Returns null when Branch has no latest params or the key is missing, because any exception
     * is caught.
     */
    public final String getReferralCodeFromBranch() {
        try {
            return Branch.getInstance().getLatestReferringParams().getString("referralCode");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an empty string, not null, on any failure, so the analytics calls can use it
     * directly.
     */
    public final String getMarketingTitle() {
        try {
            return Branch.getInstance().getLatestReferringParams().getString("$marketing_title");
        }catch (Exception e){
            return "";
        }
    }
}
