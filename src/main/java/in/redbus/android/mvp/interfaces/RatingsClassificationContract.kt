/*
 * Defines the presenter and view roles for a ratings screen. The presenter loads ratings for an
 * operator, bus type, route and country, then narrows the reviews by filter or sentiment. The view
 * receives the scores, categories and reviews, and can show fallback reviews or an empty screen.
 */
package `in`.redbus.android.mvp.interfaces

import android.content.Context
import `in`.redbus.android.data.objects.RatingsClassification.Review
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.IndividualBusReview
import java.util.ArrayList

interface RatingsClassificationContract {
    interface RatingsClassificationPresenter {
        fun getRatings(opId: Int,busTypeId:Long,routeId:Int,countryCode: String)
        fun clearResources()

        fun filterReviewsBy(filter: String)

        fun filterSentiment(sentiment: String)
    }

    interface RatingsClassificationView {
        fun showProgress()
        fun hideProgress()
        fun setServiceNameAndRatings(rating: String)
        fun setPunctualityData(puncRating: Float)
        fun setCleanlinessData(cleanRating: Float)
        fun setStaffData(staffRating: Float)
        fun setProgressBarWidth(width: Float)
        fun addReviews(reviews: ArrayList<Review>)
        fun addCategories(categories: List<String>)
        fun addFilteredItems(reviews: ArrayList<Review>)
        fun hideCategories()
        fun addImageStripIfAvail()
        fun getFragmentActivityContext(): Context
        fun showEmptyScreen()
        fun showFallbackReviews(reviews: ArrayList<IndividualBusReview>)
        /**
         * Lets the presenter read back the sentiment the view has selected, while filterSentiment
         * pushes one in.
         */
        fun getCurrentSentiment(): String
    }
}
