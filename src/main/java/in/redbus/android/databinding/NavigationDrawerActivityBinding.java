/*
 * Binds the navigation_drawer_activity layout, which has a RelativeLayout root, to its divider,
 * the hamburger_list RecyclerView, a verification-status text, the profile image, a wrapper layout
 * and a sign-in text. The inflate overloads pass the root to bind. bind checks six ids in order
 * and fails fast with the resource name of the first one missing. The resulting object only holds
 * references, and any behaviour such as list adapters or click handling is set up by its users.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class NavigationDrawerActivityBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final View divider;

    /**
     * Requires a RecyclerView under hamburger_list. Because findChildViewById's result is assigned
     * through generic inference, a view of another type under that id throws ClassCastException in
     * bind rather than yielding null.
     */
    @NonNull
    public final RecyclerView hamburgerList;

    @NonNull
    public final TextView otpNotVerified;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final LinearLayout siginWrapper;

    @NonNull
    public final TextView signinSignup;

    public NavigationDrawerActivityBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull RecyclerView hamburgerList, @NonNull TextView otpNotVerified,
            @NonNull ImageView profileImage, @NonNull LinearLayout siginWrapper,
            @NonNull TextView signinSignup) {
        this.rootView = rootView;
        this.divider = divider;
        this.hamburgerList = hamburgerList;
        this.otpNotVerified = otpNotVerified;
        this.profileImage = profileImage;
        this.siginWrapper = siginWrapper;
        this.signinSignup = signinSignup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds to the parent only when requested. In that case parent
        // must be non-null.
        View root = inflater.inflate(R.layout.navigation_drawer_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationDrawerActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The six lookups run in this order: divider, hamburger_list, otp_not_verified,
        // profile_image, sigin_wrapper, signin_signup. The first null jumps to the error below,
        // and later ids are not checked.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.hamburger_list;
            RecyclerView hamburgerList = ViewBindings.findChildViewById(rootView, id);
            if (hamburgerList == null) {
                break missingId;
            }

            id = R.id.otp_not_verified;
            TextView otpNotVerified = ViewBindings.findChildViewById(rootView, id);
            if (otpNotVerified == null) {
                break missingId;
            }

            id = R.id.profile_image;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.sigin_wrapper;
            LinearLayout siginWrapper = ViewBindings.findChildViewById(rootView, id);
            if (siginWrapper == null) {
                break missingId;
            }

            id = R.id.signin_signup;
            TextView signinSignup = ViewBindings.findChildViewById(rootView, id);
            if (signinSignup == null) {
                break missingId;
            }

            // Reached only when all six children exist. The root is then cast to RelativeLayout,
            // which throws if the layout root is another type.
            return new NavigationDrawerActivityBinding((RelativeLayout) rootView, divider,
                    hamburgerList, otpNotVerified, profileImage, siginWrapper, signinSignup);
        }
        // Names the failing id in the thrown NullPointerException, using the value id held when
        // the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
