/*
 * Binds the mpax_value_selector_layout, whose root is a MpaxValueSelector, to its image, minus and
 * plus buttons, seat count and two text views. The inflate overloads hand the inflated root to
 * bind. bind looks up the six children in a fixed order, builds the binding only when all are
 * found, and otherwise throws with the name of the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MpaxValueSelector;

public final class MpaxValueSelectorLayoutBinding implements ViewBinding {
    public final MpaxValueSelector rootView;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final Button minusButton;

    @NonNull
    public final Button plusButton;

    @NonNull
    public final TextView seatCount;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    public MpaxValueSelectorLayoutBinding(@NonNull MpaxValueSelector rootView, @NonNull ImageView imgView,
            @NonNull Button minusButton, @NonNull Button plusButton, @NonNull TextView seatCount,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.imgView = imgView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.seatCount = seatCount;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public MpaxValueSelector getRoot() {
        return rootView;
    }

    @NonNull
    public static MpaxValueSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MpaxValueSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view manually. The parent is used only for layout
        // params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mpax_value_selector_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpaxValueSelectorLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups run in the order imgView, minusButton, plusButton, seatCount, sub_title, title,
        // and stop at the first miss. If both plusButton and title are absent, only plusButton is
        // reported.
        missingId: {
            id = R.id.imgView;
            ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.minusButton;
            Button minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
                break missingId;
            }

            id = R.id.plusButton;
            Button plusButton = ViewBindings.findChildViewById(rootView, id);
            if (plusButton == null) {
                break missingId;
            }

            id = R.id.seatCount;
            TextView seatCount = ViewBindings.findChildViewById(rootView, id);
            if (seatCount == null) {
                break missingId;
            }

            // The field subTitle is tied to the id sub_title. Renaming the id in the layout needs
            // a matching change here.
            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a missing child is reported
            // before a wrong root type would surface as ClassCastException.
            return new MpaxValueSelectorLayoutBinding((MpaxValueSelector) rootView, imgView, minusButton,
                    plusButton, seatCount, subTitle, title);
        }
        // id still holds the lookup that failed, and its resource name goes into the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
