/*
 * Binds the views of the cust_info_tnc_optin layout, rooted in a CardView, to fields for its inner
 * ConstraintLayout, bullet-point LinearLayout, checkbox, heading, content text and icon. Callers
 * inflate through inflate or pass an existing root to bind. bind checks six child ids in order and
 * throws a NullPointerException naming the first one missing. Unlike the other bindings here, no
 * field besides rootView refers to the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CustInfoTncOptinBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ConstraintLayout parentTncLayout;

    @NonNull
    public final LinearLayout tncBulletPointsContainer;

    /**
     * Only a reference: the binding sets no checked state and adds no listener.
     */
    @NonNull
    public final AppCompatCheckBox tncCheckbox;

    @NonNull
    public final TextView tncContent;

    @NonNull
    public final TextView tncHeading;

    @NonNull
    public final ImageView tncIcon;

    public CustInfoTncOptinBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout parentTncLayout,
            @NonNull LinearLayout tncBulletPointsContainer,
            @NonNull AppCompatCheckBox tncCheckbox, @NonNull TextView tncContent,
            @NonNull TextView tncHeading, @NonNull ImageView tncIcon) {
        this.rootView = rootView;
        this.parentTncLayout = parentTncLayout;
        this.tncBulletPointsContainer = tncBulletPointsContainer;
        this.tncCheckbox = tncCheckbox;
        this.tncContent = tncContent;
        this.tncHeading = tncHeading;
        this.tncIcon = tncIcon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustInfoTncOptinBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached, and the CardView's layout_ attributes are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustInfoTncOptinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that attachToParent alone decides attaching; a true flag
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.cust_info_tnc_optin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustInfoTncOptinBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // The return sits inside this labeled block, so leaving the block by break is the only way
        // to reach the throw below.
        missingId: {
            id = R.id.parent_tnc_layout;
            ConstraintLayout parentTncLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentTncLayout == null) {
                break missingId;
            }

            id = R.id.tnc_bullet_points_container;
            LinearLayout tncBulletPointsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tncBulletPointsContainer == null) {
                break missingId;
            }

            id = R.id.tnc_checkbox;
            AppCompatCheckBox tncCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (tncCheckbox == null) {
                break missingId;
            }

            id = R.id.tnc_content;
            TextView tncContent = ViewBindings.findChildViewById(rootView, id);
            if (tncContent == null) {
                break missingId;
            }

            id = R.id.tnc_heading;
            TextView tncHeading = ViewBindings.findChildViewById(rootView, id);
            if (tncHeading == null) {
                break missingId;
            }

            id = R.id.tnc_icon;
            ImageView tncIcon = ViewBindings.findChildViewById(rootView, id);
            if (tncIcon == null) {
                break missingId;
            }

            // The root is cast to CardView only here, after all six lookups pass, so a
            // non-CardView root with every child present throws ClassCastException rather than the
            // missing-id exception.
            return new CustInfoTncOptinBinding((CardView) rootView, parentTncLayout,
                    tncBulletPointsContainer, tncCheckbox, tncContent, tncHeading, tncIcon);
        }
        // If tnc_icon alone is absent, all earlier checks pass and the message ends in
        // ":id/tnc_icon"; if tnc_checkbox is also absent, only tnc_checkbox is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
