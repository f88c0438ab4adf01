/*
 * Runs the password sign-in screen, where the user types an email or mobile number and a password,
 * and the injected presenter performs the login. On view creation it also asks Play Services Smart
 * Lock for a saved credential. If one arrives, either directly or after the account picker returns
 * through onActivityResult, the fields are filled and login starts at once. The outcome comes back
 * through the view methods below. On success a typed credential is saved to Smart Lock through the
 * host activity. On a failed attempt that used a retrieved credential, that credential is deleted.
 * The paused and loginSucceeded flags decide whether the home screen may open on resume.
 */
package in.redbus.android.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.login.dataprovider.FragmentTransactionObservable;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

import javax.inject.Inject;

@EvdezoInclude
public class PasswordLoginFragment extends RedbusFragment implements PasswordLoginInterface.View {

    public static final String TAG = "PasswordLoginFragment";
    private View rootView;
    /**
     * Set in onPause and cleared in onResume; launchHomeScreen does nothing while this is true.
     */
    private boolean paused;
    private TextView termsTextView;
    /**
     * Set by onLoginSuccess and cleared by onPause, so onResume opens the home screen only if a
     * success arrived after the last pause.
     */
    private boolean loginSucceeded;
    private Unbinder unbinder;
    /**
     * Set once a Smart Lock resolution has been started; resolveCredentialStatus then refuses to
     * start another.
     */
    private boolean resolvingCredentials;
    private MPermission permissionHelper;
    /**
     * True while the current attempt uses a Smart Lock credential rather than typed input. It
     * stops onLoginSuccess from re-saving that credential and makes onLoginError delete it.
     */
    private boolean credentialRetrieved = false;
    /**
     * Last credential handed to onCredentialRetrieved; onLoginError passes it for deletion.
     */
    private Credential credential;

    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.forgotPasswordText)
    TextView forgotPasswordText;

    @Inject
    PasswordLoginInterface.Presenter presenter;

    private Spinner phoneCodeSpinner;
    private AutoCompleteTextView emailMobileInput;

    /**
     * A null emailId leaves the arguments empty, so prefillEmail finds nothing to fill.
     */
    public static PasswordLoginFragment getInstance(String emailId) {
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        Bundle args = new Bundle();
        if (emailId != null)
            args.putString("emailId", emailId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches the input row between phone and email layout on every edit, so the country-code
     * spinner shows only for numeric input.
     */
    private final TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String emailMobile = editable.toString();
            if (emailMobile.matches("[0-9]+")) {
                phoneCodeSpinner.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams editParams = new LinearLayout
                        .LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                        8);
                emailMobileInput.setLayoutParams(editParams);
                LinearLayout.LayoutParams spinnerParams = new LinearLayout
                        .LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                        2);
                phoneCodeSpinner.setLayoutParams(spinnerParams);
            } else {
                phoneCodeSpinner.setVisibility(View.GONE);
                LinearLayout.LayoutParams editParams = new LinearLayout
                        .LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                        10);
                emailMobileInput.setLayoutParams(editParams);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle fragmentSavedInstanceState) {
        super.onCreate(fragmentSavedInstanceState);
        // Injection must happen here because onCreateView uses the presenter right away.
        App.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle fragmentSavedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_password_login, container, false);
        // Binding comes first because the presenter and the helpers below touch the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        presenter.attachView(this);
        // The permission helper must exist before initViews, which checks the contacts permission.
        permissionHelper = new MPermission(getActivity());
        initViews();
        // Runs after initViews because the Smart Lock callback writes into the input and spinner.
        // It also requires the host to be a RedbusActionBarActivity, since it uses that class's
        // credentials client.
        requestSmartLockCredentials();
        // Runs after the text watcher is attached, so a prefilled number still toggles the spinner
        // layout.
        prefillEmail();
        try {
            TermsClass termsClass = new TermsClass(getActivity());
            termsClass.setTermsText(termsTextView);
        } catch (Exception e) {
            L.debug("Exception in T&C");
        }
        return rootView;
    }

    private void prefillEmail() {
        if (getArguments() != null) {
            String emailId = getArguments().getString("emailId");
            // Empty strings are skipped as well as null ones, leaving the field untouched.
            if (emailId != null && !emailId.isEmpty()) {
                emailMobileInput.setText(emailId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity is used only while the fragment is attached.
        if (isAdded())
            getActivity().setTitle(getString(R.string.login));
        paused = false;
        if (loginSucceeded)
            launchHomeScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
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
    public void showSnackMessage(String message) {
        RbSnackbar.showMessage(emailMobileInput, message);
    }

    @Override
    public void showSnackMessage(int messageId) {
        RbSnackbar.showMessage(emailMobileInput, getString(messageId));
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean doStop) {
        L.verbose("enableLoginButton");
        loginButton.setEnabled(!doStop);
        if (!doStop) {
            emailMobileInput.setEnabled(true);
            password.setEnabled(true);
            loginButton.setBackgroundColor(getResources().getColor(R.color.brand_color));
            forgotPasswordText.setEnabled(true);
            forgotPasswordText.setTextColor(getResources().getColor(R.color.brand_color));
        } else {
            emailMobileInput.setEnabled(false);
            password.setEnabled(false);
            loginButton.setBackgroundColor(getResources().getColor(R.color.gray_text));
            forgotPasswordText.setEnabled(false);
            forgotPasswordText.setTextColor(getResources().getColor(R.color.gray_text));
        }
    }

    @Override
    public void showErrorFromNetwork(NetworkError error) {
        showSnackMessage(error.getErrorMessageOrDeafult(getActivity()));
    }

    private void initViews() {
        // Both the spinner and the input live inside the phone_layout container, so they are
        // looked up through it.
        phoneCodeSpinner = (Spinner) rootView.findViewById(R.id.phone_layout).findViewById(R.id.phone_code);
        emailMobileInput = (AutoCompleteTextView) rootView.findViewById(R.id.phone_layout).findViewById(R.id.emailMobile);
        termsTextView = (TextView) rootView.findViewById(R.id.tc_textview);
        // Address suggestions are set up only when contacts permission is already granted; no
        // permission is requested here.
        if (permissionHelper.hasPermission(MPermission.Permission.CONTACTS))
            Utils.setUpEmailSuggestionBox(getActivity(), emailMobileInput, "");
        emailMobileInput.addTextChangedListener(emailTextWatcher);
        setUpPhoneCodeSpinner();
    }

    private void setUpPhoneCodeSpinner() {
        ArrayAdapter phoneCodesListAdapter = new ArrayAdapter(getActivity(), R.layout.custom_spinner_item, App.getPhoneCodeList());
        phoneCodeSpinner.setAdapter(phoneCodesListAdapter);
        // Starts on the default country code by finding its position in the same list the adapter
        // shows.
        phoneCodeSpinner.setSelection(App.getPhoneCodeList().indexOf(App.getDefaultCountryPhoneCode()));
        Utils.setUpPhoneNumber(emailMobileInput, phoneCodeSpinner, phoneCodesListAdapter, new String[0]);
    }

    private void openForgotPassword() {
        FragmentTransactionObservable.getInstance().showFragment("ForgotPasswordFragment");
    }

    /**
     * The keyboard is hidden first, and no request is sent without a network connection. The
     * spinner's code is passed even for email input, so the presenter receives it either way.
     */
    private void login(String emailMobile, String password) {
        Utils.hideKeyboard(getActivity());
        if (!Utils.isNetworkAvailable(getActivity())) {
            showSnackMessage(R.string.oops_missing_active_internet_connection);
        } else {
            String countryCode = phoneCodeSpinner.getSelectedItem().toString();
            presenter.login(emailMobile, password, countryCode);
        }
    }

    private void launchHomeScreen() {
        if (!paused) {
            L.verbose("launchHomeScreen");
            Navigator.openHomeScreen(getActivity());
        }
    }

    /**
     * A pending request is cancelled before the views are unbound, so a late result does not reach
     * unbound views.
     */
    @Override
    public void onDetach() {
        L.debug("ON_DETACH_PASSWORD");
        if (presenter != null)
            presenter.cancelRequest();
        unbinder.unbind();
        super.onDetach();
    }

    @Override
    public void onPasswordInvalid() {
        password.requestFocus();
        password.setError(getActivity().getString(R.string.enter_password));
    }

    @Override
    public void onEmailMobileInvalid(int stringRes) {
        emailMobileInput.requestFocus();
        emailMobileInput.setError(getActivity().getString(stringRes));
    }

    @Override
    public void onLoginError() {
        // A Smart Lock credential that failed is removed from the store. The flag is reset so the
        // next typed attempt is treated as manual.
        if (credentialRetrieved) {
            updateSmartLockCredential(credential, false);
            credentialRetrieved = false;
        }
        BusEvents.passwordLoginFailure();
        RBAnalyticsEventDispatcher.getInstance().getLoginAnalyticsEventDispatcher().sendLoginErrorEvent("PasswordError");
    }

    /**
     * The typed credential is saved first, while the fields still hold the values that just
     * worked. Then the host is notified and the activity finishes with RESULT_OK.
     */
    @Override
    public void onLoginSuccess() {
        saveTypedCredential();
        BusEvents.passwordLoginSuccess();
        loginSucceeded = true;
        finishWithSuccess();
        L.debug(getActivity(), getActivity().getString(R.string.sign_in_success));
    }

    private void finishWithSuccess() {
        ((LoginListener) getActivity()).onLoginSuccess();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.loginButton, R.id.forgotPasswordText})
    public void onPasseordLoginViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                // A button press always counts as a typed login, so a success afterwards saves the
                // typed credential.
                credentialRetrieved = false;
                login(emailMobileInput.getText().toString(), password.getText().toString());
                break;
            case R.id.forgotPasswordText:
                openForgotPassword();
                BusEvents.forgotPasswordClicked();
                RBAnalyticsEventDispatcher.getInstance().getLoginAnalyticsEventDispatcher().sendForgotPasswordEvent();
                break;
        }
    }

    private void requestSmartLockCredentials() {
        L.info("Requesting for SmartLock Credentials");
        // Asks for password credentials and ID tokens for Google and Facebook accounts.
        CredentialRequest credentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setIdTokenRequested(true)
                .setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
                .build();
        Auth.CredentialsApi.request(((RedbusActionBarActivity) getActivity()).mCredentialsApiClient, credentialRequest).setResultCallback(
                new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult(CredentialRequestResult credentialRequestResult) {
                        Status status = credentialRequestResult.getStatus();
                        // A successful status logs in immediately with the returned credential.
                        if (status.isSuccess()) {
                            // A credential was read without any user interaction.
                            onCredentialRetrieved(credentialRequestResult.getCredential());
                        }
                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SIGN_IN_REQUIRED:
                                L.debug("SIGN_IN_REQUIRED for SmartLock Credentials" + status);
                                break;
                            // More than one stored account, or one that needs consent, makes the
                            // picker open with request code 3.
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                L.verbose("RESOLUTION_REQUIRED for SmartLock Credentials" + status);
                                resolveCredentialStatus(status, 3);
                                break;
                            case CommonStatusCodes.NETWORK_ERROR:
                                L.error("NETWORK_ERROR for SmartLock Credentials" + status);
                                showSnackMessage(R.string.no_internet);
                                break;
                            default:
                                L.info("Unexpected status code: " + status.getStatusCode());
                                break;
                        }
                    }
                });
    }

    /**
     * Attempt to resolve a non-successful Status from an asynchronous request.
     *
     * @param status     the status returned from the result object
     * @param resolution the request code for the resolution
     */
    private void resolveCredentialStatus(Status status, int resolution) {
        // A second request is ignored while a resolution is in progress.
        if (resolvingCredentials) {
            L.warn("PasswordLoginFragment resolveResult: already resolving.");
            return;
        }
        if (status.hasResolution()) {
            L.info("PasswordLoginFragment", "STATUS: RESOLVING");
            try {
                // The picker is launched on the host activity; onActivityResult below accepts
                // request codes 2 and 3.
                status.startResolutionForResult(getActivity(), resolution);
                // The flag is set only after the launch succeeded, so a failed send allows a later
                // retry.
                resolvingCredentials = true;
            } catch (IntentSender.SendIntentException e) {
                L.error("PasswordLoginFragment STATUS: Failed to send resolution." + e.getLocalizedMessage());
            }
        } else {
            L.error("STATUS: FAIL");
        }
    }

    /**
     * Saves only manual logins. Input that is not an email address is treated as a phone number
     * and prefixed with the spinner's code. For example, code 91 with 9876543210 is saved as
     * 919876543210, which onCredentialRetrieved later splits again.
     */
    private void saveTypedCredential() {
        if (!credentialRetrieved) {
            String phoneOrEmail = emailMobileInput.getText().toString();
            if (!Patterns.EMAIL_ADDRESS.matcher(phoneOrEmail).matches())
                phoneOrEmail = phoneCodeSpinner.getSelectedItem().toString() + phoneOrEmail;
            String password = this.password.getText().toString();
            Credential credential = new Credential.Builder(phoneOrEmail)
                    .setPassword(password).build();
            updateSmartLockCredential(credential, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
            case 3:
                // Cancelled or failed picker results are ignored, leaving the screen for manual
                // entry.
                if (resultCode == Activity.RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    L.debug("PasswordLoginFragment Credentials Success retrieved ", credential.getName());
                    onCredentialRetrieved(credential);
                }
                break;
        }
    }

    /**
     * Marks the attempt as Smart Lock-driven, fills the field and logs in with the stored
     * password. Non-email ids have their country code stripped, using the longest code in the list
     * that prefixes the id. For example, with codes 1 and 1242, the id 12425551234 selects 1242 in
     * the spinner and leaves 5551234. If no code matches, the id is kept whole and the spinner is
     * unchanged.
     */
    final void onCredentialRetrieved(@NonNull Credential credential) {
        credentialRetrieved = true;
        this.credential = credential;
        String phone = credential.getId();
        // Phone ids are saved with the phone code in front; drop it
        if (!Patterns.EMAIL_ADDRESS.matcher(phone).matches()) {
            int codeIndex = -1;
            String code = "";
            List<String> phoneCodes = App.getPhoneCodeList();
            for (int i = 0; i < phoneCodes.size(); i++) {
                String item = phoneCodes.get(i);
                if (phone.startsWith(item) && item.length() > code.length()) {
                    code = item;
                    codeIndex = i;
                }
            }
            if (codeIndex >= 0) {
                phoneCodeSpinner.setSelection(codeIndex);
                phone = phone.substring(code.length());
            }
        }
        emailMobileInput.setText(phone);
        L.debug("onCredentialRetrieved SmartLock Credentials");
        login(phone, credential.getPassword());
    }

    /**
     * Only a LoginActivity or LoginAsDialog host performs the save or delete; any other host makes
     * this a no-op.
     */
    private void updateSmartLockCredential(Credential credential, boolean save) {
        if (getActivity() instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) getActivity();
            if (save)
                loginActivity.saveSmartLockCredentials(credential);
            else
                loginActivity.deleteSmartLockCredentials(credential);
        } else if (getActivity() instanceof LoginAsDialog) {
            LoginAsDialog loginActivity = (LoginAsDialog) getActivity();
            if (save)
                loginActivity.saveSmartLockCredentials(credential);
            else
                loginActivity.deleteSmartLockCredentials(credential);
        }
    }
}
