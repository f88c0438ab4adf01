/*
 * Binds the co_passenger_selection_view layout, whose root is a CoPassengerSelectionView, and
 * keeps its five children as fields: two TextViews, two LinearLayouts and a RecyclerView. inflate
 * builds the tree, optionally adds it to a parent and calls bind. bind resolves the children in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.CoPassengerSelectionView;

/**
 * A view binding class for the co_passenger_selection_view.xml layout file.
 */
public final class CoPassengerSelectionViewBinding implements ViewBinding {
    /**
     * Typed as CoPassengerSelectionView, so callers reach that class's own members through getRoot
     * without casting.
     */
    @NonNull
    public final CoPassengerSelectionView root;

    @NonNull
    public final TextView chooseFrom;

    @NonNull
    public final LinearLayout coPassengerContainer;

    @NonNull
    public final RecyclerView coPassengerRecyclerView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout progressContainer;

    public CoPassengerSelectionViewBinding(@NonNull CoPassengerSelectionView root,
            @NonNull TextView chooseFrom, @NonNull LinearLayout coPassengerContainer,
            @NonNull RecyclerView coPassengerRecyclerView, @NonNull TextView emptyView,
            @NonNull LinearLayout progressContainer) {
        this.root = root;
        this.chooseFrom = chooseFrom;
        this.coPassengerContainer = coPassengerContainer;
        this.coPassengerRecyclerView = coPassengerRecyclerView;
        this.emptyView = emptyView;
        this.progressContainer = progressContainer;
    }

    @Override
    @NonNull
    public CoPassengerSelectionView getRoot() {
        return root;
    }

    @NonNull
    public static CoPassengerSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoPassengerSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the addView call below is the only attach step.
        View root = inflater.inflate(R.layout.co_passenger_selection_view, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoPassengerSelectionViewBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved; after a break it names the missing view.
        int id;
        missingId:
        {
            id = R.id.choose_from;
            TextView chooseFrom = ViewBindings.findChildViewById(rootView, id);
            if (chooseFrom == null) {
                break missingId;
            }

            id = R.id.co_passenger_container;
            LinearLayout coPassengerContainer = ViewBindings.findChildViewById(rootView, id);
            if (coPassengerContainer == null) {
                break missingId;
            }

            // Example: if choose_from and co_passenger_container resolve but
            // co_passenger_recycler_view does not, control leaves the block with id set to
            // R.id.co_passenger_recycler_view.
            id = R.id.co_passenger_recycler_view;
            RecyclerView coPassengerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (coPassengerRecyclerView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.progress_container;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            // rootView must be a CoPassengerSelectionView, or this cast throws ClassCastException.
            return new CoPassengerSelectionViewBinding((CoPassengerSelectionView) rootView,
                    chooseFrom, coPassengerContainer, coPassengerRecyclerView, emptyView, progressContainer);
        }
        // Only reached after a break, since every successful path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
