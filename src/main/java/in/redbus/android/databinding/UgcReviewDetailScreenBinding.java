/*
 * Binds ugc_review_detail_screen, a ConstraintLayout root holding one RecyclerView. The inflate
 * overloads load the layout and pass the root to bind. bind requires the recycler and returns the
 * holder, or throws with the recycler's resource name if it is absent.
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

public final class UgcReviewDetailScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView reviewsWrittenRecycler;

    public UgcReviewDetailScreenBinding(ConstraintLayout rootView,
                                        RecyclerView reviewsWrittenRecycler) {
        this.rootView = rootView;
        this.reviewsWrittenRecycler = reviewsWrittenRecycler;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UgcReviewDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UgcReviewDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is always false; the parent only supplies layout parameters, and addView
        // does any attaching, so bind receives the screen root rather than the parent.
        View root = inflater.inflate(R.layout.ugc_review_detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcReviewDetailScreenBinding bind(@NonNull View rootView) {
        // With one required view, id never changes after this line; the failure path always
        // reports reviews_written_recycler.
        int id = R.id.reviews_written_recycler;
        RecyclerView reviewsWrittenRecycler = ViewBindings.findChildViewById(rootView, R.id.reviews_written_recycler);
        if (reviewsWrittenRecycler != null) {

            // The cast requires a ConstraintLayout root; any other root type raises
            // ClassCastException even though the recycler was found.
            return new UgcReviewDetailScreenBinding((ConstraintLayout) rootView, reviewsWrittenRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
