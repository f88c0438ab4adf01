/*
 * Shows a bus pass order by copying the operator name, ride days, expiry and route strings of a
 * BusPassSummary into five text views of the pass layout. The root is created lazily through
 * getRootViewGroup, keyed by "summary" plus id, and removeComponent detaches it from the
 * container.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class BusPassOrderSummaryLegacyViewComponent(
    private val id: Any = Random.nextInt(),
    private val container: ViewGroup
) : BaseViewComponent<OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusPassSummary>() {

    private val rootView by lazyAndroid {
        getRootViewGroup(
            container,
            "summary$id",
            R.layout.piv3_order_summary_bus_pass
        )
    }

    private val travelsNameView: TextView by bind(R.id.busPasstvTravelsName)
    private val rideDaysView: TextView by bind(R.id.tvRidesDays)
    private val sourcePlaceView: TextView by bind(R.id.tvSource)
    private val destinationPlaceView: TextView by bind(R.id.tvDestination)
    private val expiresOnView: TextView by bind(R.id.doExpiryTV)

    override val root: View get() = rootView
    override val tag: Any
        get() = javaClass.name
    override fun removeComponent() {
        container.removeView(root)
    }

    override val viewId: Int get() {
        return root.id
    }

    /**
     * Every render overwrites all five fields, so nothing from an earlier state stays on screen.
     */
    override fun render(state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusPassSummary) {
        travelsNameView.text = state.travelsName
        rideDaysView.text = state.rideDays
        expiresOnView.text = state.expiresOn
        sourcePlaceView.text = state.sourcePlace
        destinationPlaceView.text = state.destinationPlace
    }
}
