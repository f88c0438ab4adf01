/*
 * Gives typed access to a contact_picker_row_item row: a RelativeLayout root with a selection
 * checkbox and two text views for the contact and its number. inflate produces the row and passes
 * it to bind, which looks up the checkbox and the two texts by ID in that order. The first missing
 * one ends binding with a NullPointerException carrying its resource name; otherwise the three
 * views and the cast root go to the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ContactPickerRowItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CheckBox chkSelected;

    @NonNull
    public final TextView txtContact;

    @NonNull
    public final TextView txtContactNumber;

    public ContactPickerRowItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox chkSelected, @NonNull TextView txtContact,
            @NonNull TextView txtContactNumber) {
        this.rootView = rootView;
        this.chkSelected = chkSelected;
        this.txtContact = txtContact;
        this.txtContactNumber = txtContactNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactPickerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactPickerRowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attachToRoot stays false so the row's own root
        // is returned and can be given to bind.
        View root = inflater.inflate(R.layout.contact_picker_row_item, parent, false);
        // addView on a null parent throws, so attachToParent true requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactPickerRowItemBinding bind(@NonNull View rootView) {
        int id;
        // Before each search id is set to the wanted ID, so after a break it names the view that
        // failed.
        missingId: {
            id = R.id.chk_selected;
            CheckBox chkSelected = ViewBindings.findChildViewById(rootView, id);
            if (chkSelected == null) {
                break missingId;
            }

            id = R.id.txt_contact;
            TextView txtContact = ViewBindings.findChildViewById(rootView, id);
            if (txtContact == null) {
                break missingId;
            }

            id = R.id.txt_contact_number;
            TextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtContactNumber == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all three
            // lookups succeed.
            return new ContactPickerRowItemBinding((RelativeLayout) rootView, chkSelected,
                    txtContact, txtContactNumber);
        }
        // Example: if chk_selected and txt_contact resolve but txt_contact_number does not, id is
        // R.id.txt_contact_number when control reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
