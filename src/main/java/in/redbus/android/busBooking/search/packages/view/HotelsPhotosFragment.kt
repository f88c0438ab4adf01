/*
 * Shows hotel photos in two synced views, both built from the PHOTOS_LIST URLs in the arguments.
 * One is a horizontal thumbnail strip driven by PhotosListAdapter. The other is a ViewPager of
 * full images driven by TaggedImageAdapter, which also gets the optional TAG_LIST. Sync runs both
 * ways. Swiping the pager calls onPageSelected, which moves the thumbnail highlight and scrolls
 * the strip. Tapping a thumbnail reaches onItemSelected through SelectionCallback and sets the
 * pager's current item, which fires onPageSelected in turn.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import `in`.redbus.android.R

import java.util.ArrayList

class HotelsPhotosFragment : Fragment(), SelectionCallback {

    companion object {
        @JvmStatic
        val PHOTOS_LIST = "photos_list"

        @JvmStatic
        val TAG_LIST = "tag_list"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.hotel_photos_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        photos_list.layoutManager = linearLayoutManager
        val imagesList = ArrayList<ImageModel>()
        arguments?.getStringArrayList(PHOTOS_LIST)?.forEach { link ->
            imagesList.add(ImageModel(link, false))
        }
        // The first thumbnail starts highlighted to match pager page 0 and the adapter's
        // selectedPosition of 0. With no photos, nothing is marked.
        imagesList.firstOrNull()?.isSelected = true
        val adapter = PhotosListAdapter(photos_list.context, imagesList, this)
        photos_list.adapter = adapter
        val fragmentManager = childFragmentManager
        // A missing PHOTOS_LIST becomes an empty list here, while TAG_LIST is passed on as null
        // when absent.
        val taggedImageAdapter = TaggedImageAdapter(fragmentManager, arguments?.getStringArrayList(PHOTOS_LIST)
                ?: ArrayList(), arguments?.getStringArrayList(TAG_LIST), false)
        photos_pager.adapter = taggedImageAdapter
        photos_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // changeSelection returns early when the position is already selected. The echo
                // from a thumbnail tap therefore only scrolls the strip.
                adapter.changeSelection(position)
                photos_list.smoothScrollToPosition(position)
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemSelected(pos: Int) {
        // Skips setting the pager to the page it already shows, so tapping the highlighted
        // thumbnail does nothing.
        if (photos_pager.currentItem == pos)
            return
        photos_pager.currentItem = pos
    }
}

// Views of hotel_photos_fragment, looked up by id in place of the synthetic view properties.
private val HotelsPhotosFragment.photos_list get() = requireView().findViewById<RecyclerView>(R.id.photos_list)
private val HotelsPhotosFragment.photos_pager get() = requireView().findViewById<ViewPager>(R.id.photos_pager)
