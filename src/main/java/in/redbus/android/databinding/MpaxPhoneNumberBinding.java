/*
 * Binds the mpax_phone_number layout. inflate builds the tree and passes its root to bind, which
 * finds the text input layout, the number button and the phone edit text in that order, then casts
 * the root to MpaxPhoneNumber. The first child that cannot be found stops the search, and its
 * resource name goes into a thrown NullPointerException. So every field of a returned binding is
 * non-null. Unlike the single-field layouts, no field here aliases the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber;

public final class MpaxPhoneNumberBinding implements ViewBinding {
    @NonNull
    public final MpaxPhoneNumber rootView;

    @NonNull
    public final TextInputLayout mpaxTextInputLayout;

    /**
     * A view under R.id.number_spinner that is not a Button makes bind fail with a
     * ClassCastException at its assignment, not with the missing-view error.
     */
    @NonNull
    public final Button numberSpinner;

    @NonNull
    public final TextInputEditText phoneNumberEditText;

    public MpaxPhoneNumberBinding(@NonNull MpaxPhoneNumber rootView,
                                  @NonNull TextInputLayout mpaxTextInputLayout,
                                  @NonNull Button numberSpinner,
                                  @NonNull TextInputEditText phoneNumberEditText) {
        this.rootView = rootView;
        this.mpaxTextInputLayout = mpaxTextInputLayout;
        this.numberSpinner = numberSpinner;
        this.phoneNumberEditText = phoneNumberEditText;
    }

    @Override
    @NonNull
    public MpaxPhoneNumber getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the layout's root rather than the parent.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.mpax_phone_number, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxPhoneNumberBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        missingId: {
            // The lookups run in field order and each one reassigns id first. If both the layout
            // and the edit text were absent, only mpax_text_input_layout would be reported.
            id = R.id.mpax_text_input_layout;
            TextInputLayout mpaxTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (mpaxTextInputLayout == null) {
                break missingId;
            }

            id = R.id.number_spinner;
            Button numberSpinner = ViewBindings.findChildViewById(rootView, id);
            if (numberSpinner == null) {
                break missingId;
            }

            id = R.id.phone_number_edit_text;
            TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's root is not an MpaxPhoneNumber.
            // Only the three children are checked for presence before it.
            return new MpaxPhoneNumberBinding((MpaxPhoneNumber) rootView, mpaxTextInputLayout,
                    numberSpinner, phoneNumberEditText);
        }
        // getResourceName turns the numeric id that was still set at the break into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
