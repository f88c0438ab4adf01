/*
 * Collects a mobile number and country code, hands them to PhoneNumberLoginPresenter for
 * validation, then pushes ManualOTPVerificationFragment and finishes the host activity once the
 * server accepts the OTP. Taps on the proceed views call proceedWithLogin. The presenter answers
 * through the PhoneNumberLoginInterface.View methods, and the OTP screen reports back through
 * onOTPVerified, which asks the same presenter to log in with the number and code it kept from the
 * first step. loginSuccessful records a completed login so onResume can finish the flow later if
 * the fragment was detached when success arrived. The host activity must implement LoginListener
 * and be a LoginActivity or LoginAsDialog.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.credentials.Credential;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.login.OTPVerificationListener;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import java.util.Objects;

/**
 * Implements OTPVerificationListener so the OTP screen can hand a verified code back here, and
 * View.OnClickListener for the proceed views and the password-login link.
 */
public class PhoneNumberLoginFragment extends RedbusFragment implements PhoneNumberLoginInterface.View,OTPVerificationListener,View.OnClickListener {

    public static final String TAG="PhoneNumberLoginFragment";
    public AppCompatEditText mobileNumberEditText;
    public Button phoneCodeButton;
    public Button proceedButton;
    public RelativeLayout mobileProceedLayout, whatsAppProceedLayout;
    public ProgressBar progressBar;
    public TextView passwordLoginText;
    public TextView termsText;
    public PhoneNumberLoginPresenter presenter;
    /**
     * Set only after a successful login response; onResume checks it and runs finishLoginFlow
     * again, which covers a success that arrived while the fragment was not added.
     */
    public boolean loginSuccessful;
    /**
     * Holds one LengthFilter whose limit is the default country's maximum length, or 10 when that
     * lookup throws.
     */
    public InputFilter[] inputFilters;
    /**
     * Inflated layout, kept so snackbars can find the snackbarPosition anchor; it is null before
     * onCreateView runs.
     */
    public View rootView;

    @Override
    public void showSnackMessage(int messageId) {
        // Fragment.getString needs an attached context, so the snackbar is skipped when the
        // fragment is not added.
        if (isAdded()){
            RbSnackbar.displaySnackBarLong(rootView.findViewById(R.id.snackbarPosition), getString(messageId));
        }
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.displaySnackBarLong(rootView.findViewById(R.id.snackbarPosition), message);
    }

    /**
     * A null phoneNo leaves the bundle empty, and onCreateView pre-fills the field only when the
     * stored number is non-empty.
     */
    public static PhoneNumberLoginFragment getInstance(String phoneNo){
        PhoneNumberLoginFragment mobileNumberLoginFragment=new PhoneNumberLoginFragment();
        Bundle bundle=new Bundle();
        if(phoneNo!=null){
            bundle.putString("phoneNo",phoneNo);
        }
        mobileNumberLoginFragment.setArguments(bundle);
        return mobileNumberLoginFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint helper is called only on SDK levels up to and including TIRAMISU (API 33);
        // newer levels skip it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            if (requireActivity() != null)
                HintRequestHelper.INSTANCE.phoneNumberHint(requireActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_phone_number_login,container,false);

        progressBar=rootView.findViewById(R.id.progress);

        passwordLoginText=rootView.findViewById(R.id.loginUsingPassword);
        passwordLoginText.setOnClickListener(this);

        CoordinatorLayout coordinatorLayout=rootView.findViewById(R.id.snackbarPosition);

        proceedButton=rootView.findViewById(R.id.loginButton);
        proceedButton.setOnClickListener(this);

        mobileProceedLayout = rootView.findViewById(R.id.layout_otp_sms);
        mobileProceedLayout.setOnClickListener(this);

        whatsAppProceedLayout = rootView.findViewById(R.id.layout_otp_whatsApp);
        whatsAppProceedLayout.setOnClickListener(this);

        // A new presenter is made each time the view is created; it holds the number and code
        // between initiateLogin and the OTP login call.
        presenter = new PhoneNumberLoginPresenter(this);

        mobileNumberEditText=rootView.findViewById(R.id.mobileNumber)
                .findViewById(R.id.mobileNumber);
        // The phone code button is looked up inside the phoneLayout container.
        phoneCodeButton=rootView.findViewById(R.id.phoneLayout)
                .findViewById(R.id.phone_code);
        termsText=rootView.findViewById(R.id.tc_textview);
        if(getArguments()!=null){
            String phone=getArguments().getString("phoneNo");
            if(!TextUtils.isEmpty(phone)){
                mobileNumberEditText.setText(phone);
            }
        }
        mobileNumberEditText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        try {
            TermsClass termsClass=new TermsClass(getActivity());
           termsClass.setUpTermAndConditions(termsText,in.redbus.android.R.color.brand_color);
        } catch (Exception e) {
           L.d("Exception in T&C");
        }
        // The initial code comes from the cached phone-code map keyed by the default country code;
        // the button text later becomes the key the presenter uses to look up length limits.
        PhoneCode defaultPhoneCode = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode());
        phoneCodeButton.setText(defaultPhoneCode.getPhoneCode());
        phoneCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PhoneCodeSelectorActivityAsDialog.class);
                // Started through the host activity with request code 787; onActivityResult below
                // copies the returned PHONE_CODE extra into the button.
                getActivity().startActivityForResult(intent, 787);
            }
        });
        // Example: if the default code's maximum length is 10, input is capped at 10 characters;
        // any exception during the lookup also yields a cap of 10.
        inputFilters = new InputFilter[1];
        try {
            inputFilters[0] = new InputFilter.LengthFilter(MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode()).getMaxLength());
        } catch (Exception e) {
            inputFilters[0] = new InputFilter.LengthFilter(10);
        }
        mobileNumberEditText.setFilters(inputFilters);

        // The feature flag chooses between the layout_otp_sms and layout_otp_whatsApp pair and the
        // single proceed button; stopInteraction later restyles only the views that are visible.
        if (MemCache.getFeatureConfig().isWhatsAppOtpEnabled()) {
            mobileProceedLayout.setVisibility(View.VISIBLE);
            whatsAppProceedLayout.setVisibility(View.VISIBLE);
            proceedButton.setVisibility(View.GONE);
        }
        else {
            proceedButton.setVisibility(View.VISIBLE);
            mobileProceedLayout.setVisibility(View.GONE);
            whatsAppProceedLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isAdded()) {
            getActivity().setTitle(getString(in.redbus.auth.login.R.string.login));
        }
        // Completes a login that succeeded while finishLoginFlow could not act because the
        // fragment was not added.
        if(loginSuccessful){
            finishLoginFlow();
        }

        Utils.hideKeyboard(getActivity());
    }

    /**
     * The host must implement LoginListener, or the cast throws ClassCastException; nothing
     * happens when the fragment is detached.
     */
    public final void finishLoginFlow() {
        if(isAdded()) {
            ((LoginListener) getActivity()).onLoginSuccess();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.hideKeyboard(getActivity());
    }


    /**
     * Initiates login with the entered phone number.
     */
    public final void proceedWithLogin(boolean isWhatsAppOtp) {
        // Reads the number and the code currently shown on the button; all validation happens in
        // the presenter.
        String phoneNo=String.valueOf(mobileNumberEditText.getText().toString());
        Utils.hideKeyboard(getActivity());
        // Without a network the presenter is never called, so the UI stays enabled and only a
        // snackbar appears.
        if (!Utils.isNetworkAvailable(getActivity())) {
            showSnackMessage(getString(in.redbus.auth.login.R.string.no_internet));
        } else {
            presenter.initiateLogin(phoneNo, phoneCodeButton.getText().toString(), isWhatsAppOtp);
        }
    }

    @Override
    public void stopInteraction(boolean stop) {



        // The change runs on the main thread 200 ms after posting, so the attachment check
        // reflects that moment and not the call; calls made in sequence apply in the order they
        // were posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isAdded()) {
                    // Unlock path: re-enables inputs and restores brand_color on visible proceed
                    // views, while layout_otp_whatsApp gets track_blue_dark.
                    if (!stop) {
                        phoneCodeButton.setEnabled(true);
                        mobileNumberEditText.setEnabled(true);
                        passwordLoginText.setEnabled(true);
                        passwordLoginText.setTextColor(getResources().getColor(in.redbus.android.R.color.brand_color));
                        termsText.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        if (proceedButton.getVisibility() == View.VISIBLE) {
                            proceedButton.setEnabled(true);
                            proceedButton.setBackgroundColor(getResources().getColor(in.redbus.android.R.color.brand_color));
                        }
                        if (mobileProceedLayout.getVisibility() == View.VISIBLE) {
                            mobileProceedLayout.setEnabled(true);
                            mobileProceedLayout.setBackgroundColor(getResources().getColor(in.redbus.android.R.color.brand_color));
                        }

                        if(whatsAppProceedLayout.getVisibility() == View.VISIBLE) {
                            whatsAppProceedLayout.setEnabled(true);
                            whatsAppProceedLayout.setBackgroundColor(getResources().getColor(in.redbus.android.R.color.track_blue_dark));
                        }
                    } else {
                        // Lock path: greys out and disables every input, so taps are ignored until
                        // stopInteraction(false) runs.
                        phoneCodeButton.setEnabled(false);
                        mobileNumberEditText.setEnabled(false);
                        passwordLoginText.setEnabled(false);
                        termsText.setEnabled(false);
                        passwordLoginText.setTextColor(getResources().getColor(in.redbus.android.R.color.gray_text));
                        mobileProceedLayout.setEnabled(false);
                        whatsAppProceedLayout.setEnabled(false);
                        if (proceedButton.getVisibility() == View.VISIBLE) {
                            proceedButton.setEnabled(false);
                            proceedButton.setBackgroundColor(getResources().getColor(in.redbus.android.R.color.gray_text));
                        }
                        if (mobileProceedLayout.getVisibility() == View.VISIBLE) {
                            mobileProceedLayout.setEnabled(false);
                            mobileProceedLayout.setBackgroundColor(getResources().getColor(in.redbus.android.R.color.gray_text));
                        }

                        if(whatsAppProceedLayout.getVisibility() == View.VISIBLE) {
                            whatsAppProceedLayout.setEnabled(false);
                            whatsAppProceedLayout.setBackgroundColor(getResources().getColor(in.redbus.android.R.color.gray_text));

                        }
                    }
                }
            }
        },200);
    }

    @Override
    public void onPhoneNumberInvalid(int error) {
        // Shows the presenter's string resource as the field's error; the UI is not locked on this
        // path.
        mobileNumberEditText.setError(getString(error));
    }

    @Override
    public void onUserCheckResponse(boolean isWhatsAppOptIn) {

        // Called by the presenter only after the number passes every check, with the UI already
        // locked.
        if (!Utils.isNetworkAvailable(getActivity())) {
            showSnackMessage(getString(in.redbus.auth.login.R.string.no_internet));
        } else {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ManualOTPVerificationFragment manualOTPVerificationFragment = new ManualOTPVerificationFragment();
            Bundle bundle = new Bundle();
            // Passes the number, which may have been rewritten through updatePhoneNumber, along
            // with the code, the login flag and the channel choice to the OTP screen.
            bundle.putString("mobileNumber", mobileNumberEditText.getText().toString());
            bundle.putString("phone_code", phoneCodeButton.getText().toString());
            bundle.putBoolean("login", true);
            bundle.putBoolean("whatsAppOptIn", isWhatsAppOptIn);
            manualOTPVerificationFragment.setArguments(bundle);
            // Registers this fragment so the OTP screen can call onOTPVerified with the entered
            // code.
            manualOTPVerificationFragment.setOTPVerificationListener(PhoneNumberLoginFragment.this);
            fragmentTransaction.replace(R.id.container, manualOTPVerificationFragment);
            fragmentTransaction.addToBackStack("manualotp");
            // The back-stack entry lets Back return here, and commitAllowingStateLoss lets the
            // commit go through even after the activity has saved its state.
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    @Override
    public void onOTPVerified(String otp) {
        // Locks the UI before the server call; the presenter's error callbacks unlock it.
        stopInteraction(true);
        presenter.initiateLoginWithRedBusServer(otp);
    }

    @Override
    public void onLoginResponse(RBLoginResponse response) {
        BusEvents.onLoginSuccess(response);
        // The flag is set before finishing so that, if the fragment is detached now, onResume can
        // finish the flow later.
        loginSuccessful=true;
        finishLoginFlow();
        if(isAdded()) {
            Toast.makeText(getActivity(), in.redbus.auth.login.R.string.sign_in_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginError() {
        // Sends a sign-in failure analytics event when the field holds text.
        if(mobileNumberEditText.getText()!=null){
            RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().
                    sendBusSignInErrorEvent("PhoneNumber Login Failure");
        }
    }

    @Override
    public void showErrorFromNetwork(@NonNull NetworkError error) {
       showSnackMessage(error.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void onDetach() {
        // Disposes any pending login call so its callbacks no longer reach this fragment.
        if(presenter!=null){
            presenter.cancelRequest();
        }
        super.onDetach();
    }

    @Override
    public void showProgressBar() {
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if(progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void updatePhoneNumber(String phoneNumber) {
        mobileNumberEditText.setText(phoneNumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request code 1 carries a Google Play services Credential holding a phone number; 787
        // carries the code picked in the phone-code selector. Other codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Obtain the phone number from the result
                    Credential credential =
                            data.getParcelableExtra(Credential.EXTRA_KEY);

                    if (credential != null && credential.getId() != null && !credential.getId().isEmpty()) {
                        // Removes the default country's code, not the code currently on the
                        // button, from the credential id, then moves the cursor to the end of the
                        // text.
                        String phoneCodeString = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode()).getPhoneCode();
                        if (phoneCodeString != null) {
                            String phoneNo = Utils.removeCountryCode(credential.getId(), phoneCodeString);
                            mobileNumberEditText.setText(phoneNo);
                            mobileNumberEditText.setSelection(mobileNumberEditText.length());
                        }
                    }
                }
                break;

            case 787:
                if (resultCode == Activity.RESULT_OK) {
                    String phoneCode = data.getStringExtra("PHONE_CODE");
                    phoneCodeButton.setText(phoneCode);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The proceed button and layout_otp_sms both take the SMS OTP path; the analytics event is
        // sent after proceedWithLogin, even when there is no network.
        switch (view.getId()) {
            case R.id.loginButton:
            case R.id.layout_otp_sms:
                proceedWithLogin(false);
                RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignInMobNumberProceedEvent();
                break;

            case R.id.loginUsingPassword:
                BusEvents.onLoginUsingPasswordClicked();
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                // Hands over to the password screen through the host; any host that is not a
                // LoginActivity is cast to LoginAsDialog, so other host types throw
                // ClassCastException.
                if (activity instanceof LoginActivity) {
                    ((LoginActivity)activity).checkFromEvent("PasswordLoginFragment",null);
                }
                else {
                    ((LoginAsDialog)activity).checkFromEvent("PasswordLoginFragment",null);
                }
                break;

            // Same flow as the SMS path but with isWhatsAppOtp set to true; here the event is sent
            // before proceeding.
            case R.id.layout_otp_whatsApp:
                RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignInWhatsAppProceedEvent();
                proceedWithLogin(true);
                break;
        }
    }
}
