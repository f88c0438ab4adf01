/*
 * Shows a boarding point's images in a full-screen pager with a horizontal strip of thumbnails
 * below it, taking the images and the boarding point name from the activity-scoped view model's
 * current state. Tapping a thumbnail moves the pager to that image through dispatchAction. Each
 * page the pager settles on scrolls the strip to the matching thumbnail. The back button pops the
 * navigation back stack, and the starting page comes from the "index" argument set by newInstance.
 */
package `in`.redbus.android.busBooking.velrenia.ui.bpimageviewer

import `in`.redbus.android.view.BoardingPointImagesPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.databinding.FragmentVelreNiaBpImageViewerBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class BoardingImageViewerFragment :
    BaseFragmentVB<FragmentVelreNiaBpImageViewerBinding>(FragmentVelreNiaBpImageViewerBinding::inflate) {

    /**
     * Scoped to the activity, so this fragment reads state that other screens of the same activity
     * put there; the factory only runs when the activity has no instance yet.
     */
    private val velreNiaViewModel by activityViewModels<VelreNiaViewModel> {
        BaseViewModelFactory { VelreNiaViewModel.getVelreNiaV2ViewModel(requireContext()) }
    }
    /**
     * Both adapters live in fields rather than the binding, so they outlive a destroyed view and
     * are reattached to the new one.
     */
    private var pagerAdapter: BoardingPointImagesPagerAdapter? = null
    private var imagesAdapter: BoardingPointImagesAdapter? = null
    /**
     * Falls back to page 0 when there are no arguments or "index" is not an Int, e.g.
     * newInstance(3) opens on the fourth image.
     */
    private val imageIndex by lazy { arguments?.get("index") as? Int ?: 0 }

    // Preview taps move the pager; every other action goes to the view model.
    private val dispatchAction: (com.alrovex.flywheel.Action) -> Unit = {
        if (it is VelreNiaAction.OpenBoardingPointFullScreenImageViewerAction) {
            binding.viewPagerImageViewer.setCurrentItem(it.position, true)
        } else {
            velreNiaViewModel.dispatch(it)
        }
    }

    companion object {
        fun newInstance(selectedImageIndex: Int = 0): BoardingImageViewerFragment {
            val fragment = BoardingImageViewerFragment()
            val arguments = Bundle()
            arguments.putInt("index", selectedImageIndex)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Lazy, so one decoration with an 8-unit gap converted by toPx is built per fragment and added
     * to the strip.
     */
    private val itemDecorator by lazyAndroid { HorizontalSpaceItemDecoration(8.toPx()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewBoardingPointImagesPreview.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewBoardingPointImagesPreview.addItemDecoration(itemDecorator)
        binding.viewPagerImageViewer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the thumbnail strip in step with the pager, both for swipes and for jumps
            // triggered by thumbnail taps.
            override fun onPageSelected(position: Int) {
                binding.recyclerViewBoardingPointImagesPreview.smoothScrollToPosition(position)
            }
        })
        binding.imageButtonBackIcon.setOnClickListener {
            findNavController().popBackStack()
        }
        // State is read once as a snapshot; nothing here observes it, so later changes to the name
        // or images are not shown.
        velreNiaViewModel.state.value?.ticketDetailState?.ticket?.let { ticket ->
            binding.textBoardingPointName.text = ticket.boardingPoint
        }
        // When the state has no images, no adapter is attached and both the pager and the strip
        // stay empty.
        velreNiaViewModel.state.value?.boardingPointImagesPoko?.let { boardingPointImages ->
            if (pagerAdapter == null) {
                pagerAdapter = BoardingPointImagesPagerAdapter(boardingPointImages)
            }
            binding.viewPagerImageViewer.adapter = pagerAdapter!!
            if (imagesAdapter == null) {
                imagesAdapter = BoardingPointImagesAdapter(boardingPointImages, dispatchAction)
            }
            binding.recyclerViewBoardingPointImagesPreview.adapter = imagesAdapter
            // Set after the adapter is attached, since a ViewPager without an adapter ignores the
            // page change.
            binding.viewPagerImageViewer.currentItem = imageIndex
        }
    }
}
