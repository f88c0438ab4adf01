/*
 * Shows offer details as a swipeable pager inside a bottom sheet that opens at the offer the user
 * picked. newInstance stores the start position and the offer list in the fragment arguments.
 * onCreateDialog makes the sheet open fully expanded. onViewCreated reads the arguments back,
 * gives the pager an adapter with this dialog as dismiss listener, links the page indicator and
 * moves to the start page. Offer pages and the book-now button both close the sheet through
 * dismiss.
 */
package `in`.redbus.greenride.home.offers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.view.PagerIndicatorScrolling
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.offers.offeritem.DismissClickListner
import `in`.redbus.greenride.models.RpoolOfferItem

import java.util.ArrayList

class RpoolOfferDetailBSDialog : BottomSheetDialogFragment(), DismissClickListner {

    companion object {
        /**
         * newInstance writes the arguments under these keys and onViewCreated reads them back, so
         * both sides must use the same constants.
         */
        const val LIST = "LIST"
        const val POS = "POSITION"
        fun newInstance(
            pos: Int,
            offersList: List<RpoolOfferItem>
        ): RpoolOfferDetailBSDialog {
            val bundle = Bundle()
            bundle.putInt(POS, pos)
            // The list is wrapped in an ArrayList because putParcelableArrayList needs that type,
            // and the bundle lets the offers survive fragment recreation.
            bundle.putParcelableArrayList(LIST, ArrayList(offersList))
            return RpoolOfferDetailBSDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The state is set in the show listener because the design_bottom_sheet view is looked up
        // only once the dialog is showing. Without it the sheet opens in its default collapsed
        // state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            val mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_offer_bottom_sheet, container, false)
    }

    /**
     * Offer pages call this through DismissClickListner, and it closes the whole sheet.
     */
    override fun onDismiss() {
        dismiss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored list the pager gets an empty list instead of failing.
        val offersList = arguments?.getParcelableArrayList<RpoolOfferItem>(LIST) ?: arrayListOf()
        val viewPager = requireView().findViewById<ViewPager>(R.id.offerpager)
        viewPager.adapter =
            RpoolOfferPagerAdapter(offersList, this@RpoolOfferDetailBSDialog, childFragmentManager)
        requireView().findViewById<PagerIndicatorScrolling>(R.id.pagerindicatorimages)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.offerpager))
        val offerpager: ViewPager = view.findViewById(R.id.offerpager)
        // The page is selected after the adapter is set, so the tapped offer opens first. For
        // example, POS 2 with five offers shows the third page.
        offerpager.currentItem = arguments!!.getInt(POS)

        requireView().findViewById<Button>(R.id.btn_book_now).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
