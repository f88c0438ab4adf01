/*
 * Shows an offer's terms in a bottom sheet, built from arguments that newInstance packs: the
 * selected offer, the full response and a start position. onViewCreated reads them back, then
 * picks a layout by offer count. One offer gets a titled container holding a single
 * RtcOfferTncFragment. Several offers get a tab strip over a pager fed by RtcViewPagerAdapter,
 * opened at the given position. The close button dismisses the sheet in every case.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomSheetRtcOfferBinding
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlin.properties.Delegates

class RtcOfferTncBottomSheet :
    BaseBottomSheetDialogFragmentVB<BottomSheetRtcOfferBinding>(BottomSheetRtcOfferBinding::inflate) {

    lateinit var data: RtcOfferResponse.RtcOffer
    lateinit var rtcOfferResponse: RtcOfferResponse
    /**
     * Set only from the "pos" argument; Delegates.notNull makes any read before that assignment
     * throw IllegalStateException.
     */
    var selectedPosition by Delegates.notNull<Int>()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getParcelable<RtcOfferResponse.RtcOffer>("data")?.let {
            this@RtcOfferTncBottomSheet.data = it
        }
        arguments?.getParcelable<RtcOfferResponse>("response")?.let {
            this@RtcOfferTncBottomSheet.rtcOfferResponse = it
        }
        arguments?.let {
            selectedPosition = it.getInt("pos")
        }
        // The layout is built only when the "data" argument was present; otherwise only the close
        // button is wired.
        if(::data.isInitialized){
            // With exactly one offer, tabs are skipped and the title shows the passed offer's
            // type.
            if(rtcOfferResponse.offers.size == 1){
                binding.titleContainer.setBackgroundResource(R.drawable.bottomscreen_top_rounded)
                binding.titleContainer.elevation = 8f
                binding.textTitle.text = data.offerType
                binding.container.visible()
                childFragmentManager.beginTransaction()
                    .replace(R.id.container, RtcOfferTncFragment.newInstance(data,rtcOfferResponse.baseUrl))
                    .commit()
            }else{
                binding.textTitle.text = getString(R.string.concession_Offer)
                binding.pager.visible()
                binding.tabLayout.visible()
                val adapter = RtcViewPagerAdapter(this,rtcOfferResponse)
                binding.pager.adapter = adapter
                // The start position is applied to both the tab and the pager, so the sheet opens
                // on the offer at "pos".
                binding.tabLayout.getTabAt(selectedPosition)?.select()
                binding.pager.currentItem = selectedPosition
                TabLayoutMediator(
                    binding.tabLayout, binding.pager, SearchCallbackAdapter(adapter)
                ).attach()
            }
        }
        binding.buttonClose.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int, data: RtcOfferResponse.RtcOffer,response: RtcOfferResponse) =
            RtcOfferTncBottomSheet().apply {
                // These keys must match the ones onViewCreated reads back.
                arguments = Bundle().apply {
                    putParcelable("data", data)
                    putParcelable("response",response)
                    putInt("pos",position)
                }
            }
    }
}
