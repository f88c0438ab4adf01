/*
 * Builds the offer strip on the search results screen. initializeOfferPanelText hides the strip
 * when there is no offer to show. Otherwise it combines an optional cash-points part and an
 * optional success message into one title, and picks the action label. The listener is stored
 * first, and the container's click handler is attached only when the strip is visible.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.BestOfferResponse
import `in`.redbus.greenride.srp.SRPViewsClickListener
import android.widget.TextView

class SRPOfferView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):ConstraintLayout(context,attrs,defStyle) {

    private lateinit var listener: SRPViewsClickListener
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.rpool_srp_offer_view, this, true)
    }

    private fun setupListener() {

        offer_container.setOnClickListener {
            if (this::listener.isInitialized) {
                listener.onOfferPanelClick()
            }
        }
    }

    /**
     * Example: offerCash 50.7, isDriver false, offerCode "A" and offerSuccessMsg "M" give the
     * offer_points text for 50, then the plus symbol, then M. The label ends as change.
     */
    fun initializeOfferPanelText(
        offerResponse: BestOfferResponse?, isDriver: Boolean = false,listener: SRPViewsClickListener) {

        this.listener = listener

        // GONE removes the strip from layout entirely when the response is null or isShowOffer is
        // false.
        if (offerResponse != null && offerResponse.isShowOffer) {
            visibility = View.VISIBLE
            val offertext = StringBuilder()

            // Sets the default label; later branches overwrite it, and the last one to run wins.
            tv_apply_offers.setText(context.getString(R.string.apply))


            // Cash is shown only to non-drivers with a positive amount. toInt truncates the
            // amount, so 50.7 shows as 50.
            if (offerResponse.offerCash > 0 && !isDriver) {
                offertext.append(
                    context.getString(
                        R.string.offer_points,
                        offerResponse.offerCash.toInt()
                    )
                )
                tv_apply_offers.setText(context.getString(R.string.view))

            }

            // A non-empty offer code appends the success message. Without a code, the message is
            // appended only when it is not empty.
            if (offerResponse.offerCode.isNotEmpty()) {
                // The plus separator goes in only when cash text was added before it.
                if (offertext.isNotEmpty()) {
                    offertext.append(" ")
                    offertext.append(context.getString(R.string.plus_symbol))
                    offertext.append(" ")
                }
                offertext.append(offerResponse.offerSuccessMsg)
                tv_apply_offers.setText(context.getString(R.string.change))
            } else if (offerResponse.offerSuccessMsg.isNotEmpty()) {
                if (offertext.isNotEmpty()) {
                    offertext.append(" ")
                    offertext.append(context.getString(R.string.plus_symbol))
                    offertext.append(" ")
                }
                offertext.append(offerResponse.offerSuccessMsg)
                tv_apply_offers.setText(context.getString(R.string.change))

            }

            // The elvis falls back to the decoded offer text whenever the ternary call yields
            // null; the apply_coupon string is passed as the value for the empty case.
            cashback_title.text = offertext.isEmpty().ternary(context.getString(
                R.string.apply_coupon
            )) ?: Utils.getDecodedString(offertext.toString())
            // Only a shown strip gets a click handler. A hidden strip keeps any handler from an
            // earlier call.
            setupListener()
        } else {
            visibility = View.GONE
        }
    }
}

// Views of rpool_srp_offer_view, looked up by id in place of the synthetic view properties.
private val View.cashback_title get() = findViewById<TextView>(R.id.cashback_title)
private val View.offer_container get() = findViewById<View>(R.id.offer_container)
private val View.tv_apply_offers get() = findViewById<TextView>(R.id.tv_apply_offers)
