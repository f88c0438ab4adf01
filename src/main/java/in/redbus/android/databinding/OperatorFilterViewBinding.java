/*
 * Ties an inflated layout with a ConstraintLayout root to its one RecyclerView child. The inflate
 * overloads inflate detached, may add the root to a parent, and pass it to bind. bind returns an
 * instance only when the RecyclerView is found, and otherwise throws NullPointerException naming
 * its id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OperatorFilterViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvOperatorTopFilter;

    public OperatorFilterViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvOperatorTopFilter) {
        this.rootView = rootView;
        this.rvOperatorTopFilter = rvOperatorTopFilter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperatorFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperatorFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent without
        // attaching it; attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.operator_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperatorFilterViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing child can be named in the exception.
        int id;
        missingId: {
            id = R.id.rvOperatorTopFilter;
            RecyclerView rvOperatorTopFilter = ViewBindings.findChildViewById(rootView, id);
            if (rvOperatorTopFilter == null) {
                break missingId;
            }

            // The cast happens only after the child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new OperatorFilterViewBinding((ConstraintLayout) rootView,
                    rvOperatorTopFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
