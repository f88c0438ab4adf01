/*
 * Lists one category of the stored hotel reviews in a vertical RecyclerView, or shows a no-reviews
 * message when that category is empty. newInstance stores the category in the arguments.
 * onCreateView inflates the layout, sets up the list and then loads the reviews; loadReviews
 * depends on this order because it fills the RecyclerView that setupRecyclerView prepares.
 * Categories 3 and 4 are built by filtering the model's data list by rating. Each method first
 * looks up a patch and runs it instead of its body when one exists and its callSuper() is false.
 */
package in.redbus.android.hotel.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.redbus.android.R;
import in.redbus.android.hotel.adapter.HotelReviewsAdapter;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.Datum;
import in.redbus.android.hotel.model.HotelReviewModel;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

@EvdezoInclude
public class HotelReviewsListFragment extends Fragment {

    /**
     * Kept so setupRecyclerView and loadReviews can find child views after onCreateView.
     */
    private View rootView;
    private RecyclerView reviewsRecyclerView;

    /**
     * loadReviews reads reviewType back: 1 uses getFed, 2 uses getData, 3 keeps the high-rated
     * reviews and 4 the low-rated ones.
     */
    public static HotelReviewsListFragment newInstance(int reviewType) {

        final Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsListFragment.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            // The patch target is the class rather than an instance, because this factory is
            // static.
            return (HotelReviewsListFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelReviewsListFragment.class).setArguments(new Object[]{reviewType}).toPatchJoinPoint());
        } else {
            HotelReviewsListFragment f = new HotelReviewsListFragment();
            Bundle args = new Bundle();
            // Fragment arguments survive re-creation, so the type is still there when the system
            // restores the fragment.
            args.putInt("extra_reviews_type", reviewType);
            f.setArguments(args);
            return f;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsListFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            // A patch whose callSuper() is true returns Fragment's default view, which skips list
            // setup and loading.
            return !patch.callSuper() ? (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint()) : super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Inflated against container without attaching; the fragment manager attaches the
            // view.
            rootView = inflater.inflate(R.layout.fragment_hotel_reviews_list, container, false);
            setupRecyclerView();
            loadReviews();
            return rootView;
        }
    }

    private void setupRecyclerView() {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsListFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }

        reviewsRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_reviews);
        reviewsRecyclerView.setLayoutManager(new LinearLayoutManager
                (getActivity()));
        // Adds a 5-pixel gap below every item; the value is raw pixels, not dp.
        reviewsRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(5));
    }

    private void loadReviews() {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsListFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }

        // With no review model in the store, nothing is loaded, and neither the list nor the
        // no-reviews text changes.
        HotelReviewModel reviewModel = HotelDataStore.getInstance().getHotelReviewModel();
        if (reviewModel != null) {
            List<Datum> datum = null;
            int reviewsType = getArguments().getInt("extra_reviews_type");
            switch (reviewsType) {
                case 1:
                    datum = reviewModel.getFed();
                    break;
                case 2:
                    datum = reviewModel.getData();
                    break;
                case 3:
                    datum = filterHighRatedReviews(reviewModel);
                    break;
                case 4:
                    datum = filterLowRatedReviews(reviewModel);
                    break;
            }
            // An empty category hides the list and shows the text_no_reviews view instead of an
            // empty adapter.
            if (datum.size() > 0) {
                // The adapter receives the activity's fragment manager and the review type along
                // with the reviews.
                HotelReviewsAdapter adapter = new HotelReviewsAdapter(getActivity()
                        .getSupportFragmentManager(), getActivity(), datum, reviewsType);
                reviewsRecyclerView.setAdapter(adapter);
            } else {
                // Display "No Reviews"
                reviewsRecyclerView.setVisibility(View.GONE);
                rootView.findViewById(R.id.text_no_reviews).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps reviews from getData whose trt is above 3, in their original order; for example,
     * ratings 5, 3, 4 give 5 and 4.
     */
    private List<Datum> filterHighRatedReviews(HotelReviewModel reviewModel) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsListFragment.class, "a", HotelReviewModel.class);
        if (patch != null && !patch.callSuper()) {
            return (List<Datum>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{reviewModel}).toPatchJoinPoint());
        } else {

            List<Datum> filteredReviews = new ArrayList<>();
            for (Datum review : reviewModel.getData()) {
                if (review.getTrt() > 3) {
                    filteredReviews.add(review);
                }
            }
            return filteredReviews;
        }
    }

    /**
     * Keeps reviews whose trt is below 3, so a review rated exactly 3 falls into neither filter;
     * for example, ratings 2, 3, 1 give 2 and 1.
     */
    private List<Datum> filterLowRatedReviews(HotelReviewModel reviewModel) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsListFragment.class, "b", HotelReviewModel.class);
        if (patch != null && !patch.callSuper()) {
            return (List<Datum>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{reviewModel}).toPatchJoinPoint());
        } else {

            List<Datum> filteredReviews = new ArrayList<>();
            for (Datum review : reviewModel.getData()) {
                if (review.getTrt() < 3) {
                    filteredReviews.add(review);
                }
            }
            return filteredReviews;
        }
    }

    /**
     * Adds fixed spacing under each item and none above it or at the sides.
     */
    @EvdezoInclude
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public VerticalSpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            Patch patch = EvdezoCrashReporter.getPatch(VerticalSpaceItemDecoration.class, "getItemOffsets", Rect.class, View.class, RecyclerView.class, RecyclerView.State.class);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{outRect, view, parent, state}).toPatchJoinPoint());
                    return;
                } else {
                    // A patch whose callSuper() is true keeps the base behaviour, which leaves
                    // outRect at zero.
                    super.getItemOffsets(outRect, view, parent, state);
                    return;
                }
            }
            // RecyclerView clears outRect before each call, so only the bottom inset is set; a
            // spacing of 5 gives a 5-pixel gap under every row, including the last one.
            outRect.bottom = spacing;

        }
    }

}
