/*
 * Inflates a hotel reviews-and-policies layout and keeps three of its views in fields. It also
 * makes the read-all control send an analytics event and open HotelReviewsActivity with a slide-in
 * transition. onCreateView does all the setup, and onActivityCreated adds nothing beyond the base
 * class. Each method, and the click handler, first looks up a patch from EvdezoCrashReporter, and
 * a patch that does not defer to super runs in place of the body.
 */
package in.redbus.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.hotel.activity.HotelReviewsActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@Deprecated
@EvdezoInclude
public class HotelReviewsPoliciesFragment extends Fragment {

    /**
     * The view fields are assigned only in the unpatched onCreateView path and stay null until it
     * has run.
     */
    private View rootView;
    private LinearLayout reviewsContainer;
    private TextView textReviewUnavailable;
    private ProgressBar progressReviews;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Every lifecycle method first asks EvdezoCrashReporter for a patch. A patch that does not
        // defer to super replaces the whole body, and its return value becomes the view.
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsPoliciesFragment.class, "onCreateView",
                LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // A null parent means the root's layout parameters are not resolved against container and
        // the view is not attached here; the Fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_hotel_reviews_policies, null);

        reviewsContainer = (LinearLayout) rootView.findViewById(R.id.reviews_container);
        textReviewUnavailable = (TextView) rootView.findViewById(R.id.text_review_unavailable);
        progressReviews = (ProgressBar) rootView.findViewById(R.id.progress_reviews);

        // The read-all view is looked up but not stored; if the id were missing from the layout,
        // findViewById would return null and this call would throw.
        rootView.findViewById(R.id.text_read_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup is keyed on the anonymous listener's own class, so this handler is
                // patched separately from the fragment's methods.
                Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                } else {
                    RBAnalyticsEventDispatcher.getInstance().getHotelEventDispatcher().sendReadAllReviewsClickEvent();
                    Intent intent = new Intent(getActivity(), HotelReviewsActivity.class);
                    startActivity(intent);
                    // overridePendingTransition comes after startActivity so it applies to that
                    // launch; getActivity() is dereferenced, so the tap must arrive while the
                    // fragment is attached.
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Unless a patch replaces it, every branch here ends in the base implementation.
        Patch patch = EvdezoCrashReporter.getPatch(HotelReviewsPoliciesFragment.class, "onActivityCreated",
                Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            super.onActivityCreated(savedInstanceState);
        }
    }

}
