/*
 * Shows a boarding point's images full-screen in a ViewPager, with a horizontal thumbnail strip
 * and a position counter. The image data and starting index come from the launching Intent, and
 * processBPImages builds both adapters from the same image list. Tapping a thumbnail moves the
 * pager through a callback, and the page listener keeps the counter in step with the selected
 * page. The close button finishes with a slide-down exit.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.adapter.BoardingPointImageViewerAdapter
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.adapter.BoardingPointImagesAdapter
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import `in`.redbus.android.hotel.fragment.FadeOutPageTransformer
import android.widget.TextView

class BoardingPointImageViewerActivity : BaseActivityK(),View.OnClickListener {


    /**
     * Stays null when the Intent has no boarding_point_data extra, and then neither the pager nor
     * the strip gets an adapter.
     */
    private var bpImages:BoardingPointImages?=null
    private var photosViewerAdapter: BoardingPointImageViewerAdapter? = null
    private var bpAdapter:BoardingPointImagesAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.open_tkt_image_viewer_layout)
        initializeViews()
    }

    /**
     * Runs only when the activity has no Intent; it uses the same slide-down exit as the close
     * button.
     */
    private fun exitError(){
        Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show()
        finish()
        overridePendingTransition(0, R.anim.slide_down)
    }

    private fun initializeViews() {
        val intent=intent
        if(intent!=null){
            processBPImages(intent)
        }
        else{
            exitError()
        }

        // These listeners are still attached after exitError, because finish does not end this
        // method.
        findViewById<ImageButton>(R.id.img_close).setOnClickListener(this)
        findViewById<ViewPager>(R.id.pager_bp_images).addOnPageChangeListener(pageChangeListener)

    }

    private fun processBPImages(intent: Intent) {
        // With no position passed, the viewer opens on the first image.
        val position=intent.getIntExtra("image_position",0)
        bpImages=intent.getParcelableExtra("boarding_point_data")
        bpImages?.let {
            photosViewerAdapter = BoardingPointImageViewerAdapter(this.supportFragmentManager, it.images, bpImages?.imageBaseUrl ?: "")
            pager_bp_images.adapter = photosViewerAdapter
            pager_bp_images.setClipToPadding(false)
            pager_bp_images.setPageTransformer(true, FadeOutPageTransformer())
            // The counter is 1-based: image_position 2 in a list of 5 images shows 3 and 5.
            images_count.text=getString(R.string.text_with_bar_separator,(position+1).toString(),bpImages?.images?.size?.toString()
            )
            // Set after the adapter is attached, since ViewPager ignores currentItem while it has
            // no adapter.
            pager_bp_images.currentItem=position


            bp_photos_rv.layoutManager=LinearLayoutManager(this, RecyclerView.HORIZONTAL,false
            )
            bpAdapter= bpImages?.let {
                 // The lambda receives a thumbnail index and moves the pager there, which fires
                 // onPageSelected and updates the counter.
                 BoardingPointImagesAdapter(it.images, it.imageBaseUrl, { index -> pager_bp_images.currentItem=index })
            }
            bp_photos_rv.adapter=bpAdapter

        }
    }

    /**
     * Finishes without the slide-down transition that the close button uses.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_close -> {
                finish()
                overridePendingTransition(0, R.anim.slide_down)
            }
        }
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {


        // Rewrites the counter for the newly selected page in the same 1-based form. It is skipped
        // when the list is empty.
        override fun onPageSelected(position: Int) {
            bpImages?.let {
                if(it.images?.isNotEmpty() == true) {
                    images_count.text = this@BoardingPointImageViewerActivity.getString(R.string.text_with_bar_separator,
                            (position + 1).toString(), bpImages?.images?.size?.toString())
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //do nothing
        }

        override fun onPageScrollStateChanged(state: Int) {
            //do nothing
        }
    }
}

// Views of open_tkt_image_viewer_layout, looked up by id in place of the synthetic view properties.
private val BoardingPointImageViewerActivity.bp_photos_rv get() = findViewById<RecyclerView>(R.id.bp_photos_rv)
/**
 * Each getter calls findViewById on every access, so nothing is cached between uses.
 */
private val BoardingPointImageViewerActivity.images_count get() = findViewById<TextView>(R.id.images_count)
private val BoardingPointImageViewerActivity.pager_bp_images get() = findViewById<ViewPager>(R.id.pager_bp_images)
