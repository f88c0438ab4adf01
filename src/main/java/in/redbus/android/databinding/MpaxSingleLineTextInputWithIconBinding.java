/*
 * Wraps the mpax_single_line_text_input_with_icon layout, whose root is itself a
 * MpaxSingleLineTextInputWithIcon, and gives direct access to its title, text field and input
 * layout. Both inflate overloads end in bind, which casts the root, looks up each required child
 * by id in a fixed order, and then either builds the binding or throws an error naming the first
 * id it could not find. All fields are final and set once, so a caller can keep one instance per
 * inflated view and read children through it instead of searching again.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;
import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputWithIcon;

public final class MpaxSingleLineTextInputWithIconBinding implements ViewBinding {
    /**
     * Holds the same object as mpaxTextInputLayoutWithIcon, because bind fills both from a single
     * cast of the root.
     */
    public final MpaxSingleLineTextInputWithIcon rootView;

    @NonNull
    public final MpaxSingleLineTextInputWithIcon mpaxTextInputLayoutWithIcon;

    @NonNull
    public final TextInputEditText singleLineInputText;

    @NonNull
    public final TextView singleLineInputTitle;

    @NonNull
    public final TextInputLayout singleLineTextInputLayout;

    public MpaxSingleLineTextInputWithIconBinding(@NonNull MpaxSingleLineTextInputWithIcon rootView,
            @NonNull MpaxSingleLineTextInputWithIcon mpaxTextInputLayoutWithIcon,
            @NonNull TextInputEditText singleLineInputText, @NonNull TextView singleLineInputTitle,
            @NonNull TextInputLayout singleLineTextInputLayout) {
        this.rootView = rootView;
        this.mpaxTextInputLayoutWithIcon = mpaxTextInputLayoutWithIcon;
        this.singleLineInputText = singleLineInputText;
        this.singleLineInputTitle = singleLineInputTitle;
        this.singleLineTextInputLayout = singleLineTextInputLayout;
    }

    @Override
    @NonNull
    public MpaxSingleLineTextInputWithIcon getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static MpaxSingleLineTextInputWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxSingleLineTextInputWithIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then adds the view by hand when asked. The parent is
        // still passed so the root's layout params are resolved against it. The parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mpax_single_line_text_input_with_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxSingleLineTextInputWithIconBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found. Reaching the return inside the block means every child was present.
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view message.
            MpaxSingleLineTextInputWithIcon mpaxTextInputLayoutWithIcon = (MpaxSingleLineTextInputWithIcon) rootView;

            id = R.id.singleLineInputText;
            TextInputEditText singleLineInputText = ViewBindings.findChildViewById(rootView, id);
            if (singleLineInputText == null) {
                break missingId;
            }

            id = R.id.singleLineInputTitle;
            TextView singleLineInputTitle = ViewBindings.findChildViewById(rootView, id);
            if (singleLineInputTitle == null) {
                break missingId;
            }

            id = R.id.singleLineTextInputLayout;
            TextInputLayout singleLineTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (singleLineTextInputLayout == null) {
                break missingId;
            }

            return new MpaxSingleLineTextInputWithIconBinding((MpaxSingleLineTextInputWithIcon) rootView, mpaxTextInputLayoutWithIcon, singleLineInputText, singleLineInputTitle, singleLineTextInputLayout);
        }
        // Turns the numeric id into its resource name so the message identifies which view the
        // layout lacks. For example, a layout without singleLineInputTitle fails here with that
        // entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
