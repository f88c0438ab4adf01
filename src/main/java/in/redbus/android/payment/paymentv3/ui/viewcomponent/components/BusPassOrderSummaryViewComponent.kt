/*
 * Fills the bus pass order summary layout from a BusPassSummary: the operator name, the ride and
 * day counts, the expiry, and the source and destination places. Labels are read from string
 * resources through App.getContext() and joined to the state values with single spaces. The root
 * is tagged "summary" plus id, tag returns the class name, and removeComponent takes root out of
 * container.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIds
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class BusPassOrderSummaryViewComponent(
    private val id: Any = Random.nextInt(),
    private val container: ViewGroup,

    ) :
    BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.BusPassSummary>() {

    /**
     * With the default random id, two components built without an explicit id get different tags
     * in almost every case; an id of 42 gives the tag summary42.
     */
    override val root: View by lazyAndroid { getRootViewGroup(container, "summary$id", R.layout.piv3_order_summary_bus_pass) }
    private val tvTravelsname by bind<TextView>(ViewIds.busPasstvTravelsName)
    private val tvRidesDays by bind<TextView>(ViewIds.tvRidesDays)

    private val tvSource by bind<TextView>(ViewIds.tvSource)
    private val tvDestination by bind<TextView>(ViewIds.tvDestination)

    private val doExpiryTV by bind<TextView>(ViewIds.doExpiryTV)


    override fun render(state: OrderItem.OrderItemDetail.OrderSummary.BusPassSummary) {

        tvTravelsname.text =
            App.getContext().getString(R.string.payment_pass_msg) + " " + state.travelsName
        // Example: rides 10 and days 30 produce "10 <ride label> 30 <days label>", with both
        // labels read from their string resources.
        tvRidesDays.text =
            state.rides.toString() + " " + App.getContext()
                .getString(R.string.payment_ride_pass__msg) + " " + state.days + " " + App.getContext()
                .getString(R.string.payment_days_pass__msg)
        // The expiry line puts expiryDate between two labels, the date label before it and the
        // time label after it.
        doExpiryTV.text =
            App.getContext()
                .getString(R.string.payment_expiry_date_pass__msg) + " " + state.expiryDate + " " + App.getContext()
                .getString(R.string.payment_expiry_time_pass__msg)
        tvSource.text = state.sourcePlace
        tvDestination.text = state.destinationPlace
    }


    override val tag: Any get() {
        return BusPassOrderSummaryViewComponent::class.java.name
    }

    override val viewId: Int get() {
        return root.id
    }
    override fun removeComponent() {
        container.removeView(root);

    }

}
