/*
 * The presenter looks up the user's rPool status and calls back one of the GoGreenContract.View
 * members, and each of these swaps the single child in the container frame. show is the only way a
 * child is added, and it always uses replace, so the tab holds one rPool screen at a time. The two
 * error members only show a toast and leave the current child in place.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.redbus.android.R;
import in.redbus.android.mvp.interfaces.GoGreenContract;
import in.redbus.android.mvp.presenter.GoGreenHolderPresenter;
import in.redbus.android.rpool.RpoolUtils;
import in.redbus.android.util.AuthUtils;
import in.redbus.greenride.models.RpoolUserStatusResponse;

/**
 * The Go green (rPool) home tab. It holds the rPool screen that fits the user: onboarding for a
 * new ride user, the ride home for an active one, the verification screen otherwise. Like the
 * rPool screens themselves, it builds them by class name.
 */
public class GoGreenHolderFragment extends Fragment implements GoGreenContract.View {

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it lives as long as the view.
     */
    private GoGreenHolderPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout holder = new FrameLayout(inflater.getContext());
        // The frame takes R.id.container so that the child transactions in show can find it by
        // that id.
        holder.setId(R.id.container);
        return holder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new GoGreenHolderPresenter(this);
        // A restored state brings its child back itself. Onboarding signs a signed-out user in.
        if (savedInstanceState == null) {
            if (AuthUtils.isUserSignedIn()) {
                // Signed in, the choice between the ride home, onboarding and verification is left
                // to the presenter's lookup.
                presenter.isRideUserExists();
            } else {
                newRideUser();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is set here because onViewCreated ran before this for the same view.
        presenter.clearResources();
    }

    private void show(String fragmentClassName, @Nullable Bundle arguments) {
        // Callbacks can arrive after the fragment is detached; without this check requireContext
        // would throw.
        if (!isAdded()) {
            return;
        }
        Fragment fragment = Fragment.instantiate(requireContext(), fragmentClassName, arguments);
        // commitAllowingStateLoss lets a late callback swap the child even after the state has
        // been saved; a swap made then may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void noInternet() {
        // With no context, as after detaching, the message is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void unableToLoginOrSignUp() {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.unable_to_do_ride_login, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void newRideUser() {
        show("in.redbus.greenride.onboarding.RpoolOnBoardingFragment", null);
    }

    @Override
    public void navigateUserToVerifyEmail(@NonNull RpoolUserStatusResponse rpoolUserStatusResponse) {
        // An active status opens the ride home. Any other status code is passed as
        // BUNDLE_RIDE_IS_VERIFICATION_TYPE_FAILED to the verification screen.
        if (rpoolUserStatusResponse.getUserStatus() == RpoolUtils.USER_ACTIVATION_STATUS.USER_ACTIVE.getStatusCode()) {
            show("in.redbus.greenride.home.RpoolHomeFragment", null);
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_RIDE_IS_VERIFICATION_TYPE_FAILED", rpoolUserStatusResponse.getUserStatus());
        show("in.redbus.greenride.registerprofile.RideVerfication.RpoolRideProfileUnderVerficationOrFailFragment", arguments);
    }
}
