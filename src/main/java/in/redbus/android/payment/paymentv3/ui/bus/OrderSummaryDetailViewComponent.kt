/*
 * Builds the order summary card on the payment screen from one OrderItemDetail. For each entry in
 * its orderSummary list, it picks a product-specific view component by the entry's subtype, then
 * appends shared sections such as travel details and passenger rows. After the loop it appends the
 * fare breakup and, when present, the terms text. The root, the card and the card's inner
 * container are each created lazily the first time they are read, in that order, because each one
 * is built from the one before. Product components draw into root, most section rows go into
 * cardRoot, and the terms text goes straight into container.
 */
package `in`.redbus.android.payment.paymentv3.ui.bus

import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.core.utils.flywheelUtils.ViewComponent

import `in`.redbus.android.LMBNudgeView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.data.OrderItem.OrderItemDetail
import `in`.redbus.android.payment.paymentv3.data.OrderItem.OrderItemDetail.OrderSummary.ActivitySummary
import `in`.redbus.android.payment.paymentv3.data.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary
import `in`.redbus.android.payment.paymentv3.data.OrderItem.OrderItemDetail.OrderSummary.MetroSummary
import `in`.redbus.android.payment.paymentv3.data.OrderItem.OrderItemDetail.OrderSummary.RailsOrderSummary
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.BusPassOrderSummaryViewComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.CouponOrderSummaryViewComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.MetroOrderSummaryViewComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.RailsOrderSummaryViewComponent

/**
 * id is passed to every provider and child component that needs it. container is the parent that
 * root is resolved from. dispatchAction is handed only to the fare breakup component.
 */
class OrderSummaryDetailViewComponent(
    private val id: Any,
    private val container: ViewGroup,
    private val dispatchAction: (Action)->Unit
) : BaseViewComponent<OrderItemDetail>() {

    /**
     * Resolved by the base class helper from container and id on first access; tag, viewId and
     * removeComponent all read it.
     */
    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, id)
    }

    /**
     * Reading this forces root to exist, then adds the provider's card to root and casts the
     * returned view to CardView.
     */
    private val cardView by lazyAndroid {
        addView(root, OrderSummaryScreenViewProvider.getCardView(container.context, id)) as CardView
    }

    // The card's first child holds all rendered rows; it is cleared before first use
    private val cardRoot by lazyAndroid {
        (cardView.getChildAt(0) as ViewGroup).apply { removeAllViews() }
    }

    /**
     * Sections are appended in list order, and cardRoot is cleared only once, when it is first
     * created. A second render on the same instance therefore adds every cardRoot row again.
     */
    override fun render(state: OrderItemDetail) {
        for (orderSummary in state.orderSummary) {
            when (orderSummary) {
                is BusOrderSummary -> {
                    // The round-trip flag is read from the shared BookingDataStore at render time,
                    // so the bus component sees whatever value is set at that moment.
                    BusOrderSummaryViewComponent(id, root, BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()).render(orderSummary)
                    // The nudge is attempted only for bus entries. It sits after the bus
                    // component's rows and before the travel details.
                    renderLMBNudgeView(orderSummary.upComingBp)
                    renderBusDetails(state)
                    renderPassengerDetails(state)
                }

                is MetroSummary -> {
                    MetroOrderSummaryViewComponent(id, root).render(orderSummary)
                    renderBusDetails(state)
                    renderPassengerCountForMetro(state)
                }

                is OrderItemDetail.OrderSummary.ActivitySummary -> {
                    // Activity entries add only their add-on list, with no travel or passenger
                    // section.
                    renderAddOns(orderSummary)
                }

                is OrderItemDetail.OrderSummary.FerrySummary->{
                    // The component comes from the ferry communicator, and the cast's type
                    // argument is unchecked. The compiler cannot confirm that this component
                    // accepts a FerrySummary.
                    val ferryOrderSummaryViewComponent = FerryHelper.getBusPassCommunicatorInstance().getFerryOrderSummaryViewComponent(id, root) as ViewComponent<OrderItemDetail.OrderSummary.FerrySummary>
                    ferryOrderSummaryViewComponent.render(orderSummary)
                    renderBusDetails(state) // ferry reuses the common travel detail section
                    renderPassengerDetailsForFerry(state)
                }

                is OrderItemDetail.OrderSummary.CouponOrderSummary -> {
                    // Coupon entries skip the travel detail section and show names only.
                    CouponOrderSummaryViewComponent(id, root).render(orderSummary)
                    renderPassengerDetailsForCoupon(state)
                }

                is OrderItemDetail.OrderSummary.BusPassSummary -> {
                    // Bus pass entries also skip the travel detail section.
                    BusPassOrderSummaryViewComponent(id, root).render(orderSummary)
                    renderPassengerDetailsForBusPass(state)
                }

                is RailsOrderSummary -> {
                    RailsOrderSummaryViewComponent(id, root).render(orderSummary)
                    renderBusDetails(state)
                    renderPassengerDetails(state)
                }
            }

        }

        // Runs once per render, after all entries, however many summaries the list holds.
        renderFareBreakUp(state)

        // Empty or null text adds nothing, so the null check inside renderTnCText never triggers
        // from this call.
        if(!state.tncText.isNullOrEmpty()){
            renderTnCText(state.tncText)
        }


    }

    /**
     * Adds a section title, a divider, and then one title row per add-on. With an empty addOns
     * list, only the title and divider appear.
     */
    private fun renderAddOns(order: ActivitySummary) {
        val addOnState = order.addOnState
           cardRoot.addView(
                OrderSummaryScreenViewProvider.getSectionTitle(
                    cardRoot.context,
                    order.addOnsSectionTitle,
                    marginBottom = 12.toPx()
                )
            )
         cardRoot.addView(
                PaymentScreenViewProvider.getDivider(cardRoot.context, endMargin = 4.toPx())
            )
        for (it in addOnState.addOns) {
            cardRoot.addView(OrderSummaryScreenViewProvider.getItemTitle(cardRoot.context, it.name))
        }
    }

    /**
     * Reads travelDetail and sectionTitle from the whole OrderItemDetail, not from the summary
     * entry. Bus, metro, ferry and rails entries all show the same travel block. After the header
     * and divider it adds six rows in a fixed order: operator, bus type, and a title and value for
     * boarding and for dropping. Each row carries a fixed contentDescription.
     */
    private fun renderBusDetails(order: OrderItemDetail) {
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getSectionTitle(
                cardRoot.context,
                order.sectionTitle,
                marginBottom = 12.toPx()
            )
        )
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(cardRoot.context, endMargin = 4.toPx())
        )
        order.travelDetail.let {
            val operatorName = OrderSummaryScreenViewProvider.getItemTitle(cardRoot.context, it.operatorName)
            operatorName.contentDescription="operatorName"
            cardRoot.addView(operatorName)

            val busType = OrderSummaryScreenViewProvider.getItemSubTitle(cardRoot.context, it.busType)
            busType.contentDescription="busType"
            cardRoot.addView(busType)



            val boardingPointTitle = OrderSummaryScreenViewProvider.getItemTitle(cardRoot.context, it.boardingPointTitle)
            boardingPointTitle.contentDescription="boardingPointTitle"
            cardRoot.addView(boardingPointTitle)

            val boardingPoint = OrderSummaryScreenViewProvider.getItemSubTitle(cardRoot.context, it.boardingPointName)
            boardingPoint.contentDescription="boardingPoint"
            cardRoot.addView(boardingPoint)


            val droppingPointTitle = OrderSummaryScreenViewProvider.getItemTitle(cardRoot.context, it.droppingPointTitle)
            droppingPointTitle.contentDescription="droppingPointTitle"
            cardRoot.addView(droppingPointTitle)

            val droppingPoint = OrderSummaryScreenViewProvider.getItemSubTitle(cardRoot.context, it.droppingPointName)
            droppingPoint.contentDescription = "droppingPoint"
            cardRoot.addView(droppingPoint)

        }
    }

    private fun renderFareBreakUp(order: OrderItemDetail) {
        order.fareBreakUp?.let {
            // Uses order.id rather than this component's id. Actions raised in the fare breakup
            // reach the same dispatchAction callback given to this component.
            OrderFareBreakUpViewComponent(order.id, cardRoot, dispatchAction).render(it)
        }
    }

    private fun renderLMBNudgeView(upComingBP: String?) {
        // A throwaway LMBNudgeView is built only to ask isLMBFlow; a second instance is the one
        // that gets filled and added. When the check is false, nothing is added.
        if(LMBNudgeView(cardRoot.context).isLMBFlow()){
            val view= LMBNudgeView(cardRoot.context)
            view.setData(upComingBP)
            cardRoot.addView(view)
        }
    }

    /**
     * Metro shows a passenger count instead of per-passenger rows.
     */
    private fun renderPassengerCountForMetro(orderItemDetail: OrderItemDetail) {
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getSectionTitle(
                cardRoot.context,
                orderItemDetail.passengerSectionTitle,
                marginBottom = 12.toPx()
            )
        )
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(cardRoot.context, endMargin = 4.toPx())
        )
        // The count comes from a string template on a nullable size. Three passengers give "3",
        // and a null passengers list gives the text "null".
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getPassengerCountRow(
                cardRoot.context,
                cardRoot.context.resources.getString(R.string.passengerCount),
                "${orderItemDetail.passengers?.size}"
            )
        )
    }

    /**
     * Adds two rows per passenger, a name-and-seat row and a gender, age and seat subtitle. A null
     * passengers list leaves only the header and divider.
     */
    private fun renderPassengerDetails(orderItemDetail: OrderItemDetail) {
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getSectionTitle(
                cardRoot.context,
                orderItemDetail.passengerSectionTitle,
                marginBottom = 12.toPx()
            )
        )
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(cardRoot.context, endMargin = 4.toPx())
        )
        orderItemDetail.passengers?.forEach {
            val passengerNameAndSeat=OrderSummaryScreenViewProvider.getPassengerNameAndSeat(
                cardRoot.context,
                it.name,
                it.seatIdentification
            )
            // Passenger descriptions take the seat as a suffix, so seat "L1" gives
            // "passengerName_L1". Passengers sharing a seatIdentification get identical
            // descriptions.
            passengerNameAndSeat.contentDescription="passengerName_${it.seatIdentification}"
            cardRoot.addView(passengerNameAndSeat)

            val passengerDetails=OrderSummaryScreenViewProvider.getPassengerSubTitle(
                cardRoot.context,
                it.gender,
                it.age,
                it.seatIdentification
            )
            passengerDetails.contentDescription="passengerDetails_${it.seatIdentification}"
            cardRoot.addView(passengerDetails)
        }
    }

    /**
     * Bus pass rows show the passenger name. The subtitle row is built with three empty strings,
     * so no gender, age or seat text appears.
     */
    private fun renderPassengerDetailsForBusPass(orderItemDetail: OrderItemDetail) {
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getSectionTitle(
                cardRoot.context,
                orderItemDetail.passengerSectionTitle,
                marginBottom = 12.toPx()
            )
        )
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(cardRoot.context, endMargin = 4.toPx())
        )

        // Bus pass passengers get an empty subtitle row
        orderItemDetail.passengers?.forEach {
            cardRoot.addView(OrderSummaryScreenViewProvider.getItemTitle(cardRoot.context, it.name))
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getPassengerSubTitleForBusPass(
                    cardRoot.context,
                    "",
                    "",
                    ""
                )
            )
        }

    }

    /**
     * Coupon rows show only the name, but their contentDescription is still keyed by
     * seatIdentification.
     */
    private fun renderPassengerDetailsForCoupon(orderItemDetail: OrderItemDetail) {
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getSectionTitle(
                cardRoot.context,
                orderItemDetail.passengerSectionTitle,
                marginBottom = 12.toPx()
            )
        )
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(cardRoot.context, endMargin = 4.toPx())
        )
        // Coupons show only the passenger's name
        orderItemDetail.passengers?.forEach {
            val name=OrderSummaryScreenViewProvider.getItemTitle(cardRoot.context, it.name)
            name.contentDescription="passengerName_${it.seatIdentification}"
            cardRoot.addView(name)
        }
    }

    /**
     * Ferry rows pair the name with a gender and age subtitle and set no contentDescription.
     */
    private fun renderPassengerDetailsForFerry(orderItemDetail: OrderItemDetail) {
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getSectionTitle(
                cardRoot.context,
                orderItemDetail.passengerSectionTitle,
                marginBottom = 12.toPx()
            )
        )
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(cardRoot.context, endMargin = 4.toPx())
        )
        orderItemDetail.passengers?.forEach {
            cardRoot.addView(OrderSummaryScreenViewProvider.getItemTitle(cardRoot.context, it.name))
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFerryPassengerSubTitle(
                    cardRoot.context,
                    it.gender,
                    it.age
                )
            )
        }
    }

    /**
     * The text goes into container beside root, not into the card. It uses white text at 12f, at
     * most two lines, with no bottom margin.
     */
    private fun renderTnCText(tncText: String?) {
        tncText?.let {
            container.addView(
                OrderSummaryScreenViewProvider.getItemSubTitle(container.context, it, R.color.white, marginBottom = 0, maxLines = 2, textSize = 12f)
            )
        }
    }

    /**
     * Both properties delegate to root, so reading either one forces root's lazy creation.
     */
    override val tag: Any
        get() = root.tag
    override val viewId: Int
        get() = root.id

    /**
     * Removes root, and with it the card and its rows, from container.
     */
    override fun removeComponent() {
        container.removeView(root)
    }
}
