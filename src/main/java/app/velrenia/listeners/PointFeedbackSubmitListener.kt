/*
 * Submits the user's yes or no answer to a point feedback prompt: index 0 sends the yes answer and
 * any other index sends the no answer. Both branches first clear the in-use feedback key stored
 * when the prompt was shown. They then send the question and answer text with user, order and tag
 * details, report which CTA was chosen, and switch the model to its done state.
 */
package app.velrenia.listeners

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.ui.items.bpdp.VelreNiaTrackingItemModel
import `in`.redbus.android.util.SharedPreferenceManager
import kotlin.jvm.internal.Ref

/**
 * questionTypeGa is read at click time, not at construction, so its element must by then hold a
 * non-null String or the cast throws.
 */
class PointFeedbackSubmitListener(private val model: VelreNiaTrackingItemModel, private val questionTypeGa: Ref.ObjectRef<*>, private val ctaIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(ctaIndex){
            0 -> {
                SharedPreferenceManager.setVelreNiaBpFeedbackTinInUse(null)
                // A missing order id or tag is sent as an empty string.
                model.dispatchAction(
                    VelreNiaAction.BpDpFeedbackAction(
                        model.state.pointDetail.userName,
                        model.state.pointDetail.orderUuid ?: "",
                        model.getFeedbackText().text.toString(),
                        model.textYes.value.text.toString(),
                        model.state.gaTag ?: "",
                        questionTypeGa.element as String
                    )
                )
                // Sends 0 here; the no branch always sends 1, whatever its index is.
                model.dispatchAction(VelreNiaAction.SubmitCTAFeedbackAction(model.state.pointDetail, 0))
                model.showFeedbackDoneState(model.yesFeedbackType)
            }
            else -> {
                SharedPreferenceManager.setVelreNiaBpFeedbackTinInUse(null)
                model.dispatchAction(
                    VelreNiaAction.BpDpFeedbackAction(
                        model.state.pointDetail.userName,
                        model.state.pointDetail.orderUuid ?: "",
                        model.getFeedbackText().text.toString(),
                        model.textNo.value.text.toString(),
                        model.state.gaTag ?: "",
                        questionTypeGa.element as String
                    )
                )
                model.dispatchAction(VelreNiaAction.SubmitCTAFeedbackAction(model.state.pointDetail, 1))
                model.showFeedbackDoneState(model.noFeedbackType)
            }
        }
    }

}
