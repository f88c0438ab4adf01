/*
 * Gives typed access to the views of the fragment_safety_busses layout: a divider, titles, amenity
 * and photo rows, two FrameLayouts and an empty-state text. inflate builds the tree and passes it
 * to bind. bind looks up ten child ids in a fixed order and hands them to the constructor. No
 * nested bindings are involved, and the first id that cannot be found ends bind with an exception
 * naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Implements ViewBinding with a ConstraintLayout root, so getRoot and the cast in bind both
 * require that type at the top of the layout.
 */
public final class FragmentSafetyBussesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed only as View, so any widget class under amenities_photos_divider_safety satisfies
     * bind.
     */
    @NonNull
    public final View amenitiesPhotosDividerSafety;

    @NonNull
    public final TextView busImagesTitle;

    @NonNull
    public final LinearLayout firstRowAmenities;

    @NonNull
    public final LinearLayout firstRowPhotosSafety;

    @NonNull
    public final FrameLayout frameLayoutSafetyPlus;

    @NonNull
    public final FrameLayout frameLayoutSocialDistance;

    @NonNull
    public final LinearLayout llAmenitiesPhotoContainer;

    @NonNull
    public final TextView titleSafetyFirst;

    @NonNull
    public final TextView titleSafetySecond;

    @NonNull
    public final TextView zeroAmenititesView;

    /**
     * Assigns the ten looked-up views and the root without further checks; bind guarantees they
     * were all found.
     */
    public FragmentSafetyBussesBinding(@NonNull ConstraintLayout rootView,
            @NonNull View amenitiesPhotosDividerSafety, @NonNull TextView busImagesTitle,
            @NonNull LinearLayout firstRowAmenities, @NonNull LinearLayout firstRowPhotosSafety,
            @NonNull FrameLayout frameLayoutSafetyPlus,
            @NonNull FrameLayout frameLayoutSocialDistance,
            @NonNull LinearLayout llAmenitiesPhotoContainer, @NonNull TextView titleSafetyFirst,
            @NonNull TextView titleSafetySecond, @NonNull TextView zeroAmenititesView) {
        this.rootView = rootView;
        this.amenitiesPhotosDividerSafety = amenitiesPhotosDividerSafety;
        this.busImagesTitle = busImagesTitle;
        this.firstRowAmenities = firstRowAmenities;
        this.firstRowPhotosSafety = firstRowPhotosSafety;
        this.frameLayoutSafetyPlus = frameLayoutSafetyPlus;
        this.frameLayoutSocialDistance = frameLayoutSocialDistance;
        this.llAmenitiesPhotoContainer = llAmenitiesPhotoContainer;
        this.titleSafetyFirst = titleSafetyFirst;
        this.titleSafetySecond = titleSafetySecond;
        this.zeroAmenititesView = zeroAmenititesView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSafetyBussesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate(inflater, null, false), so the root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSafetyBussesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params at this point; the root is added to it separately
        // when requested.
        View root = inflater.inflate(R.layout.fragment_safety_busses, parent, false);
        // attachToParent true needs a non-null parent, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs ten lookups inside the labeled block missingId; any null result breaks out with id
     * holding that view's id.
     */
    @NonNull
    public static FragmentSafetyBussesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The divider is looked up as a plain View, so no type check applies to it beyond
            // being a view.
            id = R.id.amenities_photos_divider_safety;
            View amenitiesPhotosDividerSafety = ViewBindings.findChildViewById(rootView, id);
            if (amenitiesPhotosDividerSafety == null) {
                break missingId;
            }

            id = R.id.bus_images_title;
            TextView busImagesTitle = ViewBindings.findChildViewById(rootView, id);
            if (busImagesTitle == null) {
                break missingId;
            }

            id = R.id.first_row_amenities;
            LinearLayout firstRowAmenities = ViewBindings.findChildViewById(rootView, id);
            if (firstRowAmenities == null) {
                break missingId;
            }

            id = R.id.first_row_photos_safety;
            LinearLayout firstRowPhotosSafety = ViewBindings.findChildViewById(rootView, id);
            if (firstRowPhotosSafety == null) {
                break missingId;
            }

            // Ids such as frameLayout_safety_plus mix camel case and underscores, while the field
            // name is frameLayoutSafetyPlus.
            id = R.id.frameLayout_safety_plus;
            FrameLayout frameLayoutSafetyPlus = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutSafetyPlus == null) {
                break missingId;
            }

            id = R.id.frameLayout_social_distance;
            FrameLayout frameLayoutSocialDistance = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutSocialDistance == null) {
                break missingId;
            }

            id = R.id.ll_amenities_photo_container;
            LinearLayout llAmenitiesPhotoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAmenitiesPhotoContainer == null) {
                break missingId;
            }

            id = R.id.title_safety_first;
            TextView titleSafetyFirst = ViewBindings.findChildViewById(rootView, id);
            if (titleSafetyFirst == null) {
                break missingId;
            }

            id = R.id.title_safety_second;
            TextView titleSafetySecond = ViewBindings.findChildViewById(rootView, id);
            if (titleSafetySecond == null) {
                break missingId;
            }

            // The resource id is spelled zero_amenitites_view, and any change to it in the layout
            // must be matched here and in the field zeroAmenititesView.
            id = R.id.zero_amenitites_view;
            TextView zeroAmenititesView = ViewBindings.findChildViewById(rootView, id);
            if (zeroAmenititesView == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; rootView is cast to ConstraintLayout
            // here.
            return new FragmentSafetyBussesBinding((ConstraintLayout) rootView,
                    amenitiesPhotosDividerSafety, busImagesTitle, firstRowAmenities,
                    firstRowPhotosSafety, frameLayoutSafetyPlus, frameLayoutSocialDistance,
                    llAmenitiesPhotoContainer, titleSafetyFirst, titleSafetySecond,
                    zeroAmenititesView);
        }
        // Turns the failing numeric id into its full resource name, so a missing
        // title_safety_second gives a message ending in ":id/title_safety_second".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported, even when several views are
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
