/*
 * Fragment that lets the user replace their primary email. onCreateView reads the profile from the
 * "userProfile" argument, prefills the field, and wires the button, a text watcher and an
 * UpdateProfileDetailsPresenter it creates. A click validates the trimmed email, builds an
 * UpdateUserProfileRequest holding the email and a numeric phone code, and hands it to the
 * presenter, which reports back through the view methods below. On success the owner registered
 * through setListener receives a message and the entered email, so setListener must be called
 * before a response can arrive.
 */
package in.redbus.android.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import in.redbus.android.R;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.UpdateUserProfileRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.Utils;

public class UpdateEmailFragment extends RedbusFragment implements View.OnClickListener, UpdateProfileDetailsInterface.View, TextWatcher {

    public EditText emailEditText;
    public Button verifyButton;
    public View rootView;
    public RBLoginResponse userProfile;
    public ProgressBar progressBar;
    public UpdateProfileDetailsPresenter presenter;
    public onUpdateProfileResponseListener listener;


    @Override
    public void onClick(View v) {
        // Without a profile the click ends with a toast, since both the email comparison and the
        // phone code read from it.
        if (userProfile == null) {
            Toast.makeText(getActivity(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }

        String email = emailEditText.getText().toString().trim();
        if (!Utils.checkEmailValidity(email)) {
            emailEditText.setError(getString(R.string.enter_valid_email_error));
            showSnackMessage(getString(R.string.enter_valid_email_error));

        } else if (email.equals(userProfile.getPrimaryEmail())) {
            emailEditText.setError(getString(R.string.email_update_error));
            showSnackMessage(getString(R.string.email_update_error));

        } else {

            UpdateUserProfileRequest updateUserProfileRequest = new UpdateUserProfileRequest();
            updateUserProfileRequest.setEmailId(email);
            
            String phoneCode = userProfile.getPhCode();
            // Removes every plus sign before parsing, so "+91" becomes 91; a code that is still
            // not a valid integer makes Integer.valueOf throw NumberFormatException.
            phoneCode = userProfile.getPhCode().contains("+") ? userProfile.getPhCode().replace("+", "") : phoneCode;
            updateUserProfileRequest.setPhoneCode(Integer.valueOf(phoneCode));

            presenter.changeUserEmailAddress(updateUserProfileRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_email_updatation, container, false);
        emailEditText = rootView.findViewById(R.id.updatedEmail);
        verifyButton = rootView.findViewById(R.id.verifyEmailButton);
        progressBar = rootView.findViewById(R.id.progressBar);
        verifyButton.setOnClickListener(this);
        presenter = new UpdateProfileDetailsPresenter();
        presenter.setView(this);
        // getArguments must be non-null here. A missing key leaves userProfile null, which onClick
        // and onTextChanged both check.
        userProfile = getArguments().getParcelable("userProfile");
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getPrimaryEmail())) {
            emailEditText.setText(userProfile.getPrimaryEmail());
            // First touch clears the prefilled email
            emailEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    emailEditText.setText("");
                    emailEditText.setOnTouchListener(null);
                    // Returning true consumes that first touch, and the listener removes itself,
                    // so the clear happens once and later touches behave normally.
                    return true;
                }
            });
        }

        // Added after the prefill, so the setText above does not run onTextChanged and the button
        // keeps its layout state until the text first changes. The clear on first touch does run
        // it, which enables the button.
        emailEditText.addTextChangedListener(this);

        return rootView;
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError(NetworkErrorType networkErrorType) {
        // Skipped once the fragment is detached or its activity is finishing, since hiding the
        // keyboard and showing the snackbar both use the activity.
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            Utils.hideKeyboard(getActivity());
            showSnackMessage(networkErrorType.getErrorMessageOrDeafult(getActivity()));
        }
    }

    @Override
    public void showFailureMessage() {
    }

    @Override
    public void showUpdateUserProfileDetails() {
        // listener must already be set at this point. The email passed back is the raw field text,
        // not the trimmed value that was submitted.
        if(!isDetached() && isAdded()) {
            Utils.hideKeyboard(getActivity());
            listener.onResponseReceived(getString(R.string.details_updated), emailEditText.getText().toString());
        }
    }

    @Override
    public void showSnackMessage(int resourceId) {

    }

    @Override
    public void showSnackMessage(String message) {
        Utils.hideKeyboard(getActivity());
        Utils.showSnackMessage(rootView, message);
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean stop) {
        // The argument goes straight to setEnabled, so true enables the root and the button and
        // false disables them.
        rootView.setEnabled(stop);
        verifyButton.setEnabled(stop);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String inputEmail = charSequence.toString();
        if (userProfile != null && inputEmail.equals(userProfile.getPrimaryEmail())) {
            verifyButton.setEnabled(false);
            verifyButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));
        } else {
            verifyButton.setEnabled(true);
            verifyButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Callback to the fragment's owner after a completed update, given the success message and the
     * email field text.
     */
    public interface onUpdateProfileResponseListener {
        void onResponseReceived(String message, String email);
    }

    public void setListener(onUpdateProfileResponseListener listener) {
        this.listener = listener;
    }

}
