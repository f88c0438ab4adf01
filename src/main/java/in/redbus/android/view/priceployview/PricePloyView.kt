/*
 * Wraps a fare-chip list and a message text in one layout. onFinishInflate finds both children,
 * then one of the inflate methods makes the view visible, stores the caller's listener and
 * attaches a PricePloyAdapter. The view itself is the adapter's listener and forwards each fare it
 * receives to the stored listener, so an inflate method must run before any selection happens.
 * selectPricePloyFare drives the selection from code.
 */
package `in`.redbus.android.view.priceployview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.seat.SeatPricePloyDescriptionData
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.util.Utils

class PricePloyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), PricePloyItemChangeListner {

    lateinit var priceFareList: RecyclerView
    lateinit var priceMessage: TextView
    lateinit var pricePloyItemChangeListener: PricePloyItemChangeListner

    private fun setUpPricePloy(pricePloyItemChangeListener: PricePloyItemChangeListner) {
        visibility = View.VISIBLE
        this.pricePloyItemChangeListener = pricePloyItemChangeListener
        priceFareList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }


    override fun getFareSelected(fare: Float) {
        pricePloyItemChangeListener.getFareSelected(fare)
    }

    /**
     * When either list is empty, no adapter is attached and visibility is left untouched.
     */
    fun inflateDiscountedPricePloy(discountedPriceList: List<Double>, orginalPriceList: List<Double>, pricePloyItemChangeListener: PricePloyItemChangeListner, seatPricePloyDescriptionList: List<SeatPricePloyDescriptionData>?) {

        if (discountedPriceList.isNotEmpty() && orginalPriceList.isNotEmpty()) {
            setUpPricePloy(pricePloyItemChangeListener)
            val pricePloyAdapter = PricePloyAdapter(discountedPriceList, orginalPriceList, this,seatPricePloyDescriptionList)
            priceFareList.adapter = pricePloyAdapter
        }
    }


    fun inflatePricePloy(fareList: List<Double>, pricePloyItemChangeListener: PricePloyItemChangeListner, seatPricePloyDescriptionList: List<SeatPricePloyDescriptionData>?) {
        visibility = View.VISIBLE
        setUpPricePloy(pricePloyItemChangeListener)
        // An empty discounted list makes the adapter show each fare alone, with no struck-out
        // original.
        val pricePloyAdapter = PricePloyAdapter(emptyList(), fareList, this,seatPricePloyDescriptionList)
        priceFareList.adapter = pricePloyAdapter

    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        priceMessage = findViewById(R.id.text_price_message)
        priceFareList = findViewById(R.id.priceploylist)
        // With this flag on, the message text is hidden.
        if (Utils.isNewRedDealsSRPV4Enabled()) {
            priceMessage.gone()
        }
    }

    fun selectPricePloyFare(fare: Float) {

        // Nothing happens while the view is gone, or before an inflate method has attached an
        // adapter.
        if (visibility != View.GONE) {
            if (priceFareList.adapter != null) {
                (priceFareList.adapter as PricePloyAdapter).setSelectedFare(fare)
            }
        }
    }
}
