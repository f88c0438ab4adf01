/*
 * Contract for loading feedback tags and submitting a rating; both operations report their outcome
 * asynchronously through the nested Callback rather than by a return value.
 */
package rb.odfeedback.interactors

import rb.odfeedback.data.Data

interface TagsRepository {
    fun fetchTags(routeID: String, state: Int, callback: Callback)
    fun submitRatings(
        doj: String,
        time: String,
        serviceID: String,
        operatorID: String,
        rating: String,
        comments: String,
        ticketNumber: String,
        mobileNumber: String,
        tags: String,
        serviceNo: String,
        appversion: String,
        callback: Callback
    )

    interface Callback {
        // In the shown implementation, state is the rating bucket 1, 3 or 5, and list is null when
        // that bucket has no tags.
        fun onTagsRetrieved(list: java.util.ArrayList<Data>?, state: Int)
        fun onTagRetrievalError(msg: String)

        fun onReviewSubmitted()
        fun onReviewSubmitError(msg: String)
    }
}
