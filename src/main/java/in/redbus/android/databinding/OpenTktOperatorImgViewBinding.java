/*
 * Ties an inflated layout with a RelativeLayout root to its single ImageView child, which bind
 * finds once by id. Both inflate overloads inflate detached and pass the root through bind, and a
 * missing image throws NullPointerException naming the id, so the field is never null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OpenTktOperatorImgViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgOperator;

    public OpenTktOperatorImgViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgOperator) {
        this.rootView = rootView;
        this.imgOperator = imgOperator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenTktOperatorImgViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenTktOperatorImgViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand still lets parent supply layout params; a
        // true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.open_tkt_operator_img_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenTktOperatorImgViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing child can be named in the exception.
        int id;
        missingId: {
            id = R.id.imgOperator;
            ImageView imgOperator = ViewBindings.findChildViewById(rootView, id);
            if (imgOperator == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after the lookup, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new OpenTktOperatorImgViewBinding((RelativeLayout) rootView, imgOperator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
