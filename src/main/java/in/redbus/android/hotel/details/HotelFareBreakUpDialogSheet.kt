/*
 * Shows a bottom sheet that breaks a hotel fare into its parts and their total. A caller builds
 * the sheet through newInstance, which packs the amounts and offer code into the fragment
 * arguments. onCreate reads them back into fields and computes the total, and onViewCreated writes
 * each amount into the layout, hiding the wallet and add-on rows when their amounts are not
 * positive. The line about rooms and nights is built from HotelDataStore and Utils.
 */
package `in`.redbus.android.hotel.details

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.redbus.android.R
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import android.widget.ImageView
import android.widget.TextView

@EvdezoInclude
class HotelFareBreakUpDialogSheet : BottomSheetDialogFragment() {

    /**
     * These fields are filled only in onCreate; if the argument keys are missing they keep their
     * zero or null defaults, so the sheet shows zeros.
     */
    private var offerCode: String? = null
    private var hotelPrice: Float = 0.toFloat()
    private var discPrice: Float = 0.toFloat()
    private var taxPrice: Float = 0.toFloat()
    private var totalFare: Float = 0.toFloat()
    private var addonAmount: Float = 0.toFloat()

    private var walletAmount: Float = 0.toFloat()


    /**
     * The Bundle keys written here must match the ones onCreate reads, or the values are lost
     * silently.
     */
    fun newInstance(hotelPrice: Float, discountPrice: Float, taxPrice: Float, offerCode: String, walletDiscount: Float,addonAmount:Float): HotelFareBreakUpDialogSheet {

        val dialogFragment = HotelFareBreakUpDialogSheet()
        val arguments = Bundle()
        arguments.putFloat("hotel_price", hotelPrice)
        arguments.putFloat("disc_price", discountPrice)
        arguments.putFloat("tax_price", taxPrice)
        arguments.putString("pre_offer_code", offerCode)
        arguments.putFloat("hotelWalletAmount", walletDiscount)
        arguments.putFloat("six_am_addon_amount",addonAmount)
        dialogFragment.arguments = arguments
        return dialogFragment

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        // Only the hotel and discount keys are checked; any other missing key reads as 0f from
        // getFloat or null from getString.
        if (arguments.containsKey("hotel_price") && arguments.containsKey("disc_price")) {
            hotelPrice = arguments.getFloat("hotel_price")
            discPrice = arguments.getFloat("disc_price")
            taxPrice = arguments.getFloat("tax_price")
            offerCode = arguments.getString("pre_offer_code")
            walletAmount = arguments.getFloat("hotelWalletAmount")
            addonAmount  = arguments.getFloat("six_am_addon_amount")

            // Discount and wallet reduce the fare, while tax and add-on raise it; for example,
            // 1000 - 100 + 120 - 50 + 30 gives 1000.
            totalFare = hotelPrice - discPrice + taxPrice - walletAmount + addonAmount
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_hotel_fare_breakup, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        tv_hotel_price.text = getString(R.string.rupee_with_value, hotelPrice)
        tv_offer_price.text = getString(R.string.rupee_with_value, discPrice)
        // When the condition is false, ternary yields null, so the elvis operator hides the wallet
        // row; an amount of exactly zero is hidden too.
        rel_lay_wallet_price_container.visibility = ternary(walletAmount > 0, View.VISIBLE) ?: View.GONE
        tv_wallet_amount.text = getString(R.string.rupee_with_value, walletAmount)
        tv_tax_and_fees.text = getString(R.string.rupee_with_value, taxPrice)
        rel_lay_addon_price_container.visibility = ternary(addonAmount > 0, View.VISIBLE) ?: View.GONE
        tv_addon_price.text = getString(R.string.rupee_with_value, addonAmount)
        tv_total_fare.text = getString(R.string.rupee_with_value, totalFare)

        // Falls back to one room when either the input data or its room count is null.
        val roomCount = HotelDataStore.getInstance().hotelInputData?.noOfRooms ?: 1
        val nightCount = Utils.getNumberNights()
        // The count is passed twice: once to pick the plural form and once as the format argument
        // that fills in the number.
        val roomString = resources.getQuantityString(R.plurals.number_of_rooms_plural, roomCount, roomCount)
        val nightString = resources.getQuantityString(R.plurals.night_plural_with_count, nightCount, nightCount)
        tv_per_room_per_night.text = "( %1s for %2s )".format(roomString, nightString)

        // Tapping the close icon and pressing back both dismiss the same dialog.
        imgCloseDialogContainer.setOnClickListener { dialog.dismiss() }
        // Back dismisses the sheet; every key event is consumed
        dialog.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // This dialog is the listener's parameter, which shadows the fragment's dialog
                // property.
                dialog?.dismiss()
            }
            true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        L.c("HotelFareBreakUpDialogSheet called when ActivityCreated")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

// Views of dialog_hotel_fare_breakup, looked up by id in place of the synthetic view properties.
private val HotelFareBreakUpDialogSheet.imgCloseDialogContainer get() = view!!.findViewById<ImageView>(R.id.imgCloseDialogContainer)
/**
 * Each getter runs findViewById again on every access, and view!! throws if it is read before
 * onCreateView returns a view or after the view is destroyed.
 */
private val HotelFareBreakUpDialogSheet.rel_lay_addon_price_container get() = view!!.findViewById<View>(R.id.rel_lay_addon_price_container)
private val HotelFareBreakUpDialogSheet.rel_lay_wallet_price_container get() = view!!.findViewById<View>(R.id.rel_lay_wallet_price_container)
private val HotelFareBreakUpDialogSheet.tv_addon_price get() = view!!.findViewById<TextView>(R.id.tv_addon_price)
private val HotelFareBreakUpDialogSheet.tv_hotel_price get() = view!!.findViewById<TextView>(R.id.tv_hotel_price)
private val HotelFareBreakUpDialogSheet.tv_offer_price get() = view!!.findViewById<TextView>(R.id.tv_offer_price)
private val HotelFareBreakUpDialogSheet.tv_per_room_per_night get() = view!!.findViewById<TextView>(R.id.tv_per_room_per_night)
private val HotelFareBreakUpDialogSheet.tv_tax_and_fees get() = view!!.findViewById<TextView>(R.id.tv_tax_and_fees)
private val HotelFareBreakUpDialogSheet.tv_total_fare get() = view!!.findViewById<TextView>(R.id.tv_total_fare)
private val HotelFareBreakUpDialogSheet.tv_wallet_amount get() = view!!.findViewById<TextView>(R.id.tv_wallet_amount)
