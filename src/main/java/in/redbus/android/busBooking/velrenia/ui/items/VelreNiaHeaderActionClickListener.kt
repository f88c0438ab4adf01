/*
 * Turns a click on a booking header action into a single outcome, chosen by the clickType fixed
 * when the listener is built; the clicked view itself is never read. Most types send a
 * cancellation, reschedule or ticket-PDF share action through model.dispatchAction. Type 0 instead
 * builds and shows a tooltip next to model.flexiInfoImage and stores it in the screen state. Type
 * 4 shows a toast. Type 1 reads and sets model.flag, so it behaves differently on the first and on
 * later clicks.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.widget.Toast
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.hotel.view.tooltip.SimpleTooltip

class VelreNiaHeaderActionClickListener(
    private val model: VelreNiaHeaderActionItemModel,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            1 -> {
                // The reschedule prompt opens only while model.flag is false and the prompt text
                // is non-null and non-empty. For example, the first click with a prompt text opens
                // the prompt and sets the flag. A second click finds the flag true and proceeds to
                // cancellation. An empty or null text goes straight to cancellation.
                if (!model.flag && !model.state.showReschedulePromptOnCancel.isNullOrEmpty()) {
                    // The flag is set before the dispatch, so a repeat click during or after the
                    // prompt is not offered the prompt again.
                    model.flag = true
                    model.dispatchAction(VelreNiaAction.ReschedulePromptOnCancellationAction.OpenReschedulePromptOnCancellationAction(
                        model.state.showReschedulePromptOnCancel!!
                    ))
                } else {
                    model.dispatchAction(VelreNiaAction.ProceedToCancellationAction)
                }
            }
            2 -> {
                model.dispatchAction(VelreNiaAction.ProceedToCancellationAction)
            }
            3 -> {
                model.dispatchAction(
                    VelreNiaAction.OpenRescheduleJourneyScreenAction(
                        false,
                        true
                    )
                )
            }
            0 -> {
                val state = model.state
                val anchorView = model.flexiInfoImage
                // flx is null when flexiInfoObject or its reschedule is null, and the tooltip is
                // then built with null text.
                val flx = model.state.flexiInfoObject?.reschedule?.flx
                var tooltip: SimpleTooltip? = null
                // Any exception from building or showing the tooltip is swallowed, and the click
                // then has no visible effect.
                try {
                    // The full screen width in pixels is passed to shiftXAxis.
                    val offset =
                        model.itemView.context.resources.displayMetrics.widthPixels
                    tooltip = SimpleTooltip.Builder(model.itemView.context)
                        .anchorView(anchorView)
                        .text(flx)
                        .contentView(R.layout.tooltip_bullet_points, R.id.text_info)
                        .setMultiTextView(true)
                        .gravity(800)
                        .animated(false)
                        .showArrow(true)
                        .shiftXAxis(offset)
                        .arrowHeight(
                            App.getContext().getResources().getDimension(R.dimen.fb_card_title_left_margin)
                        )
                        .arrowColor(App.getContext().getResources().getColor(R.color.charcoal_grey))
                        .textColor(App.getContext().getResources().getColor(R.color.white))
                        .backgroundColor(App.getContext().getResources().getColor(R.color.charcoal_grey))
                        .overlayMatchParent(true)
                        .dismissOnOutsideTouch(true)
                        .arrowDirection(3)
                        .build().apply {
                            show()
                        }
                } catch (ignored: Exception) {
                }
                // A tooltip that failed to build or show leaves the state without one
                state.simpleTooltip = tooltip
            }
            // The toast uses the application context and shows whatever rescheduleError the state
            // holds at click time.
            4 -> {
                Toast.makeText(
                    App.getContext(),
                    model.state.rescheduleError,
                    Toast.LENGTH_LONG
                ).show()
            }

            // Type 5 and every unlisted type share the same PDF share action.
            5 -> {
                model.dispatchAction(VelreNiaAction.DownloadTicketAsPdfAction(VelreNiaScreenState.OpenPDFActionType.SHARE))
            }
            else ->
                model.dispatchAction(VelreNiaAction.DownloadTicketAsPdfAction(VelreNiaScreenState.OpenPDFActionType.SHARE))
        }
    }

}
