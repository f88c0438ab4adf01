/*
 * Records rating-and-review screen interactions in AnalyticsEngine. The click events reuse the
 * class-level map and put the uxEventType and page keys before each push. The error, sort, submit
 * and viewed events build their own maps on every call. The shared map only ever receives those
 * same two keys with the same values, so every click event sent from one instance carries exactly
 * those two entries.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class RatingReviewDisplayEvents() {
    val EVENT_REVIEWS_VIEWED = "reviews_ViewedBy"
    val REVIEW_IDS_CSV = "userViewList"
    val EVENT_SEND_TRANSACTION_ID = "rrSubmit"
    val TRANSACTION_UUID = "OID"
    val TIN = "ratingtid"
    // Shared by the click events below; entries accumulate across calls
    val map =  HashMap<String,Any>()
    fun sendNoReviewsEvent() {
        map.put( "uxEventType", "OnClick" )
        map.put( "page", "RatingAndReview" )
        AnalyticsEngine.instance.pushEvent(
                    "reviewsNodata", map )
    }

    fun sendHideBoResponseEvent() {
        map.put( "uxEventType", "OnClick" )
        map.put( "page", "RatingAndReview" )
        AnalyticsEngine.instance.pushEvent(
                    "reviewsBoresponseHide", map )
    }

    fun sendViewBoResponseEvent() {
        map.put( "uxEventType", "OnClick" )
        map.put( "page", "RatingAndReview" )
        AnalyticsEngine.instance.pushEvent(
                    "reviewsBoresponseView", map )
    }

    fun sendMoreTagsEvent() {
        map.put( "uxEventType", "OnClick" )
        map.put( "page", "RatingAndReview" )
        AnalyticsEngine.instance.pushEvent(
                    "reviewsMoreTags", map )
    }

    fun sendMoreRatingTagsEvent() {
        map.put( "uxEventType", "OnClick" )
        map.put( "page", "RatingAndReview" )
        AnalyticsEngine.instance.pushEvent(
            "busDetailsRatingsMoreTags",map
        )
    }

    fun sendReadMoreEvent() {
        map.put( "uxEventType", "OnClick" )
        map.put( "page", "RatingAndReview" )
        AnalyticsEngine.instance.pushEvent(
                    "reviewsReadMore", map)
    }

    fun sendReviewErrorEvent(error: String) {

        // apply adds the page key after construction, so the event carries error, uxEventType and
        // page: the click events' tagging plus the error text.
        AnalyticsEngine.instance.pushEvent(
                    "reviewsError", hashMapOf<String, Any>(
                "error" to error,
                "uxEventType" to "OnClick" ).apply {
                put( "page", "RatingAndReview" )
            })
    }

    fun sendMetaErrorEvent(error: String) {
        AnalyticsEngine.instance.pushEvent(
                    "metaError", hashMapOf<String, Any>(
                "error" to error,
                "uxEventType" to "OnClick" ).apply {
                put( "page", "RatingAndReview" )
            })
    }

    fun sendSortEvent(sortName: String) {
        AnalyticsEngine.instance.pushEvent(
                    "reviewsSort", hashMapOf<String, Any>(
                "sortName" to sortName
            ))
    }

    fun sendTransactionIDWhenRatingSubmitted(uuid: String,tin: String?) {
        // This local map shadows the class-level map, so the submit event never reads or adds to
        // the shared click entries.
        val map = HashMap<String, Any>()
        map.put( TRANSACTION_UUID, uuid )
        // A null tin is sent as the text null, because toString on a nullable value returns that
        // string instead of throwing.
        map.put( TIN, tin.toString() )
        map.put( "uxEventType", "OnClick" )
        map.put( "page", "RatingAndReview" )
        AnalyticsEngine.instance.pushEvent(
                    EVENT_SEND_TRANSACTION_ID, map)
    }

    fun sendBusDetailsViewAllReviewsEvent() {
        AnalyticsEngine.instance.pushEvent(
                    "viewAllReviewsClicked")
    }

    /**
     * The ids arrive already joined as one CSV string and are sent as a single value under
     * userViewList.
     */
    fun sendReviewsViewed(reviewIdsCsv:String){
        val map = HashMap<String, Any>()
        map.put(REVIEW_IDS_CSV,reviewIdsCsv)
        AnalyticsEngine.instance.pushEvent(
                    EVENT_REVIEWS_VIEWED,map)
    }
}
