package in.redbus.android.payment.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import in.redbus.android.databinding.PaymentStatusDialogBinding;

/**
 * Overlay of the payment web view while the payment status is polled: the status text with a
 * progress, or (on back) a confirmation asking whether the OTP was entered. "No" tells the
 * listener the OTP was not entered; "Yes" goes back to the status.
 */
public class BusPaymentStatusDialog extends FrameLayout {

    public enum State {
        PAYMENT_STATUS,
        OTP_CONFIRMATION
    }

    public interface UserOTPEnterListener {
        void onOTPNotEntered();
    }

    private PaymentStatusDialogBinding binding;
    private UserOTPEnterListener listener;
    private State state;

    public BusPaymentStatusDialog(Context context) {
        super(context);
        init();
    }

    public BusPaymentStatusDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = PaymentStatusDialogBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setVisibility(GONE);
        binding.btnNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onOTPNotEntered();
            }
        });
        binding.btnYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentStatus();
            }
        });
    }

    public void setListener(UserOTPEnterListener listener) {
        this.listener = listener;
    }

    /** null until the view is first shown. */
    public State getState() {
        return state;
    }

    public void showPaymentStatus() {
        state = State.PAYMENT_STATUS;
        setVisibility(VISIBLE);
        binding.confirmationLayout.setVisibility(GONE);
        binding.statusLayout.setVisibility(VISIBLE);
        binding.progress.setVisibility(VISIBLE);
    }

    public void showOTPLayout() {
        state = State.OTP_CONFIRMATION;
        setVisibility(VISIBLE);
        binding.statusLayout.setVisibility(GONE);
        binding.confirmationLayout.setVisibility(VISIBLE);
    }

    public void updatePaymentStatusText(String status) {
        binding.paymentStatusTxt.setText(status);
    }
}
