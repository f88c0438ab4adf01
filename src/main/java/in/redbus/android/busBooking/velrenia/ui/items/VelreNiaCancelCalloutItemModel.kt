package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * Row for the cancel and reschedule callout. Its UI is the ComposeView that create() adds as the
 * only child of a FrameLayout.
 */
class VelreNiaCancelCalloutItemModel(itemView: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaCancelCalloutItemState>(itemView) {
    /**
     * Lazy, so the feature config is read once per row instance and is not re-read on later binds.
     */
    private val isRescheduleV2ScreenEnabled by lazy { MemCache.getFeatureConfig().isRescheduleV2ScreenEnabled() }

    // The reschedule prompt is offered only on the first cancel click
    private var cancelPromptShown = false

    private val ticketCancellationErrorMessage
        get() = state.cancellationErrorMessage

    /**
     * The composition is kept when the row detaches during scrolling and is disposed only when the
     * view tree's lifecycle is destroyed.
     */
    init {
        with(rootViewGroup.getChildAt(0) as ComposeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun bind() {
        // getChildAt(0) relies on create() adding the ComposeView as the first child. Any other
        // view there throws ClassCastException.
        with(rootViewGroup.getChildAt(0) as ComposeView) {
            setContent {
                RedBusTheme(false) {
                    // With the V2 screen enabled, reschedule shows only once its data has loaded.
                    // With V2 off, state.isReschedule alone decides.
                    CancellationCalloutComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp, bottom = 8.dp),
                        isReschedule = state.isReschedule && (state.isRescheduleDataLoaded || !isRescheduleV2ScreenEnabled),
                        isCancel = !state.isCancel,
                        cancelMessage = state.cancelMessage,
                        rescheduleMessage = state.rescheduleMessage,
                        cancellationErrorMessage = ticketCancellationErrorMessage,
                        isViewPolicyVisible = (state.tin != null && state.emailId != null),
                        onCancelClick = ::onCancelClick,
                        onReschedule =  ::onRescheduleClick,
                        onPolicyView =  ::onViewBookingPolicy
                    )
                }
            }
        }
    }

    /**
     * A non-empty prompt on the first click opens it. Every later click goes straight to
     * cancellation. With no prompt, the flag stays false, so a prompt that arrives in later state
     * is still offered once.
     */
    private fun onCancelClick() {
        if (!cancelPromptShown) {
            if (!state.showReschedulePromptOnCancel.isNullOrEmpty()) {
                cancelPromptShown = true
                // The !! below holds because isNullOrEmpty was just checked.
                dispatchAction(
                    VelreNiaAction.ReschedulePromptOnCancellationAction.OpenReschedulePromptOnCancellationAction(
                        state.showReschedulePromptOnCancel!!
                    )
                )
            } else {
                dispatchAction(VelreNiaAction.ProceedToCancellationAction)
            }
            return
        }
        dispatchAction(VelreNiaAction.ProceedToCancellationAction)
    }

    private fun onRescheduleClick() {
        dispatchAction(VelreNiaAction.OpenRescheduleJourneyScreenAction(false, true))
    }

    /**
     * The policy button is shown only when tin and emailId are both non-null, so the empty-string
     * fallbacks are not reached from it.
     */
    private fun onViewBookingPolicy() {
        dispatchAction(
            VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction(
                tin = state.tin ?: "",
                email = state.emailId ?: ""
            )
        )
    }

    override fun unbind() {
    }

    companion object {

        fun create(parent: ViewGroup): VelreNiaCancelCalloutItemModel {
            // The row spans the list width, and its height follows the composable.
            val layoutParams: RecyclerView.LayoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            val view =
                FrameLayout(parent.context).apply {
                    this.layoutParams = layoutParams
                    // Each row gets its own generated id, so sibling rows never share one.
                    this.id = View.generateViewId()
                    this.addView(ComposeView(parent.context))
                    this.setBackgroundColor(
                        this.resources.getColor(R.color.white)
                    )
                }

            return VelreNiaCancelCalloutItemModel(view)
        }
    }
}
