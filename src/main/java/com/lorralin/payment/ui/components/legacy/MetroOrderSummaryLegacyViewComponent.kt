/*
 * Shows a metro order summary inside a given container. render copies the state's source place,
 * destination place, validity and journey type into four text views. root, viewId and
 * removeComponent all resolve through one lazily built view, so the first of these calls builds
 * it.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import kotlin.random.Random

class MetroOrderSummaryLegacyViewComponent(
    private val componentId: Any = Random.nextInt(),
    private val container: ViewGroup,
) : BaseViewComponent<OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.MetroSummary>() {

    /**
     * Built on first access, from the metro order summary layout. The key is "summary" plus
     * componentId, so equal ids give equal keys.
     */
    private val rootView by lazyAndroid {
        getRootViewGroup(
            container,
            "summary$componentId",
            R.layout.piv3_order_summary_metro,
        )
    }

    private val sourcePlaceView: TextView by bind(R.id.tvSource)
    private val destinationPlaceView: TextView by bind(R.id.tvDestination)
    private val validityView: TextView by bind(R.id.tvValidity)
    private val journeyTypeView: TextView by bind(R.id.tvJourneyType)

    override val root: View
        get() = rootView

    override val tag: Any
        get() = MetroOrderSummaryLegacyViewComponent::class.java.name

    /**
     * Each value is copied as is. Unlike the ferry summary, journeyType here changes no
     * visibility.
     */
    override fun render(state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.MetroSummary) {
        sourcePlaceView.text = state.sourcePlace
        destinationPlaceView.text = state.destinationPlace
        validityView.text = state.validity
        journeyTypeView.text = state.journeyType
    }

    override val viewId: Int get() = root.id

    override fun removeComponent() {
        container.removeView(root)
    }

}
