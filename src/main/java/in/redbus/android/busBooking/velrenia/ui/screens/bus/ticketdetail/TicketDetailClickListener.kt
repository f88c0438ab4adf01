/*
 * Handles clicks on ticket detail views by kind, reading the shared VelreNiaScreenState and the
 * hosting fragment. Kind 0 shows any reschedule error from the cancellation policy as a long
 * toast. Kind 1 builds a tooltip anchored to the flexi info image that lists the flexi reschedule
 * messages, shows it, and stores it in the header action item state. Any other kind dispatches an
 * action to open the travel protect claim link when the refund data carries one.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.databinding.FragmentVelreNiaV3TicketDetailBinding
import `in`.redbus.android.hotel.view.tooltip.SimpleTooltip

// kind selects the ticket detail view this listener serves
class TicketDetailClickListener(
    val state: VelreNiaScreenState,
    val fragment: VelreNiaV3TicketDetailFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                with(VelreNiaV3TicketDetailFragment.Companion) {
                    // isNullOrEmpty covers a missing response as well as a missing or empty error,
                    // so a toast appears only when there is text to show.
                    if (!state.cancellationPolicyForTicketResponse?.rescheduleError.isNullOrEmpty()) {
                        Toast.makeText(
                            fragment.context,
                            state.cancellationPolicyForTicketResponse?.rescheduleError,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
            1 -> {
                with(VelreNiaV3TicketDetailFragment.Companion) {
                    // Both states are force-unwrapped outside the try, so a missing screen or
                    // header action state throws NullPointerException that the catch below never
                    // sees.
                    val headerActionItemState = state.ticketDetailScreenState!!.headerActionItemState!!
                    val imageFlexiInfo =
                        (fragment.binding as FragmentVelreNiaV3TicketDetailBinding).includeTicketDetailActions.imageFlexiInfo
                    // The response itself must be non-null here, but flx may be null, and then
                    // null is what reaches the tooltip's text.
                    val msgList = state.cancellationPolicyForTicketResponse!!.reschedule?.flx
                    // Any failure while building or showing the tooltip leaves it unset
                    headerActionItemState.simpleTooltip =
                        try {
                            // If the activity or its window manager is null, getMetrics is skipped
                            // and dm keeps its initial values, so the width passed to shiftXAxis
                            // comes from those.
                            val dm = DisplayMetrics()
                            fragment.activity?.windowManager?.defaultDisplay?.getMetrics(dm)
                            val width = dm.widthPixels

                            // requireActivity throws IllegalStateException when the fragment is
                            // detached; the catch turns that into a null tooltip.
                            val tooltip =
                                SimpleTooltip.Builder(fragment.requireActivity())
                                    .anchorView(imageFlexiInfo)
                                    .text(msgList)
                                    .contentView(R.layout.tooltip_bullet_points, R.id.text_info)
                                    .setMultiTextView(true)
                                    .gravity(800)
                                    .animated(false)
                                    .showArrow(true)
                                    .shiftXAxis(width)
                                    .arrowHeight(fragment.resources.getDimension(R.dimen.fb_card_title_left_margin))
                                    .arrowColor(fragment.resources.getColor(R.color.charcoal_grey))
                                    .textColor(fragment.resources.getColor(R.color.white))
                                    .backgroundColor(fragment.resources.getColor(R.color.charcoal_grey))
                                    .overlayMatchParent(true)
                                    .dismissOnOutsideTouch(true)
                                    .arrowDirection(3)
                                    .build()
                            // The tooltip is shown before it is returned, so a stored tooltip is
                            // one whose show call completed; a failure in show also leaves null.
                            tooltip.show()
                            tooltip
                        } catch (e: Exception) {
                            null
                        }
                }
            }
            else -> {
                with(VelreNiaV3TicketDetailFragment.Companion) {
                    // Nothing is dispatched when refundData or its travelProtectClaimLink is null;
                    // the inner it shadows the refund data and is the link.
                    state.refundData?.let {
                        it.travelProtectClaimLink?.let {
                            fragment.dispatchAction(
                                VelreNiaAction.OpenClaimRefundWebViewForTravelPlanAction(
                                    it,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
