/*
 * Hosts the auth module's manual OTP fragment in a container built in code and relays its result.
 * onCreateView makes a FrameLayout with a fixed id, and onViewCreated copies this fragment's
 * arguments under new keys and places the OTP fragment there. onOTPVerified is called back because
 * this fragment is passed in as the listener; it posts the event and pops the back stack.
 */
package in.redbus.android.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.Events;
import in.redbus.android.root.RedbusFragment;

/**
 * Verifies a changed mobile number for ProfileFragment: shows the manual OTP screen for the number
 * and code in its arguments ("mobileno", "phone_code"), hands the verified OTP back as
 * Events.OtpPhoneVerified and closes.
 */
public class UpdateProfileFragment extends RedbusFragment implements OTPVerificationListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no layout file; the id set next is the one the child transaction replaces into.
        FrameLayout otpContainer = new FrameLayout(inflater.getContext());
        otpContainer.setId(R.id.otp_verification_fragment);
        return otpContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = new Bundle();
        // The number given as "mobileno" is passed on under "mobileNumber".
        args.putString("mobileNumber", requireArguments().getString("mobileno"));
        args.putString("phone_code", requireArguments().getString("phone_code"));
        args.putBoolean("login", false);
        Fragment otpFragment = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getManualOtpVerificationFragment(this);
        otpFragment.setArguments(args);
        // The child fragment manager ties the OTP fragment to this one, and the replace runs on
        // each onViewCreated.
        getChildFragmentManager().beginTransaction().replace(R.id.otp_verification_fragment, otpFragment).commit();
    }

    @Override
    public void onOTPVerified(String otp) {
        // The number comes from this fragment's own arguments, paired with the OTP the child
        // reports.
        EventBus.getDefault().post(new Events.OtpPhoneVerified(requireArguments().getString("mobileno"), otp));
        // Pops the parent's last back stack entry.
        getParentFragmentManager().popBackStack();
    }
}
