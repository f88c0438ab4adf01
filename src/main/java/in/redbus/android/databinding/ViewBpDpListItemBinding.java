/*
 * Collects the views of the view_bp_dp_list_item layout into one object of final fields, either by
 * inflating the layout or by wrapping a view that is already inflated. Both inflate overloads end
 * in bind. bind looks up each required child by id in a fixed order, wraps two included
 * sub-layouts in their own binding classes, and only then calls the constructor. If any lookup
 * comes back null, bind stops and throws with the resource name of that id, so it never returns a
 * partly filled binding. An instance holds only the references it was given and has no other
 * state.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.CustomEditField;

/**
 * This class holds all the {@link View}s for the view_bp_dp_list_item layout.
 */
public final class ViewBpDpListItemBinding implements ViewBinding {
    /**
     * A nested binding rather than a plain View. bind finds the included layout under
     * R.id.bpdpLounge and wraps it with BpdpLoungeItemBinding.bind, so the views inside it are
     * reached through this field.
     */
    @NonNull
    public final BpdpLoungeItemBinding bpdpLounge;

    @NonNull
    public final ConstraintLayout csDistance;

    @NonNull
    public final TextView enterBoardingPointText;

    @NonNull
    public final ImageView imageDistance;

    @NonNull
    public final ImageView imgTopLeft;

    /**
     * Declared as AppCompatImageView, so the view under R.id.img_viewmaps must be that class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull
    public final AppCompatImageView imgViewmaps;

    @NonNull
    public final ImageButton infoIcon;

    @NonNull
    public final TextView labelPayAtBus;

    /**
     * Also a nested binding, built by BpDpRedDealsLayoutBinding.bind from the view found under
     * R.id.layoutBpDpOffer.
     */
    @NonNull
    public final BpDpRedDealsLayoutBinding layoutBpDpOffer;

    @NonNull
    public final RelativeLayout layoutDetail;

    /**
     * This field has no lookup by id of its own. bind passes the root view here as well, so
     * layoutLocationPoint and root are the same RelativeLayout object, and a change made through
     * one shows through the other.
     */
    @NonNull
    public final RelativeLayout layoutLocationPoint;

    /**
     * Found by R.id.mainLayout, unlike layoutLocationPoint, which reuses the root.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final TextView pickupLocation;

    @NonNull
    public final ConstraintLayout pickupLocationContainer;

    /**
     * CustomEditField is an app view class. bind casts whatever sits under
     * R.id.pickupLocationFreeText to it, so the layout must declare that class or a subclass
     * there.
     */
    @NonNull
    public final CustomEditField pickupLocationFreeText;

    @NonNull
    public final ConstraintLayout pickupLocationTag;

    @NonNull
    public final RadioButton radioLocationPoint;

    @NonNull
    public final TextView textBoardingTime;

    @NonNull
    public final TextView textDistance;

    @NonNull
    public final TextView textExclusive;

    @NonNull
    public final TextView textLocationAddress;

    @NonNull
    public final TextView textLocationName;

    @NonNull
    public final TextView textRZone;

    @NonNull
    public final TextView textSelectedLmbBp;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final TextView textWarning;

    @NonNull
    public final ConstraintLayout viewmapContainer;

    /**
     * The top-level view of the item, returned by getRoot. bind fills it with rootView cast to
     * RelativeLayout.
     */
    public final RelativeLayout root;

    /**
     * Stores the references as given, with no checks. Many parameters share the types TextView,
     * RelativeLayout and ConstraintLayout, so passing two arguments in the wrong order still
     * compiles and silently binds the wrong views.
     */
    public ViewBpDpListItemBinding(@NonNull RelativeLayout root,
            @NonNull BpdpLoungeItemBinding bpdpLounge, @NonNull ConstraintLayout csDistance,
            @NonNull TextView enterBoardingPointText, @NonNull ImageView imageDistance,
            @NonNull ImageView imgTopLeft, @NonNull AppCompatImageView imgViewmaps,
            @NonNull ImageButton infoIcon, @NonNull TextView labelPayAtBus,
            @NonNull BpDpRedDealsLayoutBinding layoutBpDpOffer, @NonNull RelativeLayout layoutDetail,
            @NonNull RelativeLayout layoutLocationPoint, @NonNull RelativeLayout mainLayout,
            @NonNull TextView pickupLocation, @NonNull ConstraintLayout pickupLocationContainer,
            @NonNull CustomEditField pickupLocationFreeText,
            @NonNull ConstraintLayout pickupLocationTag, @NonNull RadioButton radioLocationPoint,
            @NonNull TextView textBoardingTime, @NonNull TextView textDistance,
            @NonNull TextView textExclusive, @NonNull TextView textLocationAddress,
            @NonNull TextView textLocationName, @NonNull TextView textRZone,
            @NonNull TextView textSelectedLmbBp, @NonNull TextView textTime,
            @NonNull TextView textWarning, @NonNull ConstraintLayout viewmapContainer) {
        this.root = root;
        this.bpdpLounge = bpdpLounge;
        this.csDistance = csDistance;
        this.enterBoardingPointText = enterBoardingPointText;
        this.imageDistance = imageDistance;
        this.imgTopLeft = imgTopLeft;
        this.imgViewmaps = imgViewmaps;
        this.infoIcon = infoIcon;
        this.labelPayAtBus = labelPayAtBus;
        this.layoutBpDpOffer = layoutBpDpOffer;
        this.layoutDetail = layoutDetail;
        this.layoutLocationPoint = layoutLocationPoint;
        this.mainLayout = mainLayout;
        this.pickupLocation = pickupLocation;
        this.pickupLocationContainer = pickupLocationContainer;
        this.pickupLocationFreeText = pickupLocationFreeText;
        this.pickupLocationTag = pickupLocationTag;
        this.radioLocationPoint = radioLocationPoint;
        this.textBoardingTime = textBoardingTime;
        this.textDistance = textDistance;
        this.textExclusive = textExclusive;
        this.textLocationAddress = textLocationAddress;
        this.textLocationName = textLocationName;
        this.textRZone = textRZone;
        this.textSelectedLmbBp = textSelectedLmbBp;
        this.textTime = textTime;
        this.textWarning = textWarning;
        this.viewmapContainer = viewmapContainer;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Builds the item with no parent. With a null parent, LayoutInflater gives the root no
     * LayoutParams from a container, so its layout_ attributes take effect only once the caller
     * adds it to one.
     */
    @NonNull
    public static ViewBpDpListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, parent.addView is called
     * directly on it.
     */
    @NonNull
    public static ViewBpDpListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false even when attaching, so that inflate returns the item's own
        // root rather than parent. parent is still supplied so that the root gets LayoutParams
        // generated by that container.
        View root = inflater.inflate(R.layout.view_bp_dp_list_item, parent, false);
        if (attachToParent) {
            // The view is attached here, by hand, after inflation, so bind still receives the item
            // root and not the parent.
            parent.addView(root);
        }
        // If bind throws, the view has already been added to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout that holds every id listed below. Each lookup goes through
     * ViewBindings.findChildViewById on rootView, and each result is cast to its field's declared
     * type. A view of the wrong class under an id therefore throws ClassCastException rather than
     * the missing-view NullPointerException.
     */
    @NonNull
    public static ViewBpDpListItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up so a missing one can be reported.
        int id;
        missingId: {
            // id is set before each lookup. For example, if cs_distance is absent, id holds
            // R.id.cs_distance when the block exits.
            id = R.id.bpdpLounge;
            // The included layout is found as a plain View and handed to its binding's bind. The
            // lookups that follow, for this class's own fields, still search from rootView and not
            // from inside the included layout.
            View bpdpLounge = ViewBindings.findChildViewById(rootView, R.id.bpdpLounge);
            if (bpdpLounge != null) {
                BpdpLoungeItemBinding binding_bpdpLounge = BpdpLoungeItemBinding.bind(bpdpLounge);
                id = R.id.cs_distance;
                // Each step follows the same pattern: set id, look up, cast, and go one level
                // deeper only on a non-null result. This order decides which id is reported when
                // several are missing. For example, with both cs_distance and text_warning absent,
                // the message names only cs_distance, because the chain stops at the first null.
                ConstraintLayout csDistance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cs_distance);
                if (csDistance != null) {
                    id = R.id.enterBoardingPointText;
                    TextView enterBoardingPointText = (TextView) ViewBindings.findChildViewById(rootView, R.id.enterBoardingPointText);
                    if (enterBoardingPointText != null) {
                        id = R.id.image_distance;
                        ImageView imageDistance = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_distance);
                        if (imageDistance != null) {
                            id = R.id.imgTopLeft;
                            ImageView imgTopLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgTopLeft);
                            if (imgTopLeft != null) {
                                id = R.id.img_viewmaps;
                                AppCompatImageView imgViewmaps = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_viewmaps);
                                if (imgViewmaps != null) {
                                    id = R.id.infoIcon;
                                    ImageButton infoIcon = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.infoIcon);
                                    if (infoIcon != null) {
                                        id = R.id.labelPayAtBus;
                                        TextView labelPayAtBus = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelPayAtBus);
                                        if (labelPayAtBus != null) {
                                            id = R.id.layoutBpDpOffer;
                                            View layoutBpDpOffer = ViewBindings.findChildViewById(rootView, R.id.layoutBpDpOffer);
                                            if (layoutBpDpOffer != null) {
                                                // The second included layout, wrapped the same way
                                                // as bpdpLounge, before the search continues from
                                                // rootView.
                                                BpDpRedDealsLayoutBinding binding_layoutBpDpOffer = BpDpRedDealsLayoutBinding.bind(layoutBpDpOffer);
                                                id = R.id.layout_detail;
                                                RelativeLayout layoutDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_detail);
                                                if (layoutDetail != null) {
                                                    // The root is cast here, in the middle of the chain,
                                                    // so a rootView that is not a RelativeLayout fails
                                                    // with ClassCastException only after the ten lookups
                                                    // above have succeeded. The same cast object later
                                                    // fills both root and layoutLocationPoint.
                                                    RelativeLayout root = (RelativeLayout) rootView;
                                                    id = R.id.mainLayout;
                                                    RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.mainLayout);
                                                    if (mainLayout != null) {
                                                        id = R.id.pickupLocation;
                                                        TextView pickupLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.pickupLocation);
                                                        if (pickupLocation != null) {
                                                            id = R.id.pickupLocationContainer;
                                                            ConstraintLayout pickupLocationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.pickupLocationContainer);
                                                            if (pickupLocationContainer != null) {
                                                                id = R.id.pickupLocationFreeText;
                                                                // Casting to the app's CustomEditField ties this
                                                                // binding to that class. Renaming or replacing the
                                                                // view type in the layout breaks this line at
                                                                // runtime.
                                                                CustomEditField pickupLocationFreeText = (CustomEditField) ViewBindings.findChildViewById(rootView, R.id.pickupLocationFreeText);
                                                                if (pickupLocationFreeText != null) {
                                                                    id = R.id.pickupLocationTag;
                                                                    ConstraintLayout pickupLocationTag = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.pickupLocationTag);
                                                                    if (pickupLocationTag != null) {
                                                                        id = R.id.radio_location_point;
                                                                        // A RadioButton cast. If the layout uses another
                                                                        // compound button class under this id, the cast
                                                                        // fails instead of returning null.
                                                                        RadioButton radioLocationPoint = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radio_location_point);
                                                                        if (radioLocationPoint != null) {
                                                                            id = R.id.text_boarding_time;
                                                                            TextView textBoardingTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_boarding_time);
                                                                            if (textBoardingTime != null) {
                                                                                id = R.id.text_distance;
                                                                                TextView textDistance = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_distance);
                                                                                if (textDistance != null) {
                                                                                    id = R.id.textExclusive;
                                                                                    TextView textExclusive = (TextView) ViewBindings.findChildViewById(rootView, R.id.textExclusive);
                                                                                    if (textExclusive != null) {
                                                                                        id = R.id.text_location_address;
                                                                                        TextView textLocationAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_location_address);
                                                                                        if (textLocationAddress != null) {
                                                                                            id = R.id.text_location_name;
                                                                                            TextView textLocationName = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_location_name);
                                                                                            if (textLocationName != null) {
                                                                                                id = R.id.text_rZone;
                                                                                                TextView textRZone = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_rZone);
                                                                                                if (textRZone != null) {
                                                                                                    id = R.id.text_selected_lmb_bp;
                                                                                                    TextView textSelectedLmbBp = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_selected_lmb_bp);
                                                                                                    if (textSelectedLmbBp != null) {
                                                                                                        id = R.id.text_time;
                                                                                                        TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_time);
                                                                                                        if (textTime != null) {
                                                                                                            id = R.id.text_warning;
                                                                                                            TextView textWarning = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_warning);
                                                                                                            if (textWarning != null) {
                                                                                                                id = R.id.viewmap_container;
                                                                                                                ConstraintLayout viewmapContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.viewmap_container);
                                                                                                                if (viewmapContainer != null) {
                                                                                                                    // Reached only when all 26 lookups have returned
                                                                                                                    // non-null views. root appears twice in the argument
                                                                                                                    // list: first as root and again in the
                                                                                                                    // layoutLocationPoint position.
                                                                                                                    return new ViewBpDpListItemBinding(root, binding_bpdpLounge, csDistance, enterBoardingPointText, imageDistance, imgTopLeft, imgViewmaps, infoIcon, labelPayAtBus, binding_layoutBpDpOffer, layoutDetail, root, mainLayout, pickupLocation, pickupLocationContainer, pickupLocationFreeText, pickupLocationTag, radioLocationPoint, textBoardingTime, textDistance, textExclusive, textLocationAddress, textLocationName, textRZone, textSelectedLmbBp, textTime, textWarning, viewmapContainer);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by leaving the labeled block, which happens when a lookup returns null.
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it passes through both inflate overloads to their callers unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
