/*
 * Supplies the rating-and-review screen's view model as a zero-argument function object. Each call
 * goes to RatingAndReviewDependencyProvider, so it fits wherever a factory lambda is expected.
 */
package com.lorralin.core.ratingsandreview.ui

import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ratingsandreview.helpers.RatingAndReviewDependencyProvider

internal object DefaultRatingViewModelProvider : () -> BaseFlywheelViewModel<RatingsAndReviewScreenState> {
    override fun invoke(): BaseFlywheelViewModel<RatingsAndReviewScreenState> =
        RatingAndReviewDependencyProvider.getRatingAndReviewViewModel()
}
