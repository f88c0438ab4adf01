/*
 * Declares a presenter contract for loading UGC review card data by UUID or by user id. Results
 * and errors return through the nested Callback, which also supplies a Context, and
 * cancelNetworkCalls stops outstanding requests.
 */
package `in`.redbus.android.feedback.presenter

import android.content.Context

import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse

import `in`.redbus.android.mvp.interfaces.CommonActions

interface UgcReviewCardPresenter {

    fun getReviewCardByUUID(uuid: String, callback: Callback)

    fun getReviewCardForUUID(uuid: String, callback: Callback)

    fun getReviewCardByUserId(userId: String, callback: Callback)

    interface Callback:CommonActions {
        fun reviewCardError(cause: String?)
        fun reviewCardData(ugcReviewCardResponse: UgcReviewCardResponse)
        fun getUgcContext(): Context
    }

    fun cancelNetworkCalls()
}
