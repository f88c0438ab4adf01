/*
 * Shows the hotel image gallery fragment in a full-screen FrameLayout built in code, passing on a
 * review image list and start position when the launching intent carries them.
 */
package `in`.redbus.android.hotel.details

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.FrameLayout

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.then

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

@EvdezoInclude
class HotelAllImageViewActivity : AppCompatActivity() {

    /**
     * Id given to the code-built FrameLayout so the fragment transaction can use it as the
     * container.
     */
    private val containerId = 10101010

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(this)
        frameLayout.id = containerId
        setContentView(frameLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Only on first creation, because after recreation the framework restores the existing
        // fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            val hotelImageFragment = HotelAllImageFragmentNew()
            // Without "review_img_list" the fragment gets no arguments; with it, a missing
            // position falls back to 0.
            if(intent.hasExtra("review_img_list")){
                val imageList = intent.hasExtra("review_img_list").then(intent.getStringArrayListExtra("review_img_list")) ?: arrayListOf()
                val position = intent.hasExtra("review_img_position").then(intent.getIntExtra("review_img_position", 0)) ?: 0
                val args = Bundle()
                args.putStringArrayList("review_img_list", imageList)
                args.putInt("review_img_position", position)
                hotelImageFragment.arguments = args
            }
            fragmentManager.beginTransaction().add(containerId,hotelImageFragment).commit()
        }
    }

    override fun onBackPressed() {
        // The transition override follows finish so the slide animation applies to closing this
        // screen.
        finish()
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
        super.onBackPressed()
    }

}
