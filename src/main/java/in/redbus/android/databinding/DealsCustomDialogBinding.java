/*
 * Binds the deals_custom_dialog layout to typed fields: an OK button, an SVG image view from the
 * AndroidSVG library, and three text views under a ConstraintLayout. Both inflate methods end in
 * bind, which resolves the five ids in order. bind throws on the first id it cannot find, so a
 * returned binding is complete.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class DealsCustomDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final SVGImageView imgDeals;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView textSubTitle;

    @NonNull
    public final TextView textTitle;

    /**
     * bind is the caller that guarantees non-null views. The three TextView parameters share one
     * type and must stay in this order.
     */
    public DealsCustomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
        @NonNull SVGImageView imgDeals, @NonNull TextView textDesc, @NonNull TextView textSubTitle,
        @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.imgDeals = imgDeals;
        this.textDesc = textDesc;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealsCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, which suits a dialog whose content is set later, though the
        // root then has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DealsCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The root is added only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.deals_custom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealsCustomDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each missing view breaks out with id still set to it. Views checked later are not looked
        // up, so only the first absent id is reported.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.img_deals;
            // The found view is assigned as an SVGImageView, so the layout must declare that class
            // under img_deals.
            SVGImageView imgDeals = ViewBindings.findChildViewById(rootView, id);
            if (imgDeals == null) {
                break missingId;
            }
            id = R.id.text_desc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }
            id = R.id.text_sub_title;
            TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubTitle == null) {
                break missingId;
            }
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for the cast to succeed.
            return new DealsCustomDialogBinding((ConstraintLayout) rootView, btnOk, imgDeals,
                textDesc, textSubTitle, textTitle);
        }
        // The failing id is turned into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
