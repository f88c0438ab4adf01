/*
 * Holds typed references to the views of the fragment_profile_page layout, so callers can reach
 * each widget without looking it up by id. The inflate methods build the view tree and pass it to
 * bind. bind looks up each required child by id in a fixed order and hands the results to the
 * constructor. The children ErrorMsgLayout, passenger_layout and traveller_phone are wrapped in
 * their own binding classes rather than stored as raw views. An instance exists only when every
 * lookup succeeds; the first missing id stops bind and raises an exception naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Implements ViewBinding, so getRoot returns the ScrollView at the top of the layout; every field
 * is final and set once by the constructor.
 */
public final class FragmentProfilePageBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it receives to ScrollView, so a layout whose
     * outer element is another type fails there with a ClassCastException.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * Nested binding built from the child with id ErrorMsgLayout; that included layout's own views
     * are reached through this object, not through fields of this class.
     */
    @NonNull
    public final ErrorMsgLayoutBinding ErrorMsgLayout;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final CardView changeEmailCard;

    @NonNull
    public final TextView changeEmailTV;

    @NonNull
    public final Button done;

    @NonNull
    public final Button edit;

    @NonNull
    public final LinearLayout greenridelayout;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView imgUserImage;

    @NonNull
    public final ImageView imgUserImagePicker;

    @NonNull
    public final CardView mypreferences;

    /**
     * Nested binding over the passenger_layout child, produced by
     * CoPassengerEditLayoutBinding.bind inside this class's bind.
     */
    @NonNull
    public final CoPassengerEditLayoutBinding passengerLayout;

    @NonNull
    public final RelativeLayout personalDetailsLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Nested binding over the traveller_phone child, produced by PhoneCodeBinding.bind.
     */
    @NonNull
    public final PhoneCodeBinding travellerPhone;

    @NonNull
    public final TextView tvRpoolPrefer;

    @NonNull
    public final FrameLayout userProfileImageContainer;

    /**
     * Only stores views that are already resolved and does no lookups or checks itself; bind is
     * the path that ensures each argument was actually found.
     */
    public FragmentProfilePageBinding(@NonNull ScrollView rootView,
            @NonNull ErrorMsgLayoutBinding ErrorMsgLayout, @NonNull Button cancelBtn,
            @NonNull CardView changeEmailCard, @NonNull TextView changeEmailTV,
            @NonNull Button done, @NonNull Button edit, @NonNull LinearLayout greenridelayout,
            @NonNull TextView headline, @NonNull ImageView imgUserImage,
            @NonNull ImageView imgUserImagePicker, @NonNull CardView mypreferences,
            @NonNull CoPassengerEditLayoutBinding passengerLayout,
            @NonNull RelativeLayout personalDetailsLayout, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rootLayout, @NonNull PhoneCodeBinding travellerPhone,
            @NonNull TextView tvRpoolPrefer, @NonNull FrameLayout userProfileImageContainer) {
        this.rootView = rootView;
        this.ErrorMsgLayout = ErrorMsgLayout;
        this.cancelBtn = cancelBtn;
        this.changeEmailCard = changeEmailCard;
        this.changeEmailTV = changeEmailTV;
        this.done = done;
        this.edit = edit;
        this.greenridelayout = greenridelayout;
        this.headline = headline;
        this.imgUserImage = imgUserImage;
        this.imgUserImagePicker = imgUserImagePicker;
        this.mypreferences = mypreferences;
        this.passengerLayout = passengerLayout;
        this.personalDetailsLayout = personalDetailsLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.travellerPhone = travellerPhone;
        this.tvRpoolPrefer = tvRpoolPrefer;
        this.userProfileImageContainer = userProfileImageContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfilePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent to build the root's layout
        // params, while attachment is left to the step below.
        View root = inflater.inflate(R.layout.fragment_profile_page, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so the returned object refers to the same views that
        // now sit in parent.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView by id and builds the binding; the labeled block
     * missingId lets any failed lookup jump straight to the error path after it.
     */
    @NonNull
    public static FragmentProfilePageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.ErrorMsgLayout;
            // findChildViewById searches the views beneath rootView and returns null when none
            // carries this id.
            View ErrorMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (ErrorMsgLayout == null) {
                break missingId;
            }
            // Only the nested binding is kept for the constructor; the raw view is not stored.
            ErrorMsgLayoutBinding binding_ErrorMsgLayout = ErrorMsgLayoutBinding.bind(ErrorMsgLayout);

            id = R.id.cancelBtn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.changeEmailCard;
            CardView changeEmailCard = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailCard == null) {
                break missingId;
            }

            id = R.id.changeEmailTV;
            TextView changeEmailTV = ViewBindings.findChildViewById(rootView, id);
            if (changeEmailTV == null) {
                break missingId;
            }

            id = R.id.done;
            Button done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.edit;
            Button edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.greenridelayout;
            LinearLayout greenridelayout = ViewBindings.findChildViewById(rootView, id);
            if (greenridelayout == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.img_user_image;
            ImageView imgUserImage = ViewBindings.findChildViewById(rootView, id);
            if (imgUserImage == null) {
                break missingId;
            }

            id = R.id.img_user_image_picker;
            ImageView imgUserImagePicker = ViewBindings.findChildViewById(rootView, id);
            if (imgUserImagePicker == null) {
                break missingId;
            }

            id = R.id.mypreferences;
            CardView mypreferences = ViewBindings.findChildViewById(rootView, id);
            if (mypreferences == null) {
                break missingId;
            }

            id = R.id.passenger_layout;
            View passenger_layout = ViewBindings.findChildViewById(rootView, id);
            if (passenger_layout == null) {
                break missingId;
            }
            // Uses the same pattern as ErrorMsgLayout: the view is found first and then converted
            // to a CoPassengerEditLayoutBinding, which the constructor receives instead of the
            // view.
            CoPassengerEditLayoutBinding binding_passenger_layout = CoPassengerEditLayoutBinding.bind(passenger_layout);

            id = R.id.personal_details_layout;
            RelativeLayout personalDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalDetailsLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.traveller_phone;
            View traveller_phone = ViewBindings.findChildViewById(rootView, id);
            if (traveller_phone == null) {
                break missingId;
            }
            // traveller_phone is likewise turned into a PhoneCodeBinding before construction.
            PhoneCodeBinding binding_traveller_phone = PhoneCodeBinding.bind(traveller_phone);

            id = R.id.tv_rpool_prefer;
            TextView tvRpoolPrefer = ViewBindings.findChildViewById(rootView, id);
            if (tvRpoolPrefer == null) {
                break missingId;
            }

            id = R.id.user_profile_image_container;
            FrameLayout userProfileImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImageContainer == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view; the cast of rootView to
            // ScrollView happens here.
            return new FragmentProfilePageBinding((ScrollView) rootView, binding_ErrorMsgLayout,
                    cancelBtn, changeEmailCard, changeEmailTV, done, edit, greenridelayout,
                    headline, imgUserImage, imgUserImagePicker, mypreferences,
                    binding_passenger_layout, personalDetailsLayout, progressBar, rootLayout,
                    binding_traveller_phone, tvRpoolPrefer, userProfileImageContainer);
        }
        // Reached only after a break; getResourceName turns the numeric id into its full resource
        // name, so a missing changeEmailCard gives a message ending in ":id/changeEmailCard".
        String missingId = rootView.getResources().getResourceName(id);
        // The lookup order decides which id is reported: if both cancelBtn and done are missing,
        // only cancelBtn appears, because its check runs first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
