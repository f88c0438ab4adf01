/*
 * Binds the reschedule_summary_view layout: a FrameLayout root holding one required image view.
 * The inflate overloads inflate the resource and pass its root to bind. bind looks for imageView8
 * among the root's descendants and either builds the binding or throws, naming the missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RescheduleSummaryViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public static RescheduleSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RescheduleSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated FrameLayout itself comes back for bind, and
        // not the parent. A non-null parent is needed only when attachToParent is true.
        View root = inflater.inflate(R.layout.reschedule_summary_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public RescheduleSummaryViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageView8) {
        this.rootView = rootView;
        this.imageView8 = imageView8;
    }

    @NonNull
    public static RescheduleSummaryViewBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(view, id);
            if (imageView8 != null) {
                return new RescheduleSummaryViewBinding((FrameLayout) view, imageView8);
            }
            // Only reached when imageView8 is null. The exception below then reports
            // R.id.imageView8 by its resource name.
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
