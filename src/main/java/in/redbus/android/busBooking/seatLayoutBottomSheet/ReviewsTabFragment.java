/*
 * Shows ratings and reviews for one bus in a list, with a spinner until data arrives and an
 * empty-state message when there is none. onCreateView binds the views and recovers busData and
 * userResponse from the arguments if the fields are empty. It then either re-renders a saved
 * MMRForRoute or calls fetchReviews, which builds a relative URL and hands it to the injected
 * presenter. Results come back through setResults, which stores them in routeData and calls
 * renderReviews. The presenter gets this view in onStart and drops it in onDestroy; renderReviews
 * and showZeroReviews rely on the views bound in onCreateView.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.mmreviews.adapter.MMRReviewsAdapter;
import in.redbus.android.mmreviews.decorator.RbItemDecorator;
import in.redbus.android.mvp.interfaces.ReviewTabPresenterInterface;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.util.ET;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ReviewsTabFragment extends Fragment implements AdapterView.OnItemClickListener, GetViewCalledListener,
        ReviewTabPresenterInterface.ReviewPresenterView {

    public TextView progressText, noReviews;
    public ProgressBar progressBar;
    public RecyclerView reviewsRecyclerView;
    public MMRForRoute routeData;
    /**
     * Formats with one decimal place, e.g. 3.46 gives "3.5" and 4 gives "4.0".
     */
    public String getFormattedString(Double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(number);
    }

    /**
     * Shows the list only when routeData, its data and a non-empty individual review list are all
     * present; any gap falls through to showZeroReviews.
     */
    public final void renderReviews() {
        ET.trackAmenitiesCancellationAndReviewsGA(2);
        if (routeData != null) {
            if (routeData.getData() != null &&routeData.getData().getIndividualBusReviews()!=null && routeData.getData().getIndividualBusReviews().size() != 0) {
                L.d("ReviewsTagFragment", "Visibility set " + System.currentTimeMillis());
                float publicAverage = routeData.getData().getPuncAvg();
                float busQuality = routeData.getData().getBqAvg();
                float safetyAverage = routeData.getData().getSbAvg();
                int publicReviewsCount = routeData.getData().getRowCnt();
                float averageRating = routeData.getData().getWrating();
                // Copies the reviews into a new list, so the adapter holds its own list object
                // rather than the response's.
                ArrayList individualReviews = new ArrayList<>();
                individualReviews.addAll(routeData.getData().getIndividualBusReviews());
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                L.d("ReviewsTagFragment", "Review size is" + individualReviews.size());
                reviewsRecyclerView.setVisibility(View.VISIBLE);
                String reviewsAvailable;
                if (individualReviews.size() > 0) {
                    L.d(individualReviews.size() + "");
                    // With 12 reviews, the show_reviews format string receives 12 as its argument.
                    reviewsAvailable = String.format(App.getContext().getString(R.string.show_reviews),
                            individualReviews.size());
                } else {
                    reviewsAvailable = App.getContext().getString(R.string.no_reviews);
                }
                // The click callback receives an image id and opens the image detail screen with
                // the same userResponse and operator name used for the list.
                MMRReviewsAdapter reviewsAdapter = new MMRReviewsAdapter(busData.getTravelsName(), publicAverage, busQuality,
                    safetyAverage, publicReviewsCount, averageRating, reviewsAvailable,
                    individualReviews, userResponse, imageId -> {
                    if(getActivity() == null || getActivity().isFinishing()) {
                        // Activity is gone or finishing
                        return;
                    }
                    Navigator.navigateToImageDetailActivity(getContext(),
                        userResponse, busData.getTravelsName(), imageId);
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                reviewsRecyclerView.setAdapter(reviewsAdapter);
                reviewsRecyclerView.setLayoutManager(linearLayoutManager);
            } else {
               showZeroReviews();
            }
        }else{
            showZeroReviews();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the presenter is handed this view again each time the fragment
        // comes back into view.
        presenter.setView(this);
    }

    /**
     * Toggles one row between collapsed (three lines, ellipsized, images and caption hidden) and
     * expanded, using the images container's visibility as the state flag. Only the review text is
     * null-checked, so the row layout must hold all three views together.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View viewclicked, int position,
            long id) {

        LinearLayout reviewsImages = (LinearLayout) viewclicked.findViewById(R.id.reviews_images);
        LinearLayout reviewsCaption = (LinearLayout) viewclicked.findViewById(R.id.reviews_caption);
        TextView review = (TextView) viewclicked.findViewById(R.id.bus_review);

        if (review != null) {
            if (reviewsImages.getVisibility() == View.VISIBLE) {
                review.setEllipsize(TextUtils.TruncateAt.END);
                review.setMaxLines(3);
                reviewsImages.setVisibility(View.GONE);
                reviewsCaption.setVisibility(View.GONE);
            } else {
                // A limit of 500 lines lets the full review show, and clearing the ellipsis
                // removes the trailing truncation.
                review.setMaxLines(500);
                review.setEllipsize(null);
                reviewsImages.setVisibility(View.VISIBLE);
                reviewsCaption.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only hides the loading indicator and its text; the list and the empty-state view are left as
     * they are.
     */
    @Override
    public void onGetViewCalled() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    /**
     * Last request URL built by fetchReviews.
     */
    public String ratingsUrl;
    /**
     * Filled through the app component in both constructors, before any lifecycle method can use
     * it.
     */
    @Inject
    ReviewTabFragmentPresenter presenter;
    public BusData busData;
    public MMRUserResponse userResponse;

    /**
     * Used when the system recreates the fragment; onCreateView reads busData and userResponse
     * back from the arguments.
     */
    public ReviewsTabFragment() {
        App.getAppComponent().inject(this);
    }

    /**
     * Keeps busData and userResponse in the fields and also as parcelables in the arguments, so an
     * instance rebuilt through the no-argument constructor can read them back in onCreateView.
     */
    public ReviewsTabFragment(BusData busData, MMRUserResponse userResponse) {
        this.busData = busData;
        this.userResponse = userResponse;
        Bundle args = new Bundle();
        args.putParcelable("bus_data", busData);
        args.putParcelable("user_response", userResponse);
        setArguments(args);
        App.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ratings_and_reviews_screen, container, false);
        reviewsRecyclerView = (RecyclerView) rootView.findViewById(R.id.reviews_recycler_view);
        reviewsRecyclerView.addItemDecoration(new RbItemDecorator(8));
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressText = (TextView) rootView.findViewById(R.id.progress_text);
        noReviews = (TextView) rootView.findViewById(R.id.no_reviews);
        // Keeps this instance across configuration changes, so fields such as busData stay set and
        // the null check below reloads from the arguments only when the fields are empty.
        setRetainInstance(true);
        if (this.busData == null) {
            this.busData = requireArguments().getParcelable("bus_data");
            this.userResponse = requireArguments().getParcelable("user_response");
        }
        BusData busData = this.busData;
        // A fresh view always fetches; a restored one re-renders the saved response and fetches
        // only if nothing was saved.
        if (savedInstanceState == null) {
            fetchReviews(busData);
        } else {
            routeData = savedInstanceState.getParcelable("rating_review");

            if (routeData != null) {
                renderReviews();
            } else {
                fetchReviews(busData);
            }
        }
        return rootView;
    }

    /**
     * The feature flag picks the URL form: bus type 5 and operator 17 give
     * "RatingsReviews/v1/Route/List/5/17", otherwise route 42 gives
     * "RatingsReviews/v1/Route/List/42". The path is relative and goes to the presenter unchanged.
     */
    public final void fetchReviews(BusData busData) {
        if (MemCache.getFeatureConfig().isBusTypeRatingReviewEnabled()) {
            ratingsUrl = "RatingsReviews/v1/Route/List/" + busData.getBusTypeId() + "/" + busData.getOperatorId();
        } else {
            ratingsUrl = "RatingsReviews/v1/Route/List/" + busData.getRouteId();
        }
        presenter.getReviewsForRoute(ratingsUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // routeData can still be null here if no results arrived yet; onCreateView treats a null
        // saved value as a reason to fetch again.
        outState.putParcelable("rating_review", routeData);
        super.onSaveInstanceState(outState);
    }

    /**
     * Stores the response first, so renderReviews and a later onSaveInstanceState see the same
     * data.
     */
    @Override
    public void setResults(@NotNull MMRForRoute mmrApiResponse) {
        routeData = mmrApiResponse;
        renderReviews();
    }

    public final void showZeroReviews() {
        reviewsRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        noReviews.setVisibility(View.VISIBLE);
        // The drawable goes in the top slot, above the message text.
        noReviews.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_zero_reviews, 0, 0);
    }

}
