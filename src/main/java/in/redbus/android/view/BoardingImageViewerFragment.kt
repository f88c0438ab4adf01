/*
 * Shows boarding-point images in a swipeable full-screen pager above a horizontal strip of
 * thumbnails, and both are fed from the same parcelable images object in the arguments. Create it
 * with newInstance, because onViewCreated reads both the start index and the data from the
 * arguments bundle. Swiping the pager scrolls the strip to the same position. A thumbnail action
 * of the full-screen type moves the pager instead. Any other action goes up to the host activity.
 * The back button pops this fragment off the parent manager's back stack.
 */
package `in`.redbus.android.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.ui.bpimageviewer.BoardingPointImagesAdapter
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.databinding.FragmentVelreNiaBpImageViewerBinding
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity

class BoardingImageViewerFragment : BaseFragmentVB<FragmentVelreNiaBpImageViewerBinding>(
    FragmentVelreNiaBpImageViewerBinding::inflate
) {

    /**
     * Falls back to 0 when the arguments are missing or the stored value is not an Int.
     */
    private val selectedImageIndex by lazy { arguments?.get(ARG_INDEX) as? Int ?: 0 }
    /**
     * Passed to the thumbnail adapter. An OpenBoardingPointFullScreenImageViewerAction animates
     * the pager to its position. Every other action is cast onto PayAtBusVoucherActivity, so
     * hosting this fragment in any other activity throws ClassCastException.
     */
    private val dispatchAction: (Action) -> Unit = {
        if (it is VelreNiaAction.OpenBoardingPointFullScreenImageViewerAction) {
            binding.viewPagerImageViewer.setCurrentItem(it.position, true)
        } else {
            (requireActivity() as PayAtBusVoucherActivity).dispatchAction(it)
        }
    }
    /**
     * Both adapters are kept on the fragment rather than the view, so the isInitialized checks
     * below reuse them when the view is created again.
     */
    private lateinit var boardingPointImagesPagerAdapter: BoardingPointImagesPagerAdapter
    private lateinit var boardingPointImagesAdapter: BoardingPointImagesAdapter
    /**
     * Gap between thumbnails, converted from 8 to pixels by toPx. It is built once per fragment
     * and added to each newly created strip.
     */
    private val itemDecorator by lazyAndroid {
        HorizontalSpaceItemDecoration(8.toPx())
    }

    companion object {
        private const val ARG_INDEX = "index"
        private const val ARG_DATA = "data"

        fun newInstance(
            selectedImageIndex: Int = 0,
            bpImages: BoardingPointImagesPoko
        ): BoardingImageViewerFragment {
            val fragment = BoardingImageViewerFragment()
            val args = Bundle()
            args.putInt(ARG_INDEX, selectedImageIndex)
            args.putParcelable(ARG_DATA, bpImages)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewBoardingPointImagesPreview.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewBoardingPointImagesPreview.addItemDecoration(itemDecorator)

        binding.viewPagerImageViewer.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the strip in step with the pager: selecting page 3 scrolls the strip until
            // thumbnail 3 is visible.
            override fun onPageSelected(position: Int) {
                binding.recyclerViewBoardingPointImagesPreview.smoothScrollToPosition(position)
            }
        })
        binding.imageButtonBackIcon.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // If the data argument is absent, neither view gets an adapter and the screen stays empty.
        arguments?.getParcelable<BoardingPointImagesPoko>(ARG_DATA)?.let {
            if (!::boardingPointImagesPagerAdapter.isInitialized) {
                boardingPointImagesPagerAdapter = BoardingPointImagesPagerAdapter(it)
            }
            binding.viewPagerImageViewer.adapter = boardingPointImagesPagerAdapter
            if (!::boardingPointImagesAdapter.isInitialized) {
                boardingPointImagesAdapter = BoardingPointImagesAdapter(
                    boardingPointImagesPoko = it,
                    dispatchAction = dispatchAction
                )
            }
            binding.recyclerViewBoardingPointImagesPreview.adapter = boardingPointImagesAdapter
            // Runs after the adapter is attached so the pager has pages to select. No smooth
            // scroll is requested here, unlike the jump made by thumbnail actions.
            binding.viewPagerImageViewer.setCurrentItem(selectedImageIndex)
        }
    }
}
