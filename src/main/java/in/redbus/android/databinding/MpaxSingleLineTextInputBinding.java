/*
 * Binds the mpax_single_line_text_input layout. inflate builds the tree and passes its root to
 * bind. bind finds the one required edit text and casts the root to MpaxSingleLineTextInputLayout,
 * using that cast for both rootView and mpaxTextInputLayout. If the edit text is missing, bind
 * throws a NullPointerException naming the resource instead of returning a binding with a null
 * field.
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
import in.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputLayout;

public final class MpaxSingleLineTextInputBinding implements ViewBinding {
    @NonNull
    public final MpaxSingleLineTextInputLayout rootView;

    @NonNull
    public final TextInputEditText mpaxInputEditText;

    /**
     * This aliases rootView, because both are set from the same cast root in bind.
     */
    @NonNull
    public final MpaxSingleLineTextInputLayout mpaxTextInputLayout;

    public MpaxSingleLineTextInputBinding(@NonNull MpaxSingleLineTextInputLayout rootView,
                                          @NonNull TextInputEditText mpaxInputEditText,
                                          @NonNull MpaxSingleLineTextInputLayout mpaxTextInputLayout) {
        this.rootView = rootView;
        this.mpaxInputEditText = mpaxInputEditText;
        this.mpaxTextInputLayout = mpaxTextInputLayout;
    }

    @Override
    @NonNull
    public MpaxSingleLineTextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxSingleLineTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxSingleLineTextInputBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the layout root rather than the parent. The
        // attach step is done by hand below.
        View root = inflater.inflate(R.layout.mpax_single_line_text_input, parent, false);
        // A caller asking to attach must supply a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxSingleLineTextInputBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        missingId: {
            // This is the same id that MpaxMultiLineTextAreaBinding searches for. Only the root
            // type and layout differ between the two bindings.
            id = R.id.mpax_input_edit_text;
            TextInputEditText mpaxInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (mpaxInputEditText == null) {
                break missingId;
            }

            // The root's own view comes from a cast, not a lookup. A root of another type throws a
            // ClassCastException here.
            MpaxSingleLineTextInputLayout mpaxTextInputLayout = (MpaxSingleLineTextInputLayout) rootView;

            return new MpaxSingleLineTextInputBinding((MpaxSingleLineTextInputLayout) rootView,
                    mpaxInputEditText, mpaxTextInputLayout);
        }
        // Only one lookup exists, so a failure here always reports R.id.mpax_input_edit_text in
        // its full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
