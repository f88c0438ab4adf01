/*
 * Shows a gallery of vehicle images as a swipeable ViewPager with a horizontal thumbnail strip
 * under it and an "NN/NN" counter. onCreate reads the image list, base address and starting
 * position from the arguments, and onActivityCreated wires the views through initViews. A
 * thumbnail tap only moves the pager. The pager's page-selected callback then highlights the
 * matching thumbnail, scrolls the strip to it and rewrites the counter, so the pager is the single
 * place that pushes the selection to the other views.
 */
package `in`.redbus.busHire.srp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.GalleryListener
import `in`.redbus.busHire.srp.adapter.GalleryRecyclerAdapter
import `in`.redbus.busHire.srp.adapter.GalleryViewPagerAdapter

class VehicleImageGalleryFragment : Fragment() {

    private lateinit var urls: ArrayList<String>
    private lateinit var baseUrl: String
    private var selectedPosition: Int = 0

    companion object {
        fun newInstance(urls: ArrayList<String>, imageBaseUrl: String?, selectedPosition: Int) =
            VehicleImageGalleryFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("gallery_image_urls", urls)
                    putString("image_base_url", imageBaseUrl)
                    putInt("selected_gallery_position", selectedPosition)
                }
            }
    }


    /**
     * Bundle.getInt returns 0 for a missing key, so without a stored position the gallery opens at
     * the first image.
     */
    private fun extractArguments() {
        baseUrl = arguments?.getString("image_base_url") ?: ""
        urls = arguments?.getStringArrayList("gallery_image_urls") ?: arrayListOf()
        selectedPosition = arguments?.getInt("selected_gallery_position") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.vehicle_image_gallery_fragment, container, false)
    }

    private fun initViews() {
        // The initial thumbnail highlight comes from selectedPosition passed to the adapter,
        // because the pager's listener is added only after its first page is set.
        setUpGalleryList()
        setUpGalleryViewPager()
        setUpCarouselIndicator()
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setUpCarouselIndicator() {
        // The position is zero-based, so selectedPosition 2 with 12 images shows "03/12"; %02d
        // pads to two digits but prints longer numbers in full.
        requireView().findViewById<TextView>(R.id.carousel_indicator).text =
            String.format("%02d/%02d", selectedPosition + 1, urls.size)
    }

    private fun setUpGalleryList() {
        val galleryRecyclerAdapter =
            GalleryRecyclerAdapter(
                urls,
                baseUrl,
                selectedPosition,
                object : GalleryListener {
                    override fun onPreviewImageClick(position: Int) {
                        // The pager's onPageSelected callback does the rest of the update after
                        // this page change.
                        requireView().findViewById<ViewPager>(R.id.gallery_viewpager).currentItem =
                            position
                    }
                })
        requireView().findViewById<RecyclerView>(R.id.gallery_recyclerview).adapter =
            galleryRecyclerAdapter
        // After the horizontal layout manager is set, the selected thumbnail is scrolled into
        // place dimen_20dp from the start, or flush with the start when there is no context.
        requireView().findViewById<RecyclerView>(R.id.gallery_recyclerview).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (requireView().findViewById<RecyclerView>(R.id.gallery_recyclerview).layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            selectedPosition,
            context?.resources?.getDimensionPixelOffset(R.dimen.dimen_20dp) ?: 0
        )
    }

    private fun setUpGalleryViewPager() {
        // Pages are managed through this fragment's child fragment manager, so they go with the
        // gallery.
        childFragmentManager.let { fragmentManager ->
            val galleryViewPagerAdapter =
                GalleryViewPagerAdapter(urls, baseUrl, fragmentManager)
            requireView().findViewById<ViewPager>(R.id.gallery_viewpager).adapter =
                galleryViewPagerAdapter
            // Setting the page before the listener is added means this first selection fires no
            // callback, so setUpCarouselIndicator writes the starting counter instead.
            requireView().findViewById<ViewPager>(R.id.gallery_viewpager).currentItem =
                selectedPosition
            requireView().findViewById<ViewPager>(R.id.gallery_viewpager).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // The callback looks the adapter up again by view ID; if that adapter is not a
                    // GalleryRecyclerAdapter, only the scroll and the counter change. For example,
                    // position 4 shows "05/" followed by the total.
                    override fun onPageSelected(position: Int) {
                        (requireView().findViewById<RecyclerView>(R.id.gallery_recyclerview).adapter as? GalleryRecyclerAdapter)?.apply {
                            setSelectedPosition(position)
                        }
                        requireView().findViewById<RecyclerView>(R.id.gallery_recyclerview)
                            .smoothScrollToPosition(position)
                        requireView().findViewById<TextView>(R.id.carousel_indicator).text =
                            String.format("%02d/%02d", position + 1, urls.size)
                    }

                })
        }
    }

    /**
     * By this point onCreate has already read the arguments and the view exists, so requireView
     * inside initViews does not throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    /**
     * The fields must be filled here, because initViews reads them later in the lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
    }

}
