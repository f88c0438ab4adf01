/*
 * Child graph that fills a reviews classification tab fragment's injected fields from
 * RatingsClassificationModule's bindings.
 */
package in.redbus.android.di.RatingsClassification;

import dagger.Subcomponent;

import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsClassificationTabFragment;

@Subcomponent(modules = {RatingsClassificationModule.class})
public interface RatingsClassificationComponent {
    void inject(ReviewsClassificationTabFragment reviewsClassificationTabFragment);
}
