/*
 * Binds the mpax_phone_number_with_icon layout, which has eight required children: an edit text,
 * two images, a text input layout, three text views and a divider view. inflate produces the tree
 * and hands its root to bind. bind looks each child up in constructor-parameter order and then
 * casts the root to MpaxPhoneNumberWithIcon. The search stops at the first absent child, and a
 * NullPointerException names that child's resource, so callers never receive a binding with null
 * fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxPhoneNumberWithIcon;

public final class MpaxPhoneNumberWithIconBinding implements ViewBinding {
    @NonNull
    public final MpaxPhoneNumberWithIcon rootView;

    @NonNull
    public final TextInputEditText editTextPhoneNumber;

    @NonNull
    public final ImageView imgPhone;

    @NonNull
    public final ImageView imgPhoneCode;

    @NonNull
    public final TextInputLayout layoutEditPhone;

    @NonNull
    public final TextView mpaxPhoneCodeTitleText;

    @NonNull
    public final TextView mpaxPhoneNumberTitleText;

    /**
     * The field is typed as plain View, so any widget carrying phone_code_divider satisfies it.
     * Only View methods are reachable through this field.
     */
    @NonNull
    public final View phoneCodeDivider;

    @NonNull
    public final TextView textPhCode;

    public MpaxPhoneNumberWithIconBinding(@NonNull MpaxPhoneNumberWithIcon rootView,
                                          @NonNull TextInputEditText editTextPhoneNumber,
                                          @NonNull ImageView imgPhone, @NonNull ImageView imgPhoneCode,
                                          @NonNull TextInputLayout layoutEditPhone,
                                          @NonNull TextView mpaxPhoneCodeTitleText,
                                          @NonNull TextView mpaxPhoneNumberTitleText,
                                          @NonNull View phoneCodeDivider, @NonNull TextView textPhCode) {
        this.rootView = rootView;
        this.editTextPhoneNumber = editTextPhoneNumber;
        this.imgPhone = imgPhone;
        this.imgPhoneCode = imgPhoneCode;
        this.layoutEditPhone = layoutEditPhone;
        this.mpaxPhoneCodeTitleText = mpaxPhoneCodeTitleText;
        this.mpaxPhoneNumberTitleText = mpaxPhoneNumberTitleText;
        this.phoneCodeDivider = phoneCodeDivider;
        this.textPhCode = textPhCode;
    }

    @Override
    @NonNull
    public MpaxPhoneNumberWithIcon getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxPhoneNumberWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxPhoneNumberWithIconBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned View as the layout root. With attaching,
        // the parent would come back, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.mpax_phone_number_with_icon, parent, false);
        // This branch needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxPhoneNumberWithIconBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its resource name.
        int id;
        // Each of the eight steps sets id before searching, so at the break id names exactly the
        // first missing view. For example, if img_phone_code and textPhCode were both absent, the
        // message would name only img_phone_code, and textPhCode would never be looked up.
        missingId: {
            id = R.id.editTextPhoneNumber;
            // A view under this id that is not a TextInputEditText fails at the assignment with a
            // ClassCastException instead of breaking out.
            TextInputEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (editTextPhoneNumber == null) {
                break missingId;
            }

            id = R.id.img_phone;
            ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
            if (imgPhone == null) {
                break missingId;
            }

            id = R.id.img_phone_code;
            ImageView imgPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (imgPhoneCode == null) {
                break missingId;
            }

            id = R.id.layout_edit_phone;
            TextInputLayout layoutEditPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditPhone == null) {
                break missingId;
            }

            id = R.id.mpaxPhoneCodeTitleText;
            TextView mpaxPhoneCodeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (mpaxPhoneCodeTitleText == null) {
                break missingId;
            }

            id = R.id.mpaxPhoneNumberTitleText;
            TextView mpaxPhoneNumberTitleText = ViewBindings.findChildViewById(rootView, id);
            if (mpaxPhoneNumberTitleText == null) {
                break missingId;
            }

            id = R.id.phone_code_divider;
            // Because the target type is View, this lookup can fail only when the id is absent,
            // never because of the widget's type.
            View phoneCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeDivider == null) {
                break missingId;
            }

            id = R.id.textPhCode;
            TextView textPhCode = ViewBindings.findChildViewById(rootView, id);
            if (textPhCode == null) {
                break missingId;
            }

            // The cast runs only after all eight children are found. A root of another type then
            // throws a ClassCastException instead of the missing-view error.
            return new MpaxPhoneNumberWithIconBinding((MpaxPhoneNumberWithIcon) rootView,
                    editTextPhoneNumber, imgPhone, imgPhoneCode, layoutEditPhone,
                    mpaxPhoneCodeTitleText, mpaxPhoneNumberTitleText, phoneCodeDivider, textPhCode);
        }
        // The id holds whichever of the eight was being searched when the break fired.
        // getResourceName expands it to its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
