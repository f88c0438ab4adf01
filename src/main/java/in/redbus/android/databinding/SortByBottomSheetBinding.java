/*
 * Holds typed references to the views of the sort_by_bottom_sheet layout, whose root is a
 * SortBySheet containing a RecyclerView and a title TextView. Both inflate overloads create the
 * layout and then call bind, and bind can also be called directly on a root that is already
 * inflated. bind resolves each required child by ID, reuses the root itself as the sheet, and
 * stops with a NullPointerException naming the first child it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.ratingAndReview.view.SortBySheet;

public final class SortByBottomSheetBinding implements ViewBinding {
    @NonNull
    public final SortBySheet rootView;

    @NonNull
    public final RecyclerView sortByRecycler;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments. The
     * root is not searched for by ID among its own children.
     */
    @NonNull
    public final SortBySheet sortBySheet;

    @NonNull
    public final TextView sortByTitle;

    public SortByBottomSheetBinding(@NonNull SortBySheet rootView,
                                    @NonNull RecyclerView sortByRecycler, @NonNull SortBySheet sortBySheet,
                                    @NonNull TextView sortByTitle) {
        this.rootView = rootView;
        this.sortByRecycler = sortByRecycler;
        this.sortBySheet = sortBySheet;
        this.sortByTitle = sortByTitle;
    }

    @Override
    @NonNull
    public SortBySheet getRoot() {
        return rootView;
    }

    @NonNull
    public static SortByBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortByBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, but attaching is always
        // deferred to the explicit addView below. A true attachToParent with a null parent fails
        // at that addView.
        View root = inflater.inflate(R.layout.sort_by_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SortByBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that, after a break, it still names the view that
        // was missing.
        missingId: {
            id = R.id.sort_by_recycler;
            RecyclerView sortByRecycler = ViewBindings.findChildViewById(rootView, id);
            if (sortByRecycler == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a SortBySheet; this happens
            // before the title lookup.
            SortBySheet sortBySheet = (SortBySheet) rootView;

            id = R.id.sort_by_title;
            TextView sortByTitle = ViewBindings.findChildViewById(rootView, id);
            if (sortByTitle == null) {
                break missingId;
            }

            return new SortByBottomSheetBinding(sortBySheet, sortByRecycler, sortBySheet,
                    sortByTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
