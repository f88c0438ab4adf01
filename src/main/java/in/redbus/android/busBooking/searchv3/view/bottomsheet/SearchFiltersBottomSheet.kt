/*
 * Shows a bottom sheet built from a popup description passed in the fragment arguments: an
 * optional title, subtitle, image and a list of action buttons. The hosting screen must call
 * setEventListener before the sheet can be cancelled or any button tapped. onCreate reads the
 * popup and base URL, and onViewCreated binds them into the views. Button taps arrive from the
 * adapter through onFiltersButtonClick, which reports to the listener and then closes the sheet.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpBottomSheetFiltersAdapter
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment
import `in`.redbus.android.databinding.SrpFiltersBottomSheetBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class SearchFiltersBottomSheet : BaseBottomSheetDialogFragment(),
    SrpBottomSheetFiltersAdapter.RecyclerItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroy, so view code reads it only between those
     * calls.
     */
    private var binding: SrpFiltersBottomSheetBinding? = null
    var srpBottomSheetPopUp: SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp? = null
    var baseUrl: String? = null
    /**
     * Holds a lateinit value with no default, so onCancel and onFiltersButtonClick throw if
     * setEventListener was never called.
     */
    private lateinit var listener: BaseSearchFragment.OverlayBottomSheetActionClickListener

    override fun getLayoutId(): Int {
        return R.layout.srp_filters_bottom_sheet
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a true cto flag reports a background tap or back press; null or false cancels
        // silently. The cross button calls dismiss(), which does not go through onCancel, so it
        // never sends this event.
        if(srpBottomSheetPopUp?.cto == true) {
            listener.navigateToSeatSelectionOnFiltersDismiss(
                "close_background",
                "srp_bottomsheet_filter_event"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist, they must hold the popup under this key, or the non-null
            // assertion throws.
            srpBottomSheetPopUp = it.getParcelable<SearchInterstitialAndOverlayResponse.SrpBottomSheetPopUp>("SrpBottomSheetPopUpData")!!
            baseUrl = it.getString("baseUrl")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SrpFiltersBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onFiltersButtonClick(
        position: Int,
        data: SearchInterstitialAndOverlayResponse.InterstitialCard.Action
    ) {
        // An action whose type is "-1" goes straight on to seat selection. Any other type is
        // handed to the overlay handler together with its action.
        if (data.type == "-1") {
            listener.navigateToSeatSelectionOnFiltersDismiss(
                data.displayText,
                "srp_bottomsheet_filter_event"
            )
        } else {
            listener.onSearchOverlayClick(
                data,
                data.displayText,
                "srp_bottomsheet_filter_event"
            )
        }
        // Runs after either branch, so every button tap closes the sheet.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without popup data there is nothing to show, so the sheet closes at once.
        if (srpBottomSheetPopUp == null) {
            dismiss()
            return
        }
        // The subtitle, and its text colour, are bound only when a title is present. A subtitle
        // without a title keeps the layout's own state.
        if (srpBottomSheetPopUp?.title != null) {
            binding?.titleText?.apply {
                visible()
                setTextOrGone(this, srpBottomSheetPopUp?.title)
            }
            if (srpBottomSheetPopUp?.subTitle != null) {
                binding?.detailsText?.apply {
                    visible()
                    setTextOrGone(this, srpBottomSheetPopUp?.subTitle)
                }
                if (srpBottomSheetPopUp?.style != null) {
                    if (srpBottomSheetPopUp?.style?.textColor != null) {
                        // The colour string must be in a form Color.parseColor accepts, such as
                        // "#FF0000".
                        binding?.detailsText?.setTextColor(Color.parseColor(srpBottomSheetPopUp?.style?.textColor))
                    }
                }
            }
        }
        //Checking if baseUrl and imgUrl is not null the only picasso would work and loads the imageUrl to given titleImageBinding
        baseUrl?.let {
            srpBottomSheetPopUp?.imgUrl?.let { imgUrl ->
                val imageURL = it + imgUrl + ".png"
                Picasso.with(activity).load(imageURL).into(binding!!.titleImage)
            }
        }

        // The button list is shown only for a non-empty action list. A null or empty list hides
        // it.
        if(!srpBottomSheetPopUp?.action.isNullOrEmpty()) {
            binding?.buttonsView?.visible()
            val filterListAdapter =
                srpBottomSheetPopUp?.let {
                    SrpBottomSheetFiltersAdapter(
                        this@SearchFiltersBottomSheet,
                        it
                    )
                }
            with(binding?.buttonsView){
                this?.layoutManager = LinearLayoutManager(requireActivity())
                // Scrolling inside the sheet is left to the sheet itself.
                this?.isNestedScrollingEnabled = false
                this?.adapter = filterListAdapter
            }
        } else {
            binding?.buttonsView?.gone()
        }
        binding?.imgCross?.setOnClickListener{
            dismiss()
        }
    }

    // Shows the text when it is non-empty, otherwise hides the view
    private fun setTextOrGone(textView: TextView, text: String?) {
        if (!text.isNullOrEmpty()) {
            textView.visible()
            textView.text = text
        } else {
            textView.gone()
        }
    }

    /**
     * Must be called before the sheet is shown, because the cancel and click handlers use this
     * listener without a check.
     */
    fun setEventListener(listener: BaseSearchFragment.OverlayBottomSheetActionClickListener){
        this.listener = listener
    }
}
