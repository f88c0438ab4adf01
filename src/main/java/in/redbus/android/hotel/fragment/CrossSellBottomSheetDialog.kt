/*
 * Shows a bottom sheet with a horizontal list of recommended hotels. getInstance packs the hotel
 * list, city id, destination and promo text into the fragment's arguments Bundle. onCreateView
 * reads the hotel list and city id back from that Bundle and builds a HotelsRecommendationAdapter
 * with the dialog itself as the CrossSellListener, so row taps report back here. A tap on the
 * ticket text view reaches onClick and dismisses the sheet.
 */
package `in`.redbus.android.hotel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.R
import `in`.redbus.android.hotel.fragment.listners.CrossSellListener
import `in`.redbus.android.hotel.fragment.view.adapter.HotelsRecommendationAdapter
import `in`.redbus.android.hotel.model.CrossSellModel
import `in`.redbus.android.hotel.model.HotelRecommendedModel

import kotlin.TypeCastException

class CrossSellBottomSheetDialog : BottomSheetDialogFragment(), CrossSellListener, View.OnClickListener {

    companion object {

        /**
         * Argument keys shared by getInstance, which writes the Bundle, and onCreateView, which
         * reads it. A value is only found again if both sides use the same key.
         */
        private var hotelsExtraKey : String = "extra_hotels"
        private var cityIdExtraKey : String = "extra_city_id"
        private var destinationExtraKey : String = "extra_destination"
        private var promoMessageExtraKey : String = "extra_promo_message"

        /**
         * Precondition: crossSellData and its hotel list must be non-null, and the list must be an
         * ArrayList, or the cast below throws before the fragment is built.
         */
        fun getInstance(destination: String?, crossSellData: CrossSellModel?, cityId: String?): CrossSellBottomSheetDialog {
            val args = Bundle()
            val fragment = CrossSellBottomSheetDialog()
            args.putParcelableArrayList(hotelsExtraKey, crossSellData?.hotelRecommendedModelList as ArrayList<HotelRecommendedModel>)
            args.putString(cityIdExtraKey, cityId)
            args.putString(destinationExtraKey, destination)
            args.putString(promoMessageExtraKey, crossSellData?.textMessage)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only the ticket text view is handled. A null view gives a null id, which matches no branch,
     * so the call does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id

        when(id) {
            R.id.text_view_ticket ->
                this.dismiss()
        }
    }

    override fun onCrossSellSelected(pos: Int) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        val v: View? = inflater.inflate(R.layout.layout_bottom_cross_sell_dialog, container, false)

        v?.findViewById<CardView>(R.id.crosssellcard)?.visibility = View.VISIBLE
        v?.findViewById<TextView>(R.id.hotellocation)?.text = "Get upto 80% OFF on Hotels near"
        // A horizontal LinearLayoutManager makes the hotel cards scroll sideways in one row.
        v?.findViewById<RecyclerView>(R.id.crossselllist)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        v?.findViewById<RecyclerView>(R.id.crossselllist)?.let {
            // The hotel list must be present in the arguments, or a TypeCastException is thrown
            // here. A missing city id is replaced rather than passed as null, because the
            // adapter's cityId parameter is non-null.
            it.adapter = HotelsRecommendationAdapter(
                    arguments?.getParcelableArrayList<HotelRecommendedModel>(
                            hotelsExtraKey
                    )
                            ?: throw TypeCastException(
                                    "null cannot be cast to non-null type kotlin.collections.ArrayList<`in`.redbus.android.hotel.model.HotelRecommendedModel> /* = java.util.ArrayList<`in`.redbus.android.hotel.model.HotelRecommendedModel> */"
                            ),
                    this@CrossSellBottomSheetDialog,
                    arguments?.getString(cityIdExtraKey) ?: "")
        }
        // Registers this dialog so taps on the ticket view reach onClick.
        v?.findViewById<TextView>(R.id.text_view_ticket)?.setOnClickListener(this@CrossSellBottomSheetDialog)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
