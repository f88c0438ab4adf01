/*
 * Handles taps on a boarding or dropping point's detail actions, with a fixed action index
 * choosing the behaviour: 0 opens navigation to the point's coordinates, 1 starts a call, and any
 * other value opens the 360 view. The navigation and call branches also ask the model to show a
 * feedback prompt. They then record a key in shared preferences, which the feedback submit
 * listener clears once the user answers.
 */
package app.velrenia.listeners

import android.view.View
import com.caldroid.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBpDpItemState.PointDetail
import `in`.redbus.android.busBooking.velrenia.ui.items.bpdp.VelreNiaTrackingItemModel
import `in`.redbus.android.util.SharedPreferenceManager

class PointDetailClickListener(
    private val model: VelreNiaTrackingItemModel,
    private val pointDetail: PointDetail,
    private val actionIndex: Int
) : View.OnClickListener {

    /**
     * Defaults the index to 2, so listeners built this way only ever open the 360 view.
     */
    constructor(pointDetail: PointDetail, model: VelreNiaTrackingItemModel)
            : this(model, pointDetail, 2)

    override fun onClick(v: View) {
        when(actionIndex){
            0 -> {
                // latitudeLongitude must be non-null when this branch runs, or the !! throws.
                model.dispatchAction(
                    VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction(pointDetail.latitudeLongitude!!)
                )
                val questionType = model.getFeedbackDirectionText(pointDetail.viewDirectionFeedBackType)
                val feedbackGaType = pointDetail.viewDirectionFeedBackType
                val feedbackType = model.navigationFeedbackType
                model.showFeedbackCta(feedbackType, questionType, feedbackGaType, pointDetail)
                // The key joins the state's tin, the feedback type and the direction feedback type
                // with underscores; the call branch stores the same key without the last part.
                SharedPreferenceManager.setVelreNiaBpFeedbackTinInUse(
                    "${model.state.pointDetail.tin}_${feedbackType}_${pointDetail.viewDirectionFeedBackType}"
                )
            }
            1 -> {
                model.dispatchAction(VelreNiaAction.CallAction(pointDetail.callButtonText, pointDetail.phoneNumbers))
                val questionType = v.context.resources.getString(R.string.call_operator_text)
                val feedbackType = model.callFeedbackType
                model.showFeedbackCta(feedbackType, questionType, null, pointDetail)
                SharedPreferenceManager.setVelreNiaBpFeedbackTinInUse(
                    "${model.state.pointDetail.tin}_${feedbackType}"
                )
            }
            else -> {
                // Nothing happens when the point has no street view link.
                pointDetail.streetViewLink?.let {
                    model.dispatchAction(
                        VelreNiaAction.NavigateTo360ViewAction(it)
                    )
                }
            }
        }
    }
}
