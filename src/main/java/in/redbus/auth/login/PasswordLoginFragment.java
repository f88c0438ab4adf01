/*
 * Runs the password sign-in screen, where the user enters an email or phone number and a password.
 * When the view is built it also asks the Google SmartLock Credentials API for a stored
 * credential. A credential that arrives, either at once or after a picker the user resolves, is
 * handled by handleCredential, which prefills the field and, if it carries a password, starts a
 * login through the presenter. The presenter answers through the View callbacks: onLoginSuccess
 * closes the host activity for a credential login, and onLoginError deletes the failed stored
 * credential through the host. The presenter is injected in onCreate, and onCreateView must then
 * call setView on it before any login can start.
 */
package in.redbus.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import in.redbus.auth.login.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;
import in.redbus.auth.login.di.DiHelper;

import javax.inject.Inject;

public class PasswordLoginFragment extends RedbusFragment implements PasswordLoginInterface.View, View.OnClickListener {

    public static final String TAG = "PasswordLoginFragment";
    /**
     * Request codes that onActivityResult switches on. RC_READ tags the SmartLock picker that the
     * credential callback launches. RC_SAVE results are handled in the same way.
     */
    private static final int RC_SAVE = 2;
    private static final int RC_READ = 3;
    public Button phoneCodeButton;
    public AutoCompleteTextView emailField;
    public TextView termsTextView;
    public MPermission permission;
    /**
     * Set only when a login with a stored credential succeeds. onResume navigates home while it is
     * set, and onPause clears it.
     */
    public boolean loginSucceeded;

    /**
     * Blocks a second SmartLock resolution while one is pending. It is set only after the picker
     * has launched, and cleared whenever an RC_READ result returns, including a cancelled one.
     */
    public boolean resolving;

    /**
     * The last credential passed to handleCredential, kept so that onLoginError can delete it from
     * SmartLock.
     */
    public Credential savedCredential;
    /**
     * True while savedCredential is a SmartLock password credential. onLoginSuccess and onLoginError branch on
     * it, and a failed login with it set removes the stored credential.
     */
    public boolean credentialRetrieved = false;
    public View rootView;

    /**
     * Filled by the DiHelper component in onCreate. onDetach cancels its pending requests.
     */
    @Inject
    PasswordLoginInterface.Presenter presenter;

    /**
     * Re-lays out the input row after every edit. Text made only of digits shows the phone code
     * button and splits the row weights 8:2 between field and button. Anything else hides the
     * button and gives the field all 10. For example, "98765" shows the button, while "a@b" or
     * "+9876" hides it.
     */
    public final TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = s.toString();
            // The regex needs at least one digit, so an empty field hides the button.
            if (phoneNumber.matches("[0-9]+")) {
                phoneCodeButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams emailLayoutParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 8);
                emailField.setLayoutParams(emailLayoutParams);
                LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 2);
                phoneCodeButton.setLayoutParams(phoneParams);
            } else {
                phoneCodeButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams emailLayoutParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                emailField.setLayoutParams(emailLayoutParams);
            }
        }
    };

    /**
     * Stores the email under "emailId" only when it is non-null. onCreateView reads it back and
     * prefills the field unless it is empty.
     */
    public static PasswordLoginFragment getInstance(String emailId){
        PasswordLoginFragment passwordLoginFragment = new PasswordLoginFragment();
        Bundle args = new Bundle();
        if (emailId!=null) {
            args.putString("emailId", emailId);
        }
        passwordLoginFragment.setArguments(args);
        return passwordLoginFragment;
    }

    @Override
    public void showSnackMessage(String msg) {
        // Anchored on emailField, so it needs onCreateView to have run.
        RbSnackbar.displaySnackBarLong(emailField,msg);
    }

    @Override
    public void showSnackMessage(int msgId) {
        RbSnackbar.displaySnackBarLong(emailField,getString(msgId));
    }

    @Override
    public void hideSnackMessage() {

    }

    /**
     * Prefills the field from a stored credential and, if it holds a password, at once starts a
     * login with it, unless the device is offline.
     */
    public final void handleCredential(Credential credential) {

        // Credentials of the Google or Facebook account types come without a password. They leave
        // this false, so they only prefill the field and a later login does not take the
        // credential branches.
        credentialRetrieved = credential.getPassword() != null;
        savedCredential = credential;

        String email;
        if (Patterns.EMAIL_ADDRESS.matcher(credential.getId()).matches())
            email = credential.getId();
        else {
            // stored phone ids carry a three character prefix before the number
            email = credential.getId().substring(3);
        }

        // setText fires phoneTextWatcher, so a phone id made only of digits shows the phone code
        // button before its text is read below.
        emailField.setText(email);

        L.d("onCredentialRetrieved SmartLock Credentials");
        final String password = (credential.getPassword());
        Utils.hideKeyboard(getActivity());
        // The keyboard is already hidden at this point, so a credential without a password just
        // leaves the prefilled field for manual entry.
        if (password == null) {
            return;
        }
        if (!Utils.isNetworkAvailable(getActivity())) {
            showSnackMessage(R.string.oops_missing_active_internet_connection);
        } else {
            // The button holds either the default country code or the code returned from the
            // selector. The presenter uses it only when the id is not an email.
            String phNoCodeString = phoneCodeButton.getText().toString();
            presenter.initLoginRequest(email, password, phNoCodeString);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView uses the presenter.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.password_sign_in_layout, container, false);
        // Must come before the credential request below, because its callback can call
        // handleCredential and so reach the presenter, which reports back to this view.
        presenter.setView(this);
        permission = new MPermission(getActivity());
        phoneCodeButton = rootView.findViewById(R.id.emailAddressContainer).findViewById(R.id.phoneCodeButton);
        emailField = (AutoCompleteTextView) rootView.findViewById(R.id.emailAddressContainer).findViewById(R.id.emailField);
        termsTextView = (TextView) rootView.findViewById(R.id.termButton);
        // Email suggestions are set up only if the CONTACTS permission check passes.
        if (permission.onlyCheckPermission(MPermission.Permission.CONTACTS)) {
            Utils.setUpEmailSuggestionBox(getActivity(),emailField,"");
        }
        emailField.addTextChangedListener(phoneTextWatcher);
        // The default country code must be present in the MemCache phone-code map, because the
        // lookup result is used without a null check.
        PhoneCode defaultPhoneCode = MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode());
        phoneCodeButton.setText(defaultPhoneCode.getPhoneCode());
        phoneCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneCodeSelectorIntent = new Intent(getActivity(),PhoneCodeSelectorActivityAsDialog.class);
                // Launched from the activity with code 787, so the result goes to the activity
                // first. It reaches case 787 in onActivityResult here only if the host passes it
                // on.
                getActivity().startActivityForResult(phoneCodeSelectorIntent, 787);
            }
        });

        L.i("Requesting for SmartLock Credentials");
        // Asks for stored password credentials and for Google or Facebook account ids with ID
        // tokens. The request goes through the host's mCredentialsApiClient, so the host must be a
        // RedbusActionBarActivity.
        CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setIdTokenRequested(true)
                .setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
                .build();

        Auth.CredentialsApi.request(((RedbusActionBarActivity) getActivity()).mCredentialsApiClient, mCredentialRequest).setResultCallback(new ResultCallback<CredentialRequestResult>() {
            @Override
            public void onResult(@NonNull CredentialRequestResult credentialRequestResult) {
                Status status = credentialRequestResult.getStatus();
                // After a success the switch still runs. The success code matches none of its
                // cases, so it is only logged under default.
                if (status.isSuccess()) {
                    Credential credential = credentialRequestResult.getCredential();
                    handleCredential(credential);
                }

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.NETWORK_ERROR: {
                        L.e("NETWORK_ERROR for SmartLock Credentials" + status);
                        showSnackMessage(R.string.no_internet);
                        break;
                    }
                    case CommonStatusCodes.SIGN_IN_REQUIRED: {
                        L.d("SIGN_IN_REQUIRED for SmartLock Credentials" + status);
                        break;
                    }
                    // This status means the user must choose, so startResolutionForResult shows a
                    // picker whose result returns as RC_READ. resolving is set only after a
                    // successful launch, so a failed send does not block a later attempt.
                    case CommonStatusCodes.RESOLUTION_REQUIRED: {
                        L.v("RESOLUTION_REQUIRED for SmartLock Credentials" + status);
                        if (resolving) {
                            L.w("PasswordLoginFragment resolveResult: already resolving.");
                            return;
                        }
                        if (status.hasResolution()) {
                            L.d("PasswordLoginFragment", "STATUS: RESOLVING");
                            try {
                                status.startResolutionForResult(getActivity(), RC_READ);
                                resolving = true;
                            } catch (IntentSender.SendIntentException e) {
                                L.e("PasswordLoginFragment STATUS: Failed to send resolution." + e.getLocalizedMessage());
                            }
                        } else {
                            L.e("STATUS: FAIL");
                        }
                        break;
                    }
                    default: {
                        L.i("Unexpected status code: " + status.getStatusCode());
                        break;
                    }
                }
            }
        });

        // If the credential callback delivers a credential after this runs, handleCredential's
        // setText replaces this prefill.
        if(getArguments() != null){
            String emailId= getArguments().getString("emailId");
            if(emailId != null && !emailId.isEmpty()){
                emailField.setText(emailId);
            }
        }

        // Display terms and condition of Login
        try {
            FragmentActivity activityRef = getActivity();
            TermsClass termsClass = new TermsClass(activityRef);
            termsClass.setUpTermAndConditions(termsTextView, in.redbus.android.R.color.brand_color);
        } catch (Exception e) {
            L.d("Exception in T&C");
        }

        return rootView;
    }

    @Override
    public void stopInteraction(boolean stop) {
        L.v("enableLoginButton");
        throw new NullPointerException();
    }

    @Override
    public void onLoginSuccess() {
        // Only a login made with a stored credential records success here, tells the host (which
        // must implement LoginListener) and finishes the activity with RESULT_OK.
        if (credentialRetrieved) {
            BusEvents.onSuccessfulLoginWithPassword();
            loginSucceeded = true;
            ((LoginListener)getActivity()).onLoginSuccess();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            L.showShortToastAlways(getActivity(), getActivity().getString(R.string.sign_in_success));
        } else {
            String emailOrMobile = emailField.getText().toString();
            boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(emailOrMobile).matches();
            if (!isEmail) {
                String phoneCode = phoneCodeButton.getText().toString();
            }
            throw new NullPointerException();
        }
    }

    @Override
    public void onLoginError() {
        // After a failed login with a stored credential, the credential is deleted through
        // whichever of the two host types is present, so handleCredential will not log in with it
        // again. Clearing the flag stops a later manual login from deleting anything. The
        // analytics event is sent either way.
        if (credentialRetrieved) {
           final Credential tempCred = savedCredential;
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).deleteSmartLockCredentials(tempCred);
            }
            else if(getActivity() instanceof LoginAsDialog){
                ((LoginAsDialog) getActivity()).deleteSmartLockCredentials(tempCred);
            }
            credentialRetrieved = false;
        }
        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignInErrorEvent("PasswordError");
    }

    @Override
    public void onEmailMobileInvalid(int messageId) {
        // Focus moves to the field so that its error popup is shown.
        emailField.requestFocus();
        emailField.setError(getActivity().getString(messageId));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            getActivity().setTitle(getString(R.string.login));
        }
        // onPause resets the flag, so this fires only for a success recorded after the last pause.
        if (loginSucceeded) {
            L.v("launchHomeScreen");
            Navigator.navigateToHomeScreen(getActivity(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        L.d("ON_DETACH_PASSWORD");
        // This disposes the presenter's CompositeDisposable, and any request that presenter adds
        // later is disposed as soon as it is added.
        CommonPresenterActions actions = presenter;
        if (actions != null) {
            actions.cancelRequest();
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting here stops a later resume from navigating home for an old success.
        loginSucceeded = false;
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result returned from launching the Intent from ResolutionResult callback
            case RC_READ: {
                // Cleared before the result code is checked, so cancelling the picker still lets a
                // new resolution start.
                resolving = false;
                if (resultCode == Activity.RESULT_OK) {
                    // A successful picker returns the credential under Credential.EXTRA_KEY, and
                    // it takes the same handleCredential path as a credential delivered directly.
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    L.v("PasswordLoginFragment Credentials Success retrieved ", credential.getName());
                    handleCredential(credential);
                }
                break;
            }
            case RC_SAVE: {
                if (resultCode == Activity.RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    L.v("PasswordLoginFragment Credentials Success retrieved ", credential.getName());
                    handleCredential(credential);
                }
                break;
            }
            case 787: {
                if (resultCode == Activity.RESULT_OK) {
                    // The selector returns the chosen code under "PHONE_CODE". It replaces the
                    // button text that the next login will read.
                    String phoneCode = data.getStringExtra("PHONE_CODE");
                    phoneCodeButton.setText(phoneCode);
                }
                break;
            }
        }
    }

    @Override
    public void onPasswordInvalid() {
        throw new NullPointerException();
    }

    @Override
    public void showErrorFromNetwork(NetworkError error) {
        // Shows the error's own message, or a default one if it has none.
        showSnackMessage(error.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forgotPasswordSkipButton) {
            FragmentActivity activity = getActivity();
            if(activity != null){
                // Hosts other than LoginActivity are cast to LoginAsDialog, so the host must be
                // one of those two. The analytics events below fire even when no activity is
                // attached.
                if(activity instanceof LoginActivity) {
                    ((LoginActivity)activity).checkFromEvent("ForgotPasswordFragment", null);
                }
                else{
                    ((LoginAsDialog) activity).checkFromEvent("ForgotPasswordFragment", null);
                }
            }
            BusEvents.onForgotPasswordClicked();
            RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpFOrgotPWDSubmit();
        } else if (id == R.id.submitForgotPasswordButton) {
            String emailOrMobile = emailField.getText().toString();
            throw new NullPointerException();
        }
    }

}
