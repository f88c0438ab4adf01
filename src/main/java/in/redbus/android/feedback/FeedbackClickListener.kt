/*
 * Routes taps from two screens through one listener, picked by optionsType, with the three
 * constructor objects cast to that branch's types. In the feedback branch, the tapped option is
 * highlighted and every option in the same question container is disabled. The option entity held
 * in the view's tag is then saved through the activity's presenter for the question at position.
 * Otherwise the tap goes to the saved card component with its state and card.
 */
package `in`.redbus.android.feedback

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.databinding.RestStopFeedbackContainerBinding
import `in`.redbus.android.databinding.RestStopFeedbackTagBinding
import `in`.redbus.android.feedback.presenter.QuestionEntity
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.SavedCardSectionComponent

// Shared click listener: type 0 handles a rest stop feedback option, any other type a saved card.
class FeedbackClickListener(
    private val position: Int,
    private val optionsType: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (optionsType) {
            0 -> {
                // These casts throw ClassCastException if the objects passed for type 0 are of
                // other types.
                val optionsBinding = first as RestStopFeedbackTagBinding
                val activity = second as RestStopFeedbackActivity
                val optionsContainerBinding = third as RestStopFeedbackContainerBinding

                v.background = ContextCompat.getDrawable(v.context, R.drawable.rounded_corner_rectangle_red)
                optionsBinding.optionText.setTextColor(ContextCompat.getColor(v.context, R.color.brand_color))

                optionsBinding.root.alpha = 0.7f

                val optionsContainerLayout = optionsContainerBinding.tagLayout
                // Each child of tagLayout is expected to hold an option_container view. Disabling
                // them all, the tapped one included, locks the question after a single tap.
                for (i in 0 until optionsContainerLayout.childCount) {
                    optionsContainerLayout.getChildAt(i).findViewById<LinearLayout>(R.id.option_container).isEnabled = false
                }

                activity.restStopFeedbackPresenter.saveAnswer(v.tag as QuestionEntity.OptionEntity, position)
            }
            else -> {
                SavedCardSectionComponent.onSavedCardClick(
                    first as SavedCardSectionComponent,
                    second as PaymentScreenItemState.SavedCardState,
                    third as UserSpecificPaymentResponse.SavedCards.SavedCard,
                    position,
                    v
                )
            }
        }
    }
}
