/*
 * Runs a phone-number login screen. onCreateView builds the views, prefills the number from the
 * "phoneNo" argument, fills the country-code spinner and caps the number's length. The login
 * button sends the number and the selected code to the presenter, which was given this fragment as
 * its View. The presenter's View callbacks show progress, errors and snackbars and freeze or
 * unfreeze input. After the user check, the SMS permission result leads to the OTP screen, whose
 * verified code goes back to the presenter. A successful response closes the host activity with
 * RESULT_OK, and the loginSuccessful flag lets onResume finish that close if the fragment was not
 * added when the response arrived.
 */
package in.redbus.android.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.login.dataprovider.FragmentTransactionObservable;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Login screen that takes a phone number and country code, hands them to
 * PhoneNumberLoginPresenter, and opens ManualOTPVerificationFragment for the code. Every method
 * first asks EvdezoCrashReporter for a patch. If a patch is returned and callSuper() is false, the
 * patch runs instead of the body. getPatch is keyed by class, method name and parameter types, so
 * setUpPhoneNumberLengthFilter and finishLogin both use "a" and differ only by parameter types.
 */
@EvdezoInclude
public class PhoneNumberLoginFragment extends RedbusFragment implements ManualOTPVerificationFragment.OTPVerificationListener, PhoneNumberLoginInterface.View, MPermissionListener {

    public static final String TAG = "PhoneNumberLoginFragment";
    private Unbinder unbinder;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.loginUsingPassword)
    TextView loginUsingPassword;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.snackbarPosition)
    CoordinatorLayout snackbarPosition;
    /**
     * The spinner, edit text and terms view are looked up by hand in onCreateView rather than
     * bound, so they already exist before ButterKnife.bind runs.
     */
    private Spinner countryCodeSpinner;
    private AppCompatEditText phoneNumberEditText;
    /**
     * Inflated layout, kept so showSnackMessage can look up the snackbar anchor by id.
     */
    private View rootView;
    /**
     * Set in onLoginResponse and never cleared, so every later onResume calls finishLogin again.
     */
    private boolean loginSuccessful;
    private TextView termsTextView;
    private MPermission mPermission;
    /**
     * Created in onCreateView with this fragment as its View; onDetach null-checks it because it
     * is unset until that body runs.
     */
    private PhoneNumberLoginInterface.Presenter presenter;
    /**
     * One-element array holding the length cap; it is rebuilt on each call to
     * setUpPhoneNumberLengthFilter.
     */
    private InputFilter inputFilters[];

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment by
     * reflection; getInstance is the way to pass a phone number.
     */
    public PhoneNumberLoginFragment() {

    }

    /**
     * When a patch asks for super, the superclass view is returned and none of the body runs, so
     * rootView, presenter and the views stay unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_phone_number_login, container, false);
        presenter = new PhoneNumberLoginPresenter(this);
        mPermission = new MPermission(getActivity());
        // View.findViewById returns the view itself when its own id matches, so the second lookup
        // yields the same edit text if the first one already has id mobileNumber.
        phoneNumberEditText = (AppCompatEditText) rootView.findViewById(R.id.mobileNumber).findViewById(R.id.mobileNumber);
        // The spinner is found under the phoneLayout container rather than directly under the
        // root.
        countryCodeSpinner = (Spinner) rootView.findViewById(R.id.phoneLayout).findViewById(R.id.phone_code);
        termsTextView = (TextView) rootView.findViewById(R.id.tc_textview);

        // getInstance always sets a bundle, so this is null only for a fragment built with the
        // bare constructor; a missing or empty "phoneNo" leaves the field blank.
        if (getArguments() != null) {
            String phoneNo = getArguments().getString("phoneNo");
            if (!TextUtils.isEmpty(phoneNo)) {
                phoneNumberEditText.setText(phoneNo);
            }
        }

        // Zero for all four sides means no left, top, right or bottom drawable on the field.
        phoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Any exception while building the terms text is only logged, so the screen still opens
        // without it.
        try {
            new TermsClass(getActivity()).setTermsText(termsTextView);
        } catch (Exception e) {
            L.log("Exception in T&C");
        }
        // The spinner is set up before binding because it uses only hand-looked-up views.
        setUpCountryCodeSpinner();
        unbinder = ButterKnife.bind(this, rootView);
        // setFilters replaces the field's whole filter array, so after this call the length cap is
        // the only input filter on the field.
        setUpPhoneNumberLengthFilter();
        return rootView;
    }

    /**
     * The cap comes from the default country's code, not from the code chosen later in the
     * spinner.
     */
    private void setUpPhoneNumberLengthFilter() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        inputFilters = new InputFilter[1];
        try {
            // If the cache lookup yields no PhoneCode, the cast gives null and getMaxLength
            // throws, which lands in the catch below.
            PhoneCode phoneCode = (PhoneCode) MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode());
            // For example, a PhoneCode with a max length of 10 lets the field hold at most 10
            // characters; LengthFilter truncates longer typed or pasted input.
            inputFilters[0] = new InputFilter.LengthFilter(phoneCode.getMaxLength());
        } catch (Exception e) {
            // Fall back to a 10-digit limit when the country's phone code is unavailable
            inputFilters[0] = new InputFilter.LengthFilter(10);
        }
        phoneNumberEditText.setFilters(inputFilters);

    }

    /**
     * Builds a fragment whose arguments onCreateView reads to prefill the number; a patch that
     * does not call super replaces the whole factory and returns its own result.
     */
    public static PhoneNumberLoginFragment getInstance(String phoneNumber) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "getInstance", String.class);
        if (patch != null && !patch.callSuper()) {
            return (PhoneNumberLoginFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(PhoneNumberLoginFragment.class).setArguments(new Object[]{phoneNumber}).toPatchJoinPoint());
        }
        PhoneNumberLoginFragment fragment = new PhoneNumberLoginFragment();
        Bundle bundle = new Bundle();
        // A null number leaves the bundle empty, and onCreateView then leaves the field blank.
        if (phoneNumber != null) {
            bundle.putString("phoneNo", phoneNumber);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the spinner from App.getPhoneCodeList and wires it to the number field through
     * Utils.setUpPhoneNumber.
     */
    private void setUpCountryCodeSpinner() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, App.getPhoneCodeList());
        countryCodeSpinner.setAdapter(spinnerAdapter);
        // Preselects the default country's code by its adapter position, so the spinner starts
        // from the same default code as the length cap.
        countryCodeSpinner.setSelection(spinnerAdapter.getPosition(App.getDefaultCountryPhoneCode()));
        Utils.setUpPhoneNumber(phoneNumberEditText, countryCodeSpinner, spinnerAdapter);

    }

    /**
     * With a patch that calls super, only super.onResume runs and the title, pending finish and
     * keyboard steps are skipped.
     */
    @Override
    public void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onResume", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onResume();
            }
            return;
        }
        super.onResume();
        // isAdded guards getActivity and getString, which need an attached activity.
        if(isAdded())
                getActivity().setTitle(getString(R.string.login));

        // Completes a login whose finishLogin was skipped because the fragment was not added when
        // onLoginResponse ran.
        if (loginSuccessful) {
            finishLogin(Activity.RESULT_OK);
        }
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onPause", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onPause();
        // Hides the keyboard as the screen loses focus; onResume does the same when it comes back.
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onDetach", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDetach();
            }
            return;
        }
        // Cancels any request still held by the presenter before the fragment leaves its activity,
        // so later View callbacks are not started from that request.
        if (presenter != null)
            presenter.cancelRequest();
        super.onDetach();

    }

    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // progress is a bound view, so this and hideProgressBar work only between ButterKnife.bind
        // and unbind.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showSnackMessage(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message})
                    .toPatchJoinPoint());
            return;
        }
        // Unlike the int overload, this has no isAdded check, because it needs no resources; it
        // only needs rootView to be set.
        RbSnackbar.show(rootView.findViewById(R.id.snackbarPosition), message);
    }

    @Override
    public void showSnackMessage(int messageRes) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{messageRes})
                    .toPatchJoinPoint());
            return;
        }
        // getString needs an attached activity, so the message is dropped while the fragment is
        // not added.
        if (isAdded())
            RbSnackbar.show(rootView.findViewById(R.id.snackbarPosition), getString(messageRes));
    }

    @Override
    public void hideSnackMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * The flag is the reverse of its name: true disables and greys out the inputs, false enables
     * them again with the brand colour and hides the progress bar.
     */
    @Override
    public void stopInteraction(final boolean enabled) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{enabled})
                    .toPatchJoinPoint());
            return;
        }
        // The views are updated on the main thread after a short delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // This patch is keyed by the anonymous Runnable's own class, and its target is the
                // Runnable, not the fragment.
                Patch runPatch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                if (runPatch != null && !runPatch.callSuper()) {
                    runPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(runPatch.getClassForPatch()).setMethod(runPatch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }
                // The fragment may detach during the 200 ms delay, and getResources would then
                // fail, so the update is skipped.
                if (isAdded()) {
                    if (!enabled) {
                        countryCodeSpinner.setEnabled(true);
                        phoneNumberEditText.setEnabled(true);
                        loginButton.setEnabled(true);
                        loginButton.setBackgroundColor(getResources().getColor(R.color.brand_color));
                        loginUsingPassword.setEnabled(true);
                        loginUsingPassword.setTextColor(getResources().getColor(R.color.brand_color));
                        termsTextView.setEnabled(true);
                        progress.setVisibility(View.GONE);

                    } else {
                        // This branch leaves the progress bar as it is, so a caller that wants it
                        // shown calls showProgressBar separately.
                        countryCodeSpinner.setEnabled(false);
                        loginButton.setEnabled(false);
                        phoneNumberEditText.setEnabled(false);
                        loginUsingPassword.setEnabled(false);
                        termsTextView.setEnabled(false);
                        loginUsingPassword.setTextColor(getResources().getColor(R.color.gray_text));
                        loginButton.setBackgroundColor(getResources().getColor(R.color.gray_text));

                    }
                }
            }
        }, 200);

    }

    /**
     * Switches to the password screen by passing the fragment's name to the shared
     * FragmentTransactionObservable instead of running a transaction here.
     */
    private void showPasswordLogin() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        FragmentTransactionObservable.getInstance().showFragment("PasswordLoginFragment");
    }

    /**
     * Reached from onUserCheckResponse, onGranted or onDenied; with no network it shows a snackbar
     * and stays on this screen.
     */
    private void showOtpVerification() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (!Utils.isNetworkAvailable(getActivity())) {
            showSnackMessage(getString(R.string.no_internet));
            return;
        }

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        ManualOTPVerificationFragment fragment = new ManualOTPVerificationFragment();
        Bundle bundle = new Bundle();
        // The OTP fragment gets the raw typed number and the spinner's selected text; "login" true
        // marks this as the login flow.
        bundle.putString("mobileNumber", phoneNumberEditText.getText().toString());
        bundle.putString("phone_code", countryCodeSpinner.getSelectedItem().toString());
        bundle.putBoolean("login", true);
        fragment.setArguments(bundle);
        // Registers this fragment so the OTP screen can hand the verified code back through
        // onOTPVerified.
        fragment.setOTPVerificationListener(this);
        transaction.replace(R.id.container, fragment);
        // Putting the replace on the back stack means pressing back returns to this phone-number
        // screen.
        transaction.addToBackStack("manualotp");
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // for example when reached from a permission callback, but the transaction can then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called only from the login button; the number is not checked here, so checks are left to the
     * presenter.
     */
    private void loginWithPhoneNumber() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        String number = String.valueOf(phoneNumberEditText.getText().toString());
        // The keyboard is hidden before the network check, so it also goes away when the request
        // is refused for lack of internet.
        Utils.hideKeyboard(getActivity());


        if (!Utils.isNetworkAvailable(getActivity())) {
            showSnackMessage(getString(R.string.no_internet));
            return;
        }
        // The country code is the spinner's selected item as text, the same value later passed to
        // the OTP screen.
        presenter.submitPhoneNumber(number, countryCodeSpinner.getSelectedItem().toString());
    }

    @Override
    public void onPhoneNumberInvalid(int messageRes) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onPhoneNumberInvalid", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{messageRes})
                    .toPatchJoinPoint());
            return;
        }
        // Shows the message as an inline error on the number field rather than as a snackbar.
        phoneNumberEditText.setError(getString(messageRes));
    }

    @Override
    public void showErrorFromNetwork(@NonNull NetworkError error) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "showErrorFromNetwork",
                NetworkError.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{error})
                    .toPatchJoinPoint());
            return;
        }
        // Uses the error's own message when present, otherwise a default resolved with the
        // activity.
        showSnackMessage(error.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void onUserCheckResponse() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onUserCheckResponse", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // When the SMS permission is already held the OTP screen opens at once; otherwise it opens
        // only when onGranted or onDenied receives the SMS result.
        if (mPermission.checkPermission(MPermission.Permission.SMS)) {
            showOtpVerification();
        }
    }

    public void onLoginError() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onLoginError", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Both the bus failure event and the analytics failure are sent only when the field's text
        // is non-null.
        if (phoneNumberEditText.getText() != null) {
            BusEvents.sendPhoneLoginFailureEvent();
            RBAnalyticsEventDispatcher.getInstance().getLoginEvents().sendLoginFailure("PhoneNumber Login Failure");
        }
    }

    @Override
    public void onLoginResponse(RBLoginResponse response) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onLoginResponse",
                RBLoginResponse.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response})
                    .toPatchJoinPoint());
            return;
        }
        // The success event is posted first, so it goes out even when finishLogin does nothing
        // because the fragment is not added.
        BusEvents.sendLoginSuccessEvent(response);
        // Set before finishLogin, so a close skipped now is repeated by onResume.
        loginSuccessful = true;
        finishLogin(Activity.RESULT_OK);

        // The toast needs an attached activity; once finishLogin has run, the activity is
        // finishing but still attached, so the toast is still shown.
        if (isAdded())
            Toast.makeText(getActivity(), R.string.sign_in_success, Toast.LENGTH_SHORT).show();

    }

    /**
     * The host activity must implement LoginListener, or the cast below throws ClassCastException.
     */
    private void finishLogin(int resultCode) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{resultCode})
                    .toPatchJoinPoint());
            return;
        }
        if (isAdded()) {
            ((LoginListener) getActivity()).onLoginSuccess();
            // The result is set before finish so the caller of this activity receives resultCode,
            // RESULT_OK on every path in this class.
            getActivity().setResult(resultCode);
            getActivity().finish();
        }
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onGranted",
                MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
            return;
        }
        L.log("Permission granted " + permission);
        // Only the SMS permission is handled; results for any other permission are logged and
        // ignored.
        switch (permission) {
            case SMS:
                showOtpVerification();
                break;
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onDenied",
                MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
            return;
        }
        L.log("Permission denied " + permission);
        // A denial also opens the OTP screen, so the user can still type the code by hand; only
        // the SMS case is handled.
        switch (permission) {
            case SMS:
                showOtpVerification();
                break;
        }
    }

    @Override
    public void onOTPVerified(String otp) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onOTPVerified", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{otp})
                    .toPatchJoinPoint());
            return;
        }
        // Disables the inputs (true means disable) before verifyOtp starts, so the form cannot be
        // resubmitted while the code is checked.
        stopInteraction(true);
        presenter.verifyOtp(otp);
    }

    @Override
    public void onDestroyView() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onDestroyView", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // After unbind the bound views are released, so a stopInteraction Runnable still pending
        // relies on its isAdded check.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.loginButton, R.id.loginUsingPassword})
    public void onViewClicked(View view) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginFragment.class, "onViewClicked", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                    .toPatchJoinPoint());
            return;
        }
        // The click target is told apart by view id; the two bound ids are the only ones handled.
        switch (view.getId()) {
            case R.id.loginButton:
                loginWithPhoneNumber();
                // The click is logged to analytics after loginWithPhoneNumber, even when that
                // method returned early for lack of network.
                RBAnalyticsEventDispatcher.getInstance().getLoginEvents().sendLoginClicked();
                break;
            case R.id.loginUsingPassword:
                // The bus event is posted before the switch to the password screen.
                BusEvents.sendLoginUsingPasswordEvent();
                showPasswordLogin();
                break;
        }
    }
}
