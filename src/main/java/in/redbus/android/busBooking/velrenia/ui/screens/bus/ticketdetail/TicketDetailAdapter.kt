/*
 * Renders the ticket detail screen with the same type-number scheme as the trip screen's adapter,
 * over a smaller set of types. Rows are matched by id through VelreNiaItemDiffCallback. Types 1,
 * 2, 19, 39 and 64 build the same models as on the trip screen, and 70–73 exist only here.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import android.view.ViewGroup
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.BaseItemModelListAdapter
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaItemDiffCallback
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaDownloadTicketItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaLoadingItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaModifiedCancelledItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaTicketPhoneInstructionItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaTravelPlanRefundClaimItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail.VelreNiaAddonHeaderItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail.VelreNiaAddonItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail.VelreNiaCancelledPassengersItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail.VelreNiaFerryTicketDetailItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail.VelreNiaTicketDetailItemModel

/**
 * The rows of the ticket detail screen: each item's type picks its view holder.
 */
class TicketDetailAdapter(
    dispatchAction: (Action) -> Unit,
) : BaseItemModelListAdapter<VelreNiaItemState>(dispatchAction, VelreNiaItemDiffCallback()) {

    /**
     * Only the types listed below can be created. A state of any other type, such as trip screen
     * type 3, throws when its holder is built.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * As in the trip screen adapter, the cast is unchecked and only gives every branch the
     * declared return type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemModel<ViewState> = when (viewType) {
        1 -> VelreNiaLoadingItemModel.create(parent)
        2 -> VelreNiaTicketPhoneInstructionItemModel.create(parent)
        19 -> VelreNiaModifiedCancelledItemModel.create(parent)
        // The same type 25 renders as the ferry top header on the trip screen but as a ticket
        // detail row here.
        25 -> VelreNiaFerryTicketDetailItemModel.create(parent)
        39 -> VelreNiaDownloadTicketItemModel.create(parent)
        64 -> VelreNiaTravelPlanRefundClaimItemModel.create(parent)
        // Types 70 to 73 cover the ticket itself, cancelled passengers and the add-on header and
        // rows, and appear in no other adapter.
        70 -> VelreNiaTicketDetailItemModel.create(parent)
        71 -> VelreNiaCancelledPassengersItemModel.create(parent)
        72 -> VelreNiaAddonHeaderItemModel.create(parent)
        73 -> VelreNiaAddonItemModel.create(parent)
        else -> throw NotImplementedError("viewType = $viewType")
    } as BaseItemModel<ViewState>
}
