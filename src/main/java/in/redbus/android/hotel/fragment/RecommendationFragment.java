/*
 * Shows a hotel's recommendation percentage, overall rating and review count as coloured badges,
 * reading them from the detail model held by HotelDataStore. onCreateView inflates the layout and
 * has ButterKnife fill the view fields, and onActivityCreated, which the fragment lifecycle runs
 * afterwards, writes text and backgrounds into those fields. Tapping the recommendation or rating
 * section posts a ScrollDetailPage event on the default EventBus, carrying one of the two section
 * constants. Each overridden method first asks EvdezoCrashReporter for a patch, which may run in
 * place of its own body.
 */
package in.redbus.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.utils.HotelUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RecommendationFragment extends Fragment {

    /**
     * These are the section codes sent in Events.ScrollDetailPage: the listener on the rating
     * section sends 0 and the listener on the recommendation section sends 1.
     */
    public static final int SCROLL_TO_REVIEW = 0;
    public static final int SCROLL_TO_RECOMMENDATION = 1;

    @BindView(R.id.text_recommendation_percentage)
    TextView mTextRecommendedPercentage;
    @BindView(R.id.text_recommendation_rating)
    TextView mTextRating;
    @BindView(R.id.text_review_count)
    TextView mTextReviewCount;
    @BindView(R.id.text_reviews_text)
    TextView mTextReviews;

    @BindView(R.id.layout_rating)
    RelativeLayout mLayoutRatings;

    @BindView(R.id.layout_recommendation)
    RelativeLayout mLayoutRecommendation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A patch with callSuper false supplies the view itself. With callSuper true only the
        // superclass method runs, so the layout is not inflated and no fields are bound.
        Patch patch = EvdezoCrashReporter.getPatch(RecommendationFragment.class, "onCreateView", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}); if(patch != null) {
            return !patch.callSuper() ?
                    (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint()) :
                    super.onCreateView( inflater,  container,  savedInstanceState);
        }

        View root = inflater.inflate(R.layout.fragment_recommendation, container, false);
        // Binding must happen here, before onActivityCreated reads the fields, or those fields
        // would still be null.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // When a patch exists this method always returns early, either after the patch or after
        // only the superclass call, so no badge is filled in.
        Patch patch = EvdezoCrashReporter.getPatch(RecommendationFragment.class, "onActivityCreated", new Class[]{Bundle.class}); if(patch != null) {
            if(!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated( savedInstanceState);
            }
            return;
        }

        super.onActivityCreated(savedInstanceState);

        HotelDetailModel hotelDetailModel = HotelDataStore.getInstance().getHotelDetailModel();
        // Without a detail model or its data nothing is written, which leaves the layout's own
        // defaults in place and sets no click listeners.
        if (hotelDetailModel != null && hotelDetailModel.getData() != null) {
            String recommendationPercent = hotelDetailModel.getData().getRecoPer();
            // Example: "85" gives 85 / 20 = 4.25 for choosing the colour and shows the text "85%".
            // A value that is not a number makes parseDouble throw NumberFormatException, and
            // nothing here catches it.
            if (recommendationPercent != null && !recommendationPercent.isEmpty()) {
                // percentage is mapped onto the 0-5 rating scale
                mTextRecommendedPercentage.setBackgroundResource(HotelUtils.getColorForGoRating(Double.parseDouble(recommendationPercent) / 20));
                mTextRecommendedPercentage.setText(recommendationPercent + "%");
                // The section becomes tappable only when a percentage exists; the fallback branch
                // sets no listener.
                mLayoutRecommendation.setOnClickListener(new OnSectionClickListener(SCROLL_TO_RECOMMENDATION));
            } else {
                mTextRecommendedPercentage.setText("0" + "%");
                mTextRecommendedPercentage.setBackgroundResource(HotelUtils.getColorForGoRating(0d));
            }
            // A null or non-positive rating falls back to "0.0/5" with the zero-rating colour and
            // no listener. For example, a rating of 4.2 shows as "4.2/5".
            if (hotelDetailModel.getData().getGor() != null && hotelDetailModel.getData().getGor() > 0) {
                mTextRating.setText(hotelDetailModel.getData().getGor() + "/5");
                mTextRating.setBackgroundResource(HotelUtils.getColorForGoRating(hotelDetailModel.getData().getGor()));
                mLayoutRatings.setOnClickListener(new OnSectionClickListener(SCROLL_TO_REVIEW));
            } else {
                mTextRating.setText("0.0/5");
                mTextRating.setBackgroundResource(HotelUtils.getColorForGoRating(0d));
            }

            // A positive count is shown as it is. Otherwise "0" is shown, and only in that case is
            // the label beside it set from R.string.reviews.
            if (hotelDetailModel.getData().getGnt() != null && hotelDetailModel.getData().getGnt() > 0) {
                mTextReviewCount.setText(String.valueOf(hotelDetailModel.getData().getGnt()));
            } else {
                mTextReviewCount.setText("0");
                mTextReviews.setText(getString(R.string.reviews));
            }
        }
    }

    /**
     * Each instance holds a fixed section code and posts it as a scroll request when tapped; one
     * instance is created per section.
     */
    @EvdezoInclude
    private class OnSectionClickListener implements View.OnClickListener {

        final int section;

        public OnSectionClickListener(int section) {
            this.section = section;
        }

        @Override
        public void onClick(View v) {
            // Unlike the lifecycle methods, a patch with callSuper true lets the normal event post
            // run.
            Patch patch = EvdezoCrashReporter.getPatch(OnSectionClickListener.class, "onClick", new Class[]{View.class}); if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod( patch.getClassForPatch() ).setMethod( patch.getMethodForPatch() ).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                return;
            }
            EventBus.getDefault().post(new Events.ScrollDetailPage(section));
        }
    }
}
