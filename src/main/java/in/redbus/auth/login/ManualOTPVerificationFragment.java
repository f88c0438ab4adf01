/*
 * Screen for entering an SMS OTP. On view creation it asks ManualOTPPresenter for an OTP, starts
 * the progress timer, and registers an SMS Retriever receiver, so an arriving code fills the field
 * and presses verify automatically. The presenter answers through decideTimerFate. On success it
 * locks the resend link for the configured block duration, using a CountDownTimer for the
 * countdown text and a main-looper Handler posting timeoutRunnable to unlock it. Verify hands the
 * code to the OTPVerificationListener and pops the fragment. onDetach and onDestroy cancel the
 * request, unregister the receiver and drop pending callbacks.
 */
package in.redbus.auth.login;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.SignUpEvents;
import in.redbus.android.error.NetworkError;
import in.redbus.android.login.OTPVerificationListener;
import in.redbus.android.receiver.OTPReceiver;
import in.redbus.android.receiver.SMSBroadcastReceiver;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.Utils;
import in.redbus.android.view.CustomCheckEditText;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.TimerProgressBar;
import in.redbus.android.wallets.ManualOTPInterface;
import in.redbus.auth.login.utils.CommonExtensionsKt;

import org.jetbrains.annotations.NotNull;

public class ManualOTPVerificationFragment extends RedbusFragment implements ManualOTPInterface.View, OTPReceiver.OTPReceiverListener, TimerProgressBar.ProgressListener, MPermissionListener, SMSBroadcastReceiver.Listener {
    public static final String TAG = "ManualOTPVerificationFragment";
    public View rootView;
    public CountDownTimer countDownTimer;
    public Button verifyButton;
    public TextView resendText, timerText;
    public String mobileNumber;
    public CustomCheckEditText otpEditText;
    public TextView permissionHint;
    /**
     * Created in onCreateView, not in the constructor, so it is null until the view exists.
     */
    public ManualOTPInterface.Presenter presenter;
    public TimerProgressBar timerProgressBar;
    /**
     * Chooses between the sign-in and sign-up analytics events for verify and resend taps.
     */
    public boolean loginFlow;
    public OTPVerificationListener otpListener;
    public String phoneCode;
    public boolean whatsAppOptIn = false;

    /**
     * Replaced on every successful OTP fetch. It is kept only so the pending timeoutRunnable can
     * be removed.
     */
    public Handler timeoutHandler;
    public SMSBroadcastReceiver smsReceiver;

    // Re-enables the resend option once the OTP block duration has passed
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // getContext() is null once the fragment is detached, so the UI is touched only while
            // it is added.
            if (isAdded()) {
                // Unlike the countdown's onFinish, this also restores the brand text colour and
                // cancels a countdown that is still running.
                resendText.setTextColor(getContext().getResources().getColor(in.redbus.android.R.color.brand_color));
                resendText.setEnabled(true);
                timerText.setVisibility(View.GONE);
                timerProgressBar.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    };
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SignUpEvents signUpEvents = RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents();
            switch (v.getId()) {
                case R.id.button_otp_fragment_verify:
                    // An invalid code only shows a message. A valid code with no listener set is
                    // silently dropped.
                    if (otpEditText.isValid()) {
                        if (otpListener != null) {
                            otpListener.onOTPVerified(otpEditText.getValue());
                            // Popping after onSaveInstanceState throws IllegalStateException, so
                            // the pop is skipped unless the fragment is attached, visible and its
                            // state not yet saved.
                            if (getActivity() != null && isAdded() && isVisible() && getUserVisibleHint() && !isStateSaved()) {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                            if (timeoutHandler != null) {
                                timeoutHandler.removeCallbacks(timeoutRunnable);
                            }
                        }
                    } else {
                        showSnackMessage(in.redbus.auth.login.R.string.enter_a_valid_otp_message);
                    }
                    // The proceed event is sent on every verify tap, whether or not the code was
                    // valid.
                    if (loginFlow) {
                        signUpEvents.sendBusSignInOtpProceed();
                    } else {
                        signUpEvents.sendBusSignUpOTPProceedEvent();
                    }
                    break;
                case R.id.resend_otp_text_view:
                    // Resend resets the bar and cancels the countdown. A new lock period starts
                    // only when the presenter reports success through decideTimerFate(true).
                    timerProgressBar.resetTimer();
                    presenter.fetchOTP(mobileNumber, phoneCode, whatsAppOptIn);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (loginFlow) {
                        signUpEvents.sendBusSignInOtpResend();
                    } else {
                        signUpEvents.sendBusSignUpOTPResendEvent();
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manual_otp_verification, container, false);
        timerProgressBar = rootView.findViewById(R.id.timerProgressBar);
        timerProgressBar.setListener(this);
        presenter = new ManualOTPPresenter(this);
        if (getActivity() != null) {
            getActivity().setTitle(getString(in.redbus.auth.login.R.string.verification));
        }
        otpEditText = rootView.findViewById(R.id.edit_text_change_email);
        verifyButton = rootView.findViewById(R.id.button_otp_fragment_verify);
        resendText = rootView.findViewById(R.id.resend_otp_text_view);
        permissionHint = rootView.findViewById(R.id.permission_hint_text_view);
        timerText = rootView.findViewById(R.id.time_text_view);
        verifyButton.setOnClickListener(clickListener);
        resendText.setOnClickListener(clickListener);
        // Without arguments, mobileNumber and phoneCode stay null and are still passed to fetchOTP
        // below.
        if (getArguments() != null) {
            mobileNumber = getArguments().getString("mobileNumber");
            phoneCode = getArguments().getString("phone_code");
            loginFlow = getArguments().getBoolean("login");
            whatsAppOptIn = getArguments().getBoolean("whatsAppOptIn", false);
        }
        // An OTP request is sent every time the view is created, not only on the first visit.
        presenter.fetchOTP(mobileNumber, phoneCode, whatsAppOptIn);
        timerProgressBar.startTimer();
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        Task<Void> task = client.startSmsRetriever();
        // Retriever start results are only logged. If it fails, the user can still type the code
        // by hand.
        task.addOnSuccessListener(result -> L.i("SMS retriever started"));
        task.addOnFailureListener(exception -> L.e(exception));
        // Listens for SMS_RETRIEVED_ACTION. onSMSReceived and onTimeOut both unregister it, and
        // onDestroy does so again as a fallback.
        smsReceiver = new SMSBroadcastReceiver();
        smsReceiver.injectListener(this);
        IntentFilter smsFilter = new IntentFilter();
        smsFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (getActivity() != null) {
            CommonExtensionsKt.registerBroadCastReceiver(getActivity(), smsReceiver, smsFilter, null);
        }
        return rootView;
    }

    @Override
    public void stopInteraction(boolean stopInteraction) {

    }

    @Override
    public void showSnackMessage(int message) {
        // getString needs an attached fragment, hence the guard. The String overload below has no
        // such check.
        if (!isAdded())
            return;
        String errorMessage = getString(message);
        RbSnackbar.displayShortSnackBar(otpEditText, errorMessage);
    }

    @Override
    public void showSnackMessage(String message) {
        RbSnackbar.displayShortSnackBar(otpEditText, message);
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void decideTimerFate(boolean startTimer) {
        // On failure the timers stop but the resend link is left as it was, so the user can retry
        // right away.
        if (!startTimer) {
            timerProgressBar.stopTimer();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            if (isAdded()) {
                Toast.makeText(App.getContext(), getString(in.redbus.auth.login.R.string.otp_sucess), Toast.LENGTH_LONG).show();
            }
            // CountDownTimer and postDelayed both read this as milliseconds. With 30000, ticks
            // arrive about once a second and the text counts down from about 30 to 1.
            long resendTimeOut = MemCache.getFeatureConfig().getOtpBlockDuration();
            // With 0, no countdown text is shown. Resend is still disabled below, but the runnable
            // is posted with zero delay, so it unlocks on the next main-loop pass.
            if (resendTimeOut != 0) {
                countDownTimer = new CountDownTimer(resendTimeOut, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isAdded()) {
                            try {
                                // Any formatting or resource error on a tick is swallowed, leaving
                                // the previous text in place.
                                timerText.setText(String.format(getContext().getResources().getString(in.redbus.auth.login.R.string.you_can_resend), String.valueOf(millisUntilFinished / 1000)));
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isAdded()) {
                            resendText.setEnabled(true);
                            timerText.setVisibility(View.GONE);
                            timerProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                };
                countDownTimer.start();
                timerText.setVisibility(View.VISIBLE);
            }
            resendText.setEnabled(false);
            resendText.setTextColor(App.getContext().getResources().getColor(in.redbus.android.R.color.personalized_light_text));
            timerProgressBar.setVisibility(View.GONE);

            // The old handler's pending runnable is removed first, or an earlier lock could unlock
            // resend before the new period ends.
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutHandler.postDelayed(timeoutRunnable, resendTimeOut);
        }
    }

    @Override
    public void showErrorFromNetwork(NetworkError networkError) {
        // Uses the error's own message, or its default for this activity, through the String
        // overload of showSnackMessage.
        showSnackMessage(networkError.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    public void setOTPVerificationListener(OTPVerificationListener otpVerificationListener) {
        otpListener = otpVerificationListener;
    }


    /**
     * A non-empty argument is shown as a long toast before a new OTP is requested. A null argument
     * throws NullPointerException.
     */
    public final void resendOtp(String otp) {
        if (!otp.isEmpty())
            Toast.makeText(App.getContext(), otp, Toast.LENGTH_LONG).show();

        presenter.fetchOTP(mobileNumber, phoneCode, whatsAppOptIn);
    }

    @Override
    public void onShowOtpConfirm() {

    }

    @Override
    public void onTimerFinished() {

    }

    @Override
    public void onOTPReceived(String OTP) {
        // Same auto-fill path as onSMSReceived, except the SMS receiver stays registered.
        otpEditText.setText(OTP);
        if (timerProgressBar != null) {
            timerProgressBar.stopTimer();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (verifyButton != null) {
            // performClick runs the verify branch of clickListener, so an auto-filled code still
            // goes through isValid and the listener.
            verifyButton.performClick();
        }
    }

    @Override
    public void onTimeOut() {
        // A retriever timeout only unregisters the receiver. Manual entry and resend keep working.
        unregisterSmsReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the latest OTP request so its callbacks do not reach a destroyed view.
        presenter.cancelRequest();
        // Errors are caught here so super.onDestroy always runs, even if unregistering the
        // receiver fails.
        try {
            if (smsReceiver != null) {
                unregisterSmsReceiver();
            }
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
        } catch (Exception e) {
            L.e(e);
        }
        super.onDestroy();
    }

    @Override
    public void onGranted(@NotNull MPermission.Permission permission) {
    }

    @Override
    public void onDenied(@NotNull MPermission.Permission permission) {
        // INVISIBLE hides the hint but keeps its layout space, so the screen does not shift.
        permissionHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSMSReceived(@NotNull String otp) {
        unregisterSmsReceiver();
        otpEditText.setText(otp);
        if (timerProgressBar != null) {
            timerProgressBar.stopTimer();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (verifyButton != null) {
            verifyButton.performClick();
        }
    }

    public final void unregisterSmsReceiver() {
        // Only while attached to an activity, since unregistering needs the host activity. Errors such as an
        // already-unregistered receiver are logged and ignored.
        if (getActivity() != null) {
            try {
                if (getActivity() != null) {
                    getActivity().unregisterReceiver(smsReceiver);
                }
            } catch (Exception e) {
                L.e(e.getLocalizedMessage());
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on both pause and resume, so it is closed whenever the screen
        // returns.
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.hideKeyboard(getActivity());
    }
}
