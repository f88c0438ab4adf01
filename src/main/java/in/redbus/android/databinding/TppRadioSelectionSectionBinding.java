/*
 * Gives typed access to the views of the tpp_radio_selection_section layout, so callers reach each
 * one through a field instead of repeated findViewById calls. Both inflate overloads build the
 * view tree and pass its root to bind. bind searches for seven required children by id in a fixed
 * order and constructs the binding only when every one is present. The root ConstraintLayout is
 * exposed twice, as rootView and as radioSelTpp, because bind assigns the root itself to that
 * field. A missing child ends binding with a NullPointerException that names the first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TppRadioSelectionSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView purchaseTxt;

    /**
     * Always the same object as rootView; bind fills it from the root instead of from a search.
     */
    @NonNull
    public final ConstraintLayout radioSelTpp;

    @NonNull
    public final AppCompatCheckBox tppCheckBox;

    @NonNull
    public final ImageView tppIcon;

    @NonNull
    public final TextView tppMsg1;

    @NonNull
    public final TextView tppMsg2;

    @NonNull
    public final TextView tppMsg3;

    @NonNull
    public final ConstraintLayout tppSelection;

    /**
     * Stores the views without checks; bind is what ensures each one was found in the same tree.
     */
    public TppRadioSelectionSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView purchaseTxt, @NonNull ConstraintLayout radioSelTpp,
            @NonNull AppCompatCheckBox tppCheckBox, @NonNull ImageView tppIcon,
            @NonNull TextView tppMsg1, @NonNull TextView tppMsg2, @NonNull TextView tppMsg3,
            @NonNull ConstraintLayout tppSelection) {
        this.rootView = rootView;
        this.purchaseTxt = purchaseTxt;
        this.radioSelTpp = radioSelTpp;
        this.tppCheckBox = tppCheckBox;
        this.tppIcon = tppIcon;
        this.tppMsg1 = tppMsg1;
        this.tppMsg2 = tppMsg2;
        this.tppMsg3 = tppMsg3;
        this.tppSelection = tppSelection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TppRadioSelectionSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TppRadioSelectionSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the layout's own root rather than parent,
        // while a non-null parent still supplies layout params for that root; attaching is then
        // done by hand.
        View root = inflater.inflate(R.layout.tpp_radio_selection_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TppRadioSelectionSectionBinding bind(@NonNull View rootView) {
        // Leaving the block means id holds the first required view that was not found.
        int id;
        missingId: {
            id = R.id.purchase_txt;
            // The found view is cast to the declared type on assignment, so a view with this id
            // but another class throws ClassCastException rather than being treated as missing.
            TextView purchaseTxt = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTxt != null) {
                // findChildViewById only searches below rootView, so the root's own view is taken
                // by casting; this throws ClassCastException if the root is not a
                // ConstraintLayout.
                ConstraintLayout radioSelTpp = (ConstraintLayout) rootView;
                id = R.id.tppCheckBox;
                AppCompatCheckBox tppCheckBox = ViewBindings.findChildViewById(rootView, id);
                if (tppCheckBox != null) {
                    id = R.id.tpp_icon;
                    ImageView tppIcon = ViewBindings.findChildViewById(rootView, id);
                    if (tppIcon != null) {
                        id = R.id.tpp_msg1;
                        TextView tppMsg1 = ViewBindings.findChildViewById(rootView, id);
                        if (tppMsg1 != null) {
                            id = R.id.tpp_msg2;
                            TextView tppMsg2 = ViewBindings.findChildViewById(rootView, id);
                            if (tppMsg2 != null) {
                                id = R.id.tpp_msg3;
                                TextView tppMsg3 = ViewBindings.findChildViewById(rootView, id);
                                if (tppMsg3 != null) {
                                    id = R.id.tppSelection;
                                    ConstraintLayout tppSelection = ViewBindings.findChildViewById(rootView, id);
                                    if (tppSelection != null) {
                                        // Reached only when all seven lookups have returned views.
                                        return new TppRadioSelectionSectionBinding((ConstraintLayout) rootView,
                                                purchaseTxt, radioSelTpp, tppCheckBox, tppIcon, tppMsg1, tppMsg2,
                                                tppMsg3, tppSelection);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
