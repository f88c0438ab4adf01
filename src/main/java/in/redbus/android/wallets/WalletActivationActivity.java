/*
 * Hosts the two wallet activation steps in one container: the number form comes first, then the
 * manual OTP screen replaces it on a back stack when the form asks. On a fresh start the number
 * fragment is added with the prefilled number; after recreation the restored fragment gets this
 * activity as its listener again. When the fragment reports activation, the activity finishes with
 * RESULT_OK.
 */
package in.redbus.android.wallets;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.databinding.ActivityWalletActivationBinding;
import in.redbus.android.login.OTPVerificationListener;

/**
 * Activates the wallet of a signed-in user: hosts WalletActivationFragment (number prefilled
 * from extra prefilledPhoneNumber), then the manual OTP screen; on activation it finishes with
 * RESULT_OK.
 */
public class WalletActivationActivity extends AppCompatActivity implements WalletActivationFragment.WalletActivationListener {

    /**
     * Key of the intent extra whose value becomes the number form's mobileno argument.
     */
    public static final String prefilledPhoneNumber = "prefilledPhoneNumber";
    public static final String isFromRidesRegistrationScreen = "isFromRidesRegistrationScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityWalletActivationBinding.inflate(getLayoutInflater()).getRoot());
        // The fragment manager restores fragments after recreation, so a new form is added only on
        // a fresh start.
        if (savedInstanceState == null) {
            WalletActivationFragment fragment = new WalletActivationFragment();
            fragment.setWalletActivationListener(this);
            Bundle args = new Bundle();
            args.putString("mobileno", getIntent().getStringExtra(prefilledPhoneNumber));
            fragment.setArguments(args);
            // The tag lets the restored fragment be found again after recreation.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "walletActivation").commit();
        } else {
            // The listener is a plain field that does not survive recreation, so it is set again
            // on the restored fragment.
            Fragment existing = getSupportFragmentManager().findFragmentByTag("walletActivation");
            if (existing instanceof WalletActivationFragment) {
                ((WalletActivationFragment) existing).setWalletActivationListener(this);
            }
        }
    }

    @Override
    public void showManualOTPScreen(Bundle bundle, OTPVerificationListener listener) {
        // The OTP screen comes from the auth module; the listener passed in is the activation
        // fragment, which is told when the OTP is verified.
        Fragment manualOtpVerificationFragment = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getManualOtpVerificationFragment(listener);
        manualOtpVerificationFragment.setArguments(bundle);
        // Adding to the back stack lets back return to the number form, and
        // commitAllowingStateLoss lets the switch run even after the activity's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, manualOtpVerificationFragment)
                .addToBackStack("manualotp")
                .commitAllowingStateLoss();
    }

    @Override
    public void onWalletActivationComplete() {
        // The caller gets RESULT_OK only here; leaving any other way keeps the default cancelled
        // result.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
