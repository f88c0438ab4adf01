/*
 * Hosts a RatingReviewDisplay fragment under a toolbar titled with the reviews string. onCreate
 * measures the screen width in pixels and reads the route id, BO_NAME and meta details from the
 * launching intent's extras. It hands all four to the fragment as arguments. Going back plays a
 * slide-out animation.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.view.RatingReviewDisplay
import `in`.redbus.android.databinding.RatingReviewDisplayActivityBinding
import `in`.redbus.android.root.TransactionalActivity

class RatingReviewDisplayActivity : TransactionalActivity() {
    private lateinit var binding: RatingReviewDisplayActivityBinding
    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the animation applies to the transition out of this finishing
        // activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RatingReviewDisplayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val displaymetrics = DisplayMetrics()
        (windowManager.defaultDisplay).getMetrics(displaymetrics)
        val screenWidth = displaymetrics.widthPixels.toFloat()
        setSupportActionBar(binding.baseToolBar)
        // The default title is blanked because the toolbar's own title TextView shows the text.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.baseToolBar.findViewById<TextView>(R.id.title).text = resources.getString(R.string.reviews)
        val intent = intent
        val extras = intent.extras
        supportFragmentManager.beginTransaction().add(R.id.rating_review_container, RatingReviewDisplay().also {
            it.arguments = Bundle().apply {
                // If there are no extras, each value is put as null.
                putString(RatingReviewDisplay.ROUTE_ID, extras?.getString(ROUTE_ID))
                putFloat(RatingReviewDisplay.SCREEN_WIDTH, screenWidth)
                putParcelable(RatingReviewDisplay.META_DETAILS, extras?.getParcelable(META_DETAILS))
                putString(RatingReviewDisplay.BO_NAME, extras?.getString(BO_NAME))
            }
        }).commit()
    }


    /**
     * Keys that callers use when putting the extras this activity reads.
     */
    companion object{
        @JvmStatic
        val ROUTE_ID = "route_id"
        @JvmStatic
        val BO_NAME = "bo_name"
        @JvmStatic
        val META_DETAILS = "meta_details"
    }
}
