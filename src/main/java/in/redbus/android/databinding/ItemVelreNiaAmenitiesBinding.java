/*
 * Inflates or wraps the item_bus_buddy_amenities layout and binds eleven child views under a
 * CardView root: two buttons, three image and text pairs numbered 0 to 2, two labels and a
 * divider. bind looks the children up one at a time in a fixed order. The first one missing stops
 * binding with a NullPointerException naming that id. Both inflate overloads pass the inflated
 * root straight into bind, so a returned binding never has a null field. getRoot returns the card
 * for placement in a parent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;

public final class ItemVelreNiaAmenitiesBinding implements ViewBinding {
    /**
     * A MaterialButton is required; a different view type under this id fails the generic cast
     * when assigned in bind.
     */
    @NonNull
    public final MaterialButton buttonGiveFeedback;
    /**
     * An AppCompatButton is required. It sits second in the lookup order, so it is checked only
     * after buttonGiveFeedback is found.
     */
    @NonNull
    public final AppCompatButton buttonViewMoreBusFacilities;
    /**
     * The images are numbered 0 to 2 like the text views, but nothing in this class enforces a
     * pairing between the same numbers.
     */
    @NonNull
    public final ImageView imageBusFacility0;
    @NonNull
    public final ImageView imageBusFacility1;
    @NonNull
    public final ImageView imageBusFacility2;
    @NonNull
    public final TextView labelBusFacilitiesExperience;
    @NonNull
    public final TextView labelBusFacilitiesTitle;
    /**
     * Looked up after all three images and both labels, so a missing image is reported before any
     * missing text view.
     */
    @NonNull
    public final TextView textBusFacility0;
    @NonNull
    public final TextView textBusFacility1;
    @NonNull
    public final TextView textBusFacility2;
    /**
     * Typed as plain View, so any view with the view_divider id satisfies the lookup regardless of
     * its class.
     */
    @NonNull
    public final View viewDivider;
    public final CardView root;

    /**
     * Parameter order matches the lookup order in bind, with the root first; a new child must be
     * added in the same place in the fields, this signature and the lookup chain.
     */
    public ItemVelreNiaAmenitiesBinding(@NonNull CardView rootView, @NonNull MaterialButton buttonGiveFeedback, @NonNull AppCompatButton buttonViewMoreBusFacilities, @NonNull ImageView imageBusFacility0, @NonNull ImageView imageBusFacility1, @NonNull ImageView imageBusFacility2, @NonNull TextView labelBusFacilitiesExperience, @NonNull TextView labelBusFacilitiesTitle, @NonNull TextView textBusFacility0, @NonNull TextView textBusFacility1, @NonNull TextView textBusFacility2, @NonNull View viewDivider) {
        this.root = rootView;
        this.buttonGiveFeedback = buttonGiveFeedback;
        this.buttonViewMoreBusFacilities = buttonViewMoreBusFacilities;
        this.imageBusFacility0 = imageBusFacility0;
        this.imageBusFacility1 = imageBusFacility1;
        this.imageBusFacility2 = imageBusFacility2;
        this.labelBusFacilitiesExperience = labelBusFacilitiesExperience;
        this.labelBusFacilitiesTitle = labelBusFacilitiesTitle;
        this.textBusFacility0 = textBusFacility0;
        this.textBusFacility1 = textBusFacility1;
        this.textBusFacility2 = textBusFacility2;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static ItemVelreNiaAmenitiesBinding bind(@NonNull View rootView) {
        // Assigned in exactly one branch, the one for the earliest failed lookup, and used only
        // for the exception message.
        int id;
        // The eleven lookups form a nested chain in the order the fields are declared, so each
        // later lookup runs only if every earlier view was found.
        MaterialButton buttonGiveFeedback = ViewBindings.findChildViewById(rootView, R.id.button_give_feedback);
        if (buttonGiveFeedback != null) {
            AppCompatButton buttonViewMoreBusFacilities = ViewBindings.findChildViewById(rootView, R.id.button_view_more_bus_facilities);
            if (buttonViewMoreBusFacilities != null) {
                // The images are checked in index order 0, 1, 2. Missing images 1 and 2 together
                // report only image_bus_facility_1.
                ImageView imageBusFacility0 = ViewBindings.findChildViewById(rootView, R.id.image_bus_facility_0);
                if (imageBusFacility0 != null) {
                    ImageView imageBusFacility1 = ViewBindings.findChildViewById(rootView, R.id.image_bus_facility_1);
                    if (imageBusFacility1 != null) {
                        ImageView imageBusFacility2 = ViewBindings.findChildViewById(rootView, R.id.image_bus_facility_2);
                        if (imageBusFacility2 != null) {
                            // The experience label is checked before the title label, reversing
                            // the order the fields appear in the layout name list of neither; a
                            // title-only gap therefore reports label_bus_facilities_title.
                            TextView labelBusFacilitiesExperience = ViewBindings.findChildViewById(rootView, R.id.label_bus_facilities_experience);
                            if (labelBusFacilitiesExperience != null) {
                                TextView labelBusFacilitiesTitle = ViewBindings.findChildViewById(rootView, R.id.label_bus_facilities_title);
                                if (labelBusFacilitiesTitle != null) {
                                    // The text views follow the same 0, 1, 2 order as the images
                                    // but start only after both labels pass.
                                    TextView textBusFacility0 = ViewBindings.findChildViewById(rootView, R.id.text_bus_facility_0);
                                    if (textBusFacility0 != null) {
                                        TextView textBusFacility1 = ViewBindings.findChildViewById(rootView, R.id.text_bus_facility_1);
                                        if (textBusFacility1 != null) {
                                            TextView textBusFacility2 = ViewBindings.findChildViewById(rootView, R.id.text_bus_facility_2);
                                            if (textBusFacility2 != null) {
                                                // The divider is the last lookup, so reaching it
                                                // means the other ten children were all found.
                                                View viewDivider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
                                                if (viewDivider != null) {
                                                    // The root is cast to CardView only after all
                                                    // children exist; a non-CardView root throws
                                                    // ClassCastException at this point rather than
                                                    // earlier.
                                                    return new ItemVelreNiaAmenitiesBinding((CardView)rootView, buttonGiveFeedback, buttonViewMoreBusFacilities, imageBusFacility0, imageBusFacility1, imageBusFacility2, labelBusFacilitiesExperience, labelBusFacilitiesTitle, textBusFacility0, textBusFacility1, textBusFacility2, viewDivider);
                                                }
                                                id = R.id.view_divider;
                                            } else {
                                                id = R.id.text_bus_facility_2;
                                            }
                                        } else {
                                            // For example, if the first ten lookups up to
                                            // text_bus_facility_0 succeed but text_bus_facility_1
                                            // is missing, text_bus_facility_2 and view_divider are
                                            // never checked and the message names
                                            // text_bus_facility_1.
                                            id = R.id.text_bus_facility_1;
                                        }
                                    } else {
                                        id = R.id.text_bus_facility_0;
                                    }
                                } else {
                                    id = R.id.label_bus_facilities_title;
                                }
                            } else {
                                id = R.id.label_bus_facilities_experience;
                            }
                        } else {
                            id = R.id.image_bus_facility_2;
                        }
                    } else {
                        id = R.id.image_bus_facility_1;
                    }
                } else {
                    id = R.id.image_bus_facility_0;
                }
            } else {
                id = R.id.button_view_more_bus_facilities;
            }
        } else {
            id = R.id.button_give_feedback;
        }
        // Reached by every failure branch and never on success. getResourceName converts the
        // recorded int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemVelreNiaAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, giving a detached card with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVelreNiaAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching off, then attaches through addView below only when asked. parent
        // must be non-null in that case, otherwise the call fails before bind runs.
        View root = inflater.inflate(R.layout.item_bus_buddy_amenities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView that bind received, not a copy or a child.
        return root;
    }
}
