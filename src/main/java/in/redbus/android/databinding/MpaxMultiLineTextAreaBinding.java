/*
 * Binds the mpax_multi_line_text_area layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds the single required child, the edit text, and
 * casts the root to MpaxMultiLineTextArea. If the child is absent, bind throws a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxMultiLineTextArea;

public final class MpaxMultiLineTextAreaBinding implements ViewBinding {
    @NonNull
    public final MpaxMultiLineTextArea rootView;

    @NonNull
    public final TextInputEditText mpaxInputEditText;

    /**
     * This is the same object as rootView, because bind fills both from one cast of the root.
     * Changes made through either name act on one view.
     */
    @NonNull
    public final MpaxMultiLineTextArea mpaxTextInputLayout;

    public MpaxMultiLineTextAreaBinding(@NonNull MpaxMultiLineTextArea rootView,
                                        @NonNull TextInputEditText mpaxInputEditText,
                                        @NonNull MpaxMultiLineTextArea mpaxTextInputLayout) {
        this.rootView = rootView;
        this.mpaxInputEditText = mpaxInputEditText;
        this.mpaxTextInputLayout = mpaxTextInputLayout;
    }

    @Override
    @NonNull
    public MpaxMultiLineTextArea getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxMultiLineTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxMultiLineTextAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. When asked to attach, it returns the parent instead
        // of the layout's root, and bind needs the root. Attaching happens by hand just below.
        View root = inflater.inflate(R.layout.mpax_multi_line_text_area, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxMultiLineTextAreaBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.mpax_input_edit_text;
            TextInputEditText mpaxInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (mpaxInputEditText == null) {
                break missingId;
            }

            // The root is reused by a cast instead of a child lookup. A root that is not an
            // MpaxMultiLineTextArea fails here with a ClassCastException.
            MpaxMultiLineTextArea mpaxTextInputLayout = (MpaxMultiLineTextArea) rootView;

            return new MpaxMultiLineTextAreaBinding((MpaxMultiLineTextArea) rootView, 
                                                    mpaxInputEditText, 
                                                    mpaxTextInputLayout);
        }
        // id still holds the value assigned just before the break. For example, a layout without
        // the edit text yields a message ending in the full package:type/entry name of
        // id/mpax_input_edit_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
