/*
 * Displays a metro ticket's order summary inside a given container. The root view group comes from
 * the piv3_order_summary_metro layout, and render copies source, destination, validity and journey
 * type from a MetroSummary into four bound text views.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import kotlin.random.Random

class MetroOrderSummaryViewComponent(private val id: Any = Random.nextInt(), private val container: ViewGroup) : BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.MetroSummary>() {
    /**
     * The key passed to getRootViewGroup is "summary" followed by id, and id defaults to a fresh
     * Random.nextInt() for each instance.
     */
    private val rootGroup: ViewGroup by lazyAndroid { getRootViewGroup(container, "summary$id", R.layout.piv3_order_summary_metro) }
    private val tvSource: TextView by bind(R.id.tvSource)
    private val tvDestination: TextView by bind(R.id.tvDestination)
    private val tvValidity: TextView by bind(R.id.tvValidity)
    private val tvJourneyType: TextView by bind(R.id.tvJourneyType)

    override fun render(state: OrderItem.OrderItemDetail.OrderSummary.MetroSummary) {
        tvSource.text = state.sourcePlace
        tvDestination.text = state.destinationPlace

        tvValidity.text = state.validity
        tvJourneyType.text = state.journeyType
    }

    override val root: View
        get() = rootGroup

    /**
     * Reads root, so asking for the id goes through getRootViewGroup.
     */
    override val viewId: Int
        get() = root.id

    override val tag: Any
        get() = this.javaClass.name

    override fun removeComponent() {
        container.removeView(root)
    }
}
