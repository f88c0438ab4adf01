/*
 * Shows metro details for an airport transfer from a MetroDetails parcelable: a title, a subtitle
 * and a vertical list of its content items. The book button forwards to a registered listener, and
 * the skip button dismisses the sheet. The binding is only valid between onCreateView and
 * onDestroyView, where it is cleared.
 */
package `in`.redbus.android.airporttransfers.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.searchv3.view.adapter.AirportTransferBottomSheetAdapter
import `in`.redbus.android.databinding.AirportTransferSrpBottomsheetBinding

class AirportTransferSrpBottomSheet: BottomSheetDialogFragment() {
    private var binding: AirportTransferSrpBottomsheetBinding? = null
    internal var clickListener: AirportTransferSrpBottomSheetClickListener?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AirportTransferSrpBottomsheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "data" argument, both titles are set to null and the adapter is null, so the
        // list shows nothing.
        val data = arguments?.getParcelable<SearchResponse.MetroDetails>("data")
        binding!!.kliaExpressTitleTv.text = data?.title
        binding!!.kliaExpressSubtitleTv.text = data?.subTitle

        val adapter = data?.moreDetails?.contents?.let { AirportTransferBottomSheetAdapter(it) }
        // Uses the application context, not the fragment's context.
        val linearLayoutManager = LinearLayoutManager(App.getContext(), RecyclerView.VERTICAL, false)
        binding!!.benefitsRv.layoutManager = linearLayoutManager
        binding!!.benefitsRv.adapter = adapter
        binding!!.bookTicketsBtn.setOnClickListener {
            // This does not dismiss the sheet. If no listener is registered, the tap has no
            // effect.
            clickListener?.onAirportBookTicketsClicked()
        }
        binding!!.skipBtn.setOnClickListener {
            dismiss()
        }
    }

   /**
    * Must be called before the user taps the book button, or that tap is lost.
    */
   fun setOnClickListener(listener: AirportTransferSrpBottomSheetClickListener) {
        clickListener = listener
    }

    interface AirportTransferSrpBottomSheetClickListener {
        fun onAirportBookTicketsClicked()
    }
}
