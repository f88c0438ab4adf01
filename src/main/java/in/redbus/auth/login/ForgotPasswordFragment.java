/*
 * The presenter is injected in onCreate, bound to this view in onCreateView, and receives the
 * trimmed email only after it matches Android's email pattern. The presenter's progress calls map
 * onto the confirm button being disabled and its interaction calls onto the email field being
 * disabled. On success a snackbar is shown and the back stack is popped. onDestroyView cancels the
 * pending request before the views are torn down.
 */
package in.redbus.auth.login;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import in.redbus.auth.login.R;

import in.redbus.android.error.NetworkError;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.view.RbSnackbar;
import in.redbus.auth.login.di.DiHelper;

import javax.inject.Inject;

import my.com.prilaria.databinding.FragmentForgotPasswordBinding;

/**
 * Asks for the account's email id and requests a password reset mail for it; once the mail is
 * sent the screen closes back to the login step that opened it.
 */
public class ForgotPasswordFragment extends RedbusFragment implements ForgotPasswordInterface.View {

    @Inject
    public ForgotPasswordInterface.Presenter presenter;
    public FragmentForgotPasswordBinding binding;

    public static ForgotPasswordFragment getInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView calls presenter.setView, so presenter is
        // set by then.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false);
        presenter.setView(this);
        binding.confirmButton.setOnClickListener(v -> onViewClicked());
        return binding.getRoot();
    }

    public void onViewClicked() {
        String email = binding.email.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.email.setError(getString(R.string.enter_valid_email));
            return;
        }
        presenter.sendForgotPasswordRequest(email);
    }

    @Override
    public void onPasswordResetMailSent() {
        // A reply that arrives after the fragment is detached is ignored instead of calling
        // getActivity() on null.
        if (isAdded() && getActivity() != null) {
            showSnackMessage(R.string.password_reset_mail_sent);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showErrorFromNetwork(NetworkError error) {
        showSnackMessage(error.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void showProgressBar() {
        // Progress is shown only by disabling the confirm button, which also stops a second submit
        // while the request is pending.
        binding.confirmButton.setEnabled(false);
    }

    @Override
    public void hideProgressBar() {
        binding.confirmButton.setEnabled(true);
    }

    @Override
    public void showSnackMessage(String message) {
        if (isAdded() && getActivity() != null) {
            RbSnackbar.displaySnackBarLong(getActivity().findViewById(android.R.id.content), message);
        }
    }

    @Override
    public void showSnackMessage(int messageResId) {
        // The string is resolved only while attached, since getString needs a context.
        if (isAdded()) {
            showSnackMessage(getString(messageResId));
        }
    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public void stopInteraction(boolean stop) {
        // Only the email field is locked here; the confirm button follows showProgressBar and
        // hideProgressBar.
        binding.email.setEnabled(!stop);
    }

    @Override
    public void onDestroyView() {
        // Disposing first means the presenter's callbacks no longer reach this fragment once its
        // views are gone.
        presenter.cancelRequest();
        super.onDestroyView();
    }
}
