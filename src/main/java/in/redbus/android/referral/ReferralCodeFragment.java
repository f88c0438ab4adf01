/*
 * Shows a referral-code form and starts the referral conversion from it. onCreateView inflates the
 * layout, prefills the code from the ReferralCode argument and wires the validate and skip
 * buttons. A validate click checks network and input, locks the form and hands the code to a
 * ReferralController with this fragment as listener. The outcome returns through
 * onConversionFailure or onConversionSuccess, which publish events on the default EventBus.
 */
package in.redbus.android.referral;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class ReferralCodeFragment extends RedbusFragment implements ReferralController.ReferralControllerListener {

    public EditText referralCodeEditText;
    public Button validateButton;
    public CoordinatorLayout coordinatorLayout;

    public View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.referral_code_fragment, null);

        coordinatorLayout = (CoordinatorLayout)rootView.findViewById(R.id.snackbarLayout);

        referralCodeEditText = (EditText) rootView.findViewById(R.id.referral_code);

        if(getArguments()!=null){
            // A null value and a missing key both give an empty field. Otherwise the code is set
            // as editable text so the user can correct it.
            if(getArguments().get("ReferralCode") == null){
                referralCodeEditText.setText("");
            }else{
                referralCodeEditText.setText(getArguments().getString("ReferralCode"), TextView.BufferType.EDITABLE);
            }

        }else{
            referralCodeEditText.setText("");
        }

        validateButton = (Button) rootView.findViewById(R.id.validate);

        TextView skipButton = (TextView) rootView.findViewById(R.id.skip_refer);

        ProgressBar averageLoadProgressbar = (ProgressBar) rootView.findViewById(R.id.av_validate_loader);

        validateButton.setOnClickListener(validateClickListener);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().setResult(Activity.RESULT_OK);
                // Only an onboarding launch opens the home screen before finishing. Any other
                // origin just returns to the caller with RESULT_OK.
                if(getArguments()!=null && getArguments().getBoolean("isOnBoardingOrigin",false)){
                    Intent intent=new Intent(getActivity(), Navigator.getHomeScreenClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                }
                getActivity().finish();
            }
        });
        return rootView;
    }

    public final View.OnClickListener validateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Utils.hideKeyboard(getActivity());

            // Network is checked before the code, so with no connection the no-internet message
            // shows even when the field is empty.
            if (Utils.isNetworkAvailable(getActivity())){

                // Only an exactly empty string is rejected. A code made only of spaces passes and
                // is sent as typed.
                if (!referralCodeEditText.getText().toString().equals("")) {

                    // Locking the field and button blocks a second request while one is running.
                    // Only onConversionFailure unlocks them again.
                    setFormEnabled(false);

                    Snackbar bar = Snackbar.make(validateButton, "Getting referral bonus. Please wait...", Snackbar.LENGTH_LONG);
                    TextView snackBarTextView = (TextView) bar.getView().findViewById(R.id.snackbar_text);
                    snackBarTextView.setTextColor(Color.WHITE);
                    bar.show();

                    // The controller gets the raw text and this fragment as its listener, so its
                    // result comes back through the two callbacks below.
                    ReferralController refer = new ReferralController(referralCodeEditText.getText().toString(), getActivity(), false, ReferralCodeFragment.this);
                    refer.initiateReferralProcess();

                } else {
                    validateButton.setEnabled(true);
                    Utils.showSnackMessage(coordinatorLayout, getActivity().getResources()
                            .getString(R.string.referral_invalid));
                }

            } else {
                validateButton.setEnabled(true);
                Utils.showSnackMessage(coordinatorLayout, getActivity().getResources().getString(R.string.no_internet));
            }
        }
    };

    /**
     * When false, greys out the validate button and locks both controls; when true, restores the
     * brand color and unlocks them.
     */
    public final void setFormEnabled(boolean enabled) {

        if (enabled) {
            referralCodeEditText.setEnabled(true);
            validateButton.setBackgroundColor(App.getContext().getResources().getColor(R.color.brand_color));
            validateButton.setEnabled(true);

        } else {
            referralCodeEditText.setEnabled(false);
            validateButton.setBackgroundColor(App.getContext().getResources().getColor(R.color.gray_text));
            validateButton.setEnabled(false);

        }

    }


    @Override
    public void onConversionFailure(String message) {
        setFormEnabled(true);
        // Failure unlocks the form so the user can edit the code and retry, then publishes the
        // message with an empty second field.
        EventBus.getDefault().post(new Events.ReferralFailureEvent(message,""));
    }

    @Override
    public void onConversionSuccess(String message) {
        // The form stays locked after success; any reaction to the event is up to its subscribers.
        EventBus.getDefault().post(new Events.ReferralSucessEvent(message));
    }


}
