package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Binding for layout_gft_extrainfo. Its root view also carries the layoutGftFailedMessage ID, so
 * both fields point to one object.
 */
public final class LayoutGftExtrainfoBinding implements ViewBinding {
    /** The root of the corresponding XML layout. */
    public final ConstraintLayout root;

    /** The root view of this layout. */
    @NonNull
    public final ConstraintLayout layoutGftFailedMessage;

    /** The view identified by the {@code txt_failed_message} ID. */
    @NonNull
    public final TextView txtFailedMessage;

    /**
     * Inflate a new instance of this view hierarchy from the given {@link LayoutInflater}.
     */
    @NonNull
    public static LayoutGftExtrainfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view hierarchy from the given
     * {@link LayoutInflater}. For automatically attaching the inflated layout to the parent view
     * of the LayoutInflater, use {@code true}, otherwise, use {@code false}.
     */
    @NonNull
    public static LayoutGftExtrainfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached. The parent only supplies layout params, and the
        // view is added once below.
        View root = inflater.inflate(R.layout.layout_gft_extrainfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGftExtrainfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast rather than looked up. A root of any other type fails here with
            // ClassCastException, before any child lookup.
            ConstraintLayout layoutGftFailedMessage = (ConstraintLayout) rootView;

            id = R.id.txt_failed_message;
            TextView txtFailedMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtFailedMessage == null) {
                break missingId;
            }

            // The same root object fills two slots. The constructor takes the text view first,
            // unlike the field order.
            return new LayoutGftExtrainfoBinding(txtFailedMessage, layoutGftFailedMessage,
                    layoutGftFailedMessage);
        }
        // Reached only when txt_failed_message is missing below the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutGftExtrainfoBinding(@NonNull TextView txtFailedMessage,
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutGftFailedMessage) {
        this.root = rootView;
        this.layoutGftFailedMessage = layoutGftFailedMessage;
        this.txtFailedMessage = txtFailedMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
