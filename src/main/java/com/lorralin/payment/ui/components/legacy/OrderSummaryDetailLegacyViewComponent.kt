/*
 * Builds a legacy order-summary card from an OrderItemDetail state. The root view group is
 * obtained lazily from the container and id, a card view is added to it, and the card's first
 * child becomes cardRoot, which is emptied once and then filled row by row. For each summary
 * variant, render first passes that variant to its own legacy component, which draws into root. It
 * then appends travel, passenger or add-on rows to cardRoot. It finishes by passing the fare
 * break-up to its own component with cardRoot as container, and adds the tncText view directly to
 * the container.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.caldroid.R
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.LMBNudgeView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider

/**
 * Renders one OrderItemDetail. The id is passed to the providers that create the root and the
 * card, and dispatch is only forwarded to the fare break-up component. Each addView call appends,
 * so the order of calls in render is the order of children in cardRoot.
 */
class OrderSummaryDetailLegacyViewComponent(
    val id: Any,
    val container: ViewGroup,
    val dispatch: (Action) -> Unit
) : BaseViewComponent<OrderInfoState.OrderItem.OrderItemDetail>() {
    /**
     * Created on first read of root, whether that read comes from render, cardRoot, tag, viewId or
     * removeComponent.
     */
    private val rootLazy = lazyAndroid {
        getRootViewGroup(
            container,
            id
        )
    }
    override val root by rootLazy

    /**
     * Adds the provider's card view to root on first access. The result of addView is cast to
     * CardView, so a non-CardView result would throw a ClassCastException.
     */
    private val cardViewLazy = lazyAndroid {
        addView(
            root,
            OrderSummaryScreenViewProvider.getCardView(
                container.context,
                id
            )
        ) as CardView
    }
    /**
     * Uses the card's first child as the parent for every row and removes whatever children it
     * already has. Because this runs only on first access, the clearing happens once per component
     * instance, before any row is added. The card must have a first child that is a ViewGroup, or
     * the cast fails.
     */
    private val cardRootLazy = lazyAndroid {
        val cardRoot = cardViewLazy.value.getChildAt(0) as ViewGroup
        cardRoot.removeAllViews()
        cardRoot
    }
    val cardRoot by cardRootLazy

    /**
     * Walks orderSummary in list order, so several entries stack their rows in cardRoot one after
     * another. An empty list goes straight to the fare break-up and tncText steps.
     */
    override fun render(state: OrderInfoState.OrderItem.OrderItemDetail) {
        state.orderSummary.forEach {
            when (it) {
                is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.MetroSummary -> {
                    // The metro component draws into root, not cardRoot. The travel and passenger
                    // rows that follow go inside the card.
                    MetroOrderSummaryLegacyViewComponent(
                        id,
                        root
                    ).render(it)

                    renderTravelDetail(state)
                    cardRoot.addView(
                        OrderSummaryScreenViewProvider.getSectionTitle(
                            context = cardRoot.context,
                            title = state.passengerSectionTitle,
                            paddingTop = 12.toPx()
                        )
                    )
                    cardRoot.addView(
                        PaymentScreenViewProvider.getDivider(
                            context = cardRoot.context,
                            endMargin = 4.toPx()
                        )
                    )

                    // Metro shows a passenger count instead of per-passenger rows. A null
                    // passengers list shows 0.
                    cardRoot.addView(
                        OrderSummaryScreenViewProvider.getPassengerCountRow(
                            context = cardRoot.context,
                            label = cardRoot.context.resources.getString(R.string.passengerCount),
                            count = (state.passengers?.size ?: 0).toString()
                        )
                    )

                }

                is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary -> {
                    // The round-trip flag is read from the shared BookingDataStore at render time,
                    // not from state.
                    BusOrderSummaryLegacyViewComponent(
                        id,
                        root,
                        BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
                    ).render(it)

                    // One LMBNudgeView is built only to call isLMBFlow. A second one is filled
                    // with the upcoming boarding point and added, so when the check passes the
                    // nudge sits above the travel details.
                    if (LMBNudgeView(cardRoot.context).isLMBFlow()) {
                        cardRoot.addView(
                            LMBNudgeView(cardRoot.context).apply {
                                setData(it.upComingBp)
                            }
                        )
                    }

                    renderTravelDetail(state)

                    cardRoot.addView(
                        OrderSummaryScreenViewProvider.getSectionTitle(
                            context = cardRoot.context,
                            title = state.passengerSectionTitle,
                            paddingTop = 12.toPx()
                        )
                    )
                    cardRoot.addView(
                        PaymentScreenViewProvider.getDivider(
                            context = cardRoot.context,
                            endMargin = 4.toPx()
                        )
                    )
                    // Builds the seat text for each passenger. With the seat label enabled, an id
                    // such as 12-U becomes the seatLabel string, a space and 12 (the part before
                    // the first dash), and an id with no dash is used whole. With the label
                    // disabled, only the passenger at index 0 gets the seat string and a colon, as
                    // in seat: 12-U, and later passengers show the raw id.
                    state.passengers?.forEachIndexed { index, passenger ->
                        val seat = if (MemCache.getFeatureConfig().isSeatLabelEnabled) {
                            if (passenger.seatIdentification.contains("-"))
                                "${
                                    cardRoot.context.getString(R.string.seatLabel)
                                } ${passenger.seatIdentification.split("-")[0]}"
                            else
                                "${
                                    cardRoot.context.getString(R.string.seatLabel)
                                } ${passenger.seatIdentification}"
                        } else {

                            if (index == 0)
                                "${
                                    cardRoot.context.getString(R.string.seat)
                                }: ${passenger.seatIdentification}"
                            else passenger.seatIdentification
                        }

                        // Regular buses get a name-and-seat row plus a subtitle with age and
                        // gender. Stage carriers get only the name-and-seat row.
                        if (!state.isStageCarrier) {
                            cardRoot.addView(
                                OrderSummaryScreenViewProvider.getPassengerNameAndSeat(
                                    context = cardRoot.context,
                                    name = passenger.name,
                                    seat = seat
                                ).apply {
                                    // The contentDescription is built from the seat id, as in
                                    // passengerName_12-U, so it is only distinct when seat ids
                                    // are.
                                    contentDescription =
                                        "passengerName_" + passenger.seatIdentification
                                }
                            )
                            cardRoot.addView(
                                OrderSummaryScreenViewProvider.getPassengerSubTitle(
                                    context = cardRoot.context,
                                    age = passenger.age,
                                    gender = passenger.gender,
                                    seat = seat
                                ).apply {
                                    contentDescription =
                                        "passengerDetails_" + passenger.seatIdentification
                                }
                            )
                        } else {
                            cardRoot.addView(
                                OrderSummaryScreenViewProvider.getPassengerNameAndSeat(
                                    context = cardRoot.context,
                                    name = passenger.name,
                                    seat = seat
                                ).apply {
                                    // StageCarrier is joined straight to the seat id with no
                                    // separator, as in passengerDetails_StageCarrier12.
                                    contentDescription =
                                        "passengerDetails_" + "StageCarrier" + passenger.seatIdentification
                                }
                            )
                        }

                    }
                    // Makes the branch evaluate to Unit whether or not passengers is null.
                    Unit
                }

                is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.AddonSummary -> {
                    // Inside with and apply, addOnsSectionTitle and addOns resolve against
                    // addOnState. The it in the inner forEach is each add-on and shadows the
                    // summary. No separate component draws into root for this variant.
                    with(it) {
                        addOnState.apply {
                            cardRoot.addView(
                                OrderSummaryScreenViewProvider.getSectionTitle(
                                    context = cardRoot.context,
                                    title = addOnsSectionTitle,
                                    paddingTop = 12.toPx()
                                )
                            )
                            cardRoot.addView(
                                PaymentScreenViewProvider.getDivider(
                                    context = cardRoot.context,
                                    endMargin = 4.toPx()
                                )
                            )

                            addOns.forEach {
                                cardRoot.addView(
                                    OrderSummaryScreenViewProvider.getItemTitle(
                                        context = cardRoot.context,
                                        title = it.name
                                    )
                                )

                            }

                        }
                    }
                }

                is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusPassSummary -> {
                    // Bus-pass summaries get no travel section. Each passenger gets a name row
                    // followed by a subtitle row.
                    BusPassOrderSummaryLegacyViewComponent(
                        id,
                        root
                    ).render(it)
                    with(it) {


                        cardRoot.addView(
                            OrderSummaryScreenViewProvider.getSectionTitle(
                                context = cardRoot.context,
                                title = state.passengerSectionTitle,
                                paddingTop = 12.toPx()
                            )
                        )
                        cardRoot.addView(
                            PaymentScreenViewProvider.getDivider(
                                context = cardRoot.context,
                                endMargin = 4.toPx()
                            )
                        )
                        state.passengers?.forEach {
                            cardRoot.addView(
                                OrderSummaryScreenViewProvider.getItemTitle(
                                    context = cardRoot.context,
                                    title = it.name
                                )
                            )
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
                }

                is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary -> {
                    // Ferry passenger rows show name, age and gender, with no seat.
                    FerryOrderSummaryLegacyViewComponent(
                        id,
                        root
                    ).render(it)

                    renderTravelDetail(state)
                    cardRoot.addView(
                        OrderSummaryScreenViewProvider.getSectionTitle(
                            context = cardRoot.context,
                            title = state.passengerSectionTitle,
                            paddingTop = 12.toPx()
                        )
                    )
                    cardRoot.addView(
                        PaymentScreenViewProvider.getDivider(
                            context = cardRoot.context,
                            endMargin = 4.toPx()
                        )
                    )
                    state.passengers?.forEach { passenger ->

                        cardRoot.addView(
                            OrderSummaryScreenViewProvider.getItemTitle(
                                context = cardRoot.context,
                                title = passenger.name
                            )
                        )
                        cardRoot.addView(
                            OrderSummaryScreenViewProvider.getFerryPassengerSubTitle(
                                context = cardRoot.context,
                                age = passenger.age,
                                gender = passenger.gender
                            )
                        )
                    }
                }
                is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary -> {
                    // Coupon summaries list passenger names only, with no travel section. Each
                    // name row is still labelled with the seat id.
                    CouponOrderSummaryLegacyViewComponent(
                        id,
                        root
                    ).render(it)
                    cardRoot.addView(
                        OrderSummaryScreenViewProvider.getSectionTitle(
                            context = cardRoot.context,
                            title = state.passengerSectionTitle,
                            paddingTop = 12.toPx()
                        )
                    )
                    cardRoot.addView(
                        PaymentScreenViewProvider.getDivider(
                            context = cardRoot.context,
                            endMargin = 4.toPx()
                        )
                    )
                    state.passengers?.forEach { passenger ->

                        cardRoot.addView(
                            OrderSummaryScreenViewProvider.getItemTitle(
                                context = cardRoot.context,
                                title = passenger.name
                            ).apply {
                                contentDescription =
                                    "passengerName_" + passenger.seatIdentification
                            }
                        )
                    }

                }

                is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.EmptyItem -> {

                }
            }
        }

        // Runs after every summary entry, so the fare break-up comes after all rows in cardRoot.
        // It uses state.id rather than this component's id, and it is the only place dispatch is
        // passed on.
        state.fareBreakUp?.let {
            OrderFareBreakUpLegacyViewComponent(
                state.id,
                cardRoot,
                dispatch
            ).render(it)
        }

        // A null or empty tncText adds nothing.
        state.tncText?.let {
            if(it.isNotEmpty()){
                // Built with the container's context and added to the container itself, so it
                // becomes a sibling of root rather than a child of cardRoot. It is created before
                // the tag check, even when it ends up not being added.
                val tncView = OrderSummaryScreenViewProvider.getItemSubTitle(
                    context = container.context,
                    title = it,
                    textColor = `in`.redbus.android.R.color.white,
                    maxLines = 2,
                    textSize = 12f
                )
                // Only add when no view tagged with this text is already in the container
                if (container.findViewWithTag<View>(it) == null) {
                    container.addView(tncView)
                }
            }
        }
    }

    /**
     * Appends the travel section in a fixed order: title, divider, operator and bus type, boarding
     * title and name, optional layover, then dropping title and name. In render, only the metro,
     * bus and ferry branches call it, each before its passenger section. Calling it reads cardRoot
     * and so creates the card if needed.
     */
    fun renderTravelDetail(state: OrderInfoState.OrderItem.OrderItemDetail) {
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getSectionTitle(
                context = cardRoot.context,
                title = state.sectionTitle,
                paddingTop = 12.toPx()
            )
        )
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(
                context = cardRoot.context,
                endMargin = 4.toPx()
            )
        )
        // apply makes operatorName, busType and the point titles and names resolve on
        // travelDetail. Each row gets a fixed contentDescription label.
        state.travelDetail.apply {

            cardRoot.addView(
                OrderSummaryScreenViewProvider.getItemTitle(
                    context = cardRoot.context,
                    title = operatorName
                ).apply {
                    contentDescription = "operatorName"
                }
            )
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getItemSubTitle(
                    context = cardRoot.context,
                    title = busType
                ).apply {
                    contentDescription = "busType"
                }
            )

            cardRoot.addView(
                OrderSummaryScreenViewProvider.getItemTitle(
                    context = cardRoot.context,
                    title = boardingPointTitle
                ).apply {
                    contentDescription = "boardingPointTitle"
                }
            )
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getItemSubTitle(
                    context = cardRoot.context,
                    title = boardingPointName
                ).apply {
                    contentDescription = "boardingPoint"
                }
            )
            // The layover row is added only when layoverDetails is non-null, and it sits between
            // the boarding and dropping rows.
            layoverDetails?.let { layoverDetails ->
                cardRoot.addView(
                    OrderSummaryScreenViewProvider.getItemLayoverDetails(
                        context = cardRoot.context,
                        layoverDetails = layoverDetails,
                    ).apply {
                        contentDescription = "layover details"
                    }
                )
            }

            cardRoot.addView(
                OrderSummaryScreenViewProvider.getItemTitle(
                    context = cardRoot.context,
                    title = droppingPointTitle
                ).apply {
                    contentDescription = "droppingPointTitle"
                }
            )
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getItemSubTitle(
                    context = cardRoot.context,
                    title = droppingPointName
                ).apply {
                    contentDescription = "droppingPoint"
                }
            )


        }
    }

    /**
     * Both getters read root, so they create the root view if nothing else has.
     */
    override val tag: Any
        get() = root.tag

    override val viewId: Int
        get() = root.id

    /**
     * Removes only root from the container. The card and its rows go with it, but a tncText view
     * added directly to the container stays.
     */
    override fun removeComponent() {
        container.removeView(root)
    }

}
