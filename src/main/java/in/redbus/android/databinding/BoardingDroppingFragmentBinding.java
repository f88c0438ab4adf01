/*
 * Inflates boarding_dropping_fragment and holds its ConstraintLayout root and a single
 * RecyclerView. Both inflate overloads call bind after inflating, and bind either returns the
 * binding or throws naming the missing list id.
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

public final class BoardingDroppingFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The RecyclerView is exposed as found; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView boardingDroppingList;

    public BoardingDroppingFragmentBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView boardingDroppingList) {
        this.rootView = rootView;
        this.boardingDroppingList = boardingDroppingList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoardingDroppingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the result is not part of any container
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoardingDroppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.boarding_dropping_fragment, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoardingDroppingFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.boarding_dropping_list;
            RecyclerView boardingDroppingList = ViewBindings.findChildViewById(rootView, id);
            // A missing boarding_dropping_list makes bind throw NullPointerException carrying that
            // resource name instead of returning a binding.
            if (boardingDroppingList == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new BoardingDroppingFragmentBinding((ConstraintLayout) rootView,
                    boardingDroppingList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
