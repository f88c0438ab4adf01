/*
 * Shows a ride-sharing offer's milestone progress screen. It reads an RpoolOfferItem from the
 * launching intent, fills in the title, description and a detail list, then picks one view state
 * for each of up to two slabs. init places the previous, current and next milestones into a
 * three-slot array. The count in rideCompleted then decides whether each slab shows its default,
 * earned or completed layout, and how its progress bar is scaled. The second slab's progress is
 * measured from the previous target. The close and give-ride buttons simply finish the activity,
 * and views are found by id through the extension properties at the end.
 */
package `in`.redbus.greenride.offers

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.offers.offeritem.RpoolOfferDetailAdapter
import `in`.redbus.greenride.models.MilestoneDetail
import `in`.redbus.greenride.models.RpoolOfferItem
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import android.widget.TextView

class RpoolOfferMilestoneActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * DEFAULT picks the first entry of the previous and next lists. CURRENT, NEXT and PREV are
     * slot indexes into the three-entry array built in init, so PREV and DEFAULT both hold 0.
     */
    private var DEFAULT = 0
    private val CURRENT = 1
    private val NEXT = 2
    private var PREV = 0
    /**
     * Holds the rides completed for the offer. It is set once in init and read by every show
     * method to fill texts and progress.
     */
    private var rideCompleted = 0

    private fun init() {
        // Expects the offer under the "OFFER_MILESTONE" extra. offerMilestone and
        // detailedDescription are dereferenced with !!, so a missing value throws.
        val offerItem = intent.getParcelableExtra<RpoolOfferItem>("OFFER_MILESTONE")
        txt_offer_title_big.text = offerItem.offerCode
        txt_desc_offer.text = offerItem.description
        btn_close_offer.setOnClickListener(this)
        view_earning_1.btn_give_ride.setOnClickListener(this)
        view_earning_2.btn_give_ride.setOnClickListener(this)

        rideCompleted = offerItem.offerMilestone!!.ridesCompleted

        // Every slot starts as a placeholder built from -1 values. A missing previous or next
        // milestone therefore leaves an entry, not null, and the rideTarget == -1 check below
        // treats it as absent.
        val milestoneDetailArray = arrayOfNulls<MilestoneDetail>(3)
        milestoneDetailArray[0] = MilestoneDetail(-1, -1)
        milestoneDetailArray[1] = MilestoneDetail(-1, -1)
        milestoneDetailArray[2] = MilestoneDetail(-1, -1)

        // Only the first entry of the previous and next lists is used.
        if (offerItem.offerMilestone!!.previousMileStone.isNotEmpty()) {
            milestoneDetailArray[PREV] = offerItem.offerMilestone!!.previousMileStone[DEFAULT]
        }

        milestoneDetailArray[CURRENT] = offerItem.offerMilestone!!.currentMileStone

        if (offerItem.offerMilestone!!.nextMileStone.isNotEmpty()) {
            milestoneDetailArray[NEXT] = offerItem.offerMilestone!!.nextMileStone[DEFAULT]
        }

        showOfferDetails(offerItem)

        // The branches are tried in order and at most one runs; if none matches, no slab's texts
        // or progress are set. With zero rides, both slabs show their default layout and the
        // second bar stays empty.
        if (rideCompleted == 0) {
            //default view
            showDefaultViewForMilestone1(milestoneDetailArray[CURRENT]!!)
            showDefaultViewForMilestone2(milestoneDetailArray[NEXT]!!)
        } else if (milestoneDetailArray[NEXT]!!.rideTarget == -1 &&
                rideCompleted >= milestoneDetailArray[CURRENT]!!.rideTarget) {
            // all slabs completion view
            if (offerItem.offerMilestone!!.previousMileStone.isEmpty()) {
                showCompletedViewForMilestone1(milestoneDetailArray[CURRENT]!!)
            } else {
                showCompletedViewForMilestone1(milestoneDetailArray[PREV]!!)
                showCompletedViewForMilestone2(milestoneDetailArray[CURRENT]!!, milestoneDetailArray[PREV]!!.rideTarget)
            }
        } else if (rideCompleted > 0 &&
                rideCompleted < milestoneDetailArray[CURRENT]!!.rideTarget &&
                offerItem.offerMilestone!!.previousMileStone.isEmpty()) {
            showEarnedViewForMilestone1(milestoneDetailArray[CURRENT]!!)
            showDefaultViewForMilestone2(milestoneDetailArray[NEXT]!!)
        } else if (rideCompleted >= milestoneDetailArray[PREV]!!.rideTarget &&
                rideCompleted < milestoneDetailArray[CURRENT]!!.rideTarget &&
                offerItem.offerMilestone!!.nextMileStone.isEmpty()) {
            showCompletedViewForMilestone1(milestoneDetailArray[PREV]!!)
            showEarnedViewForMilestone2(milestoneDetailArray[CURRENT]!!, milestoneDetailArray[PREV]!!.rideTarget)
        }

    }

    /**
     * Shows the completed layout for slab 1 and hides the other two layouts. The bar max is the
     * full target, so the bar fills once rideCompleted reaches it.
     */
    private fun showCompletedViewForMilestone1(milestoneDetail: MilestoneDetail) {
        view_earning_1.visibility = View.GONE
        view_default_slab_1.visibility = View.GONE
        view_milestone_completed_1.visibility = View.VISIBLE

        view_milestone_completed_1.txt_earning_completed.text = getString(R.string.earn_completed, milestoneDetail.offerAmount)
        view_milestone_completed_1.text_earning_completed_detail.text = getString(R.string.earn_completed_detail, milestoneDetail.rideTarget)

        progressBar_milestone_1.max = milestoneDetail.rideTarget
        progressBar_milestone_1.progress = rideCompleted
    }

    /**
     * Works like the slab 1 version, but the bar counts only rides beyond rideTargetForProgress.
     * With a target of 10, a previous target of 5 and 10 rides, this gives max 5 and progress 5.
     */
    private fun showCompletedViewForMilestone2(milestoneDetail: MilestoneDetail, rideTargetForProgress: Int) {
        view_earning_2.visibility = View.GONE
        view_default_slab_2.visibility = View.GONE
        view_milestone_completed_2.visibility = View.VISIBLE

        view_milestone_completed_2.txt_earning_completed.text = getString(R.string.earn_completed, milestoneDetail.offerAmount)
        view_milestone_completed_2.text_earning_completed_detail.text = getString(R.string.earn_completed_detail, milestoneDetail.rideTarget)

        progressBar_milestone_2.max = milestoneDetail.rideTarget - rideTargetForProgress
        progressBar_milestone_2.progress = rideCompleted - rideTargetForProgress
    }

    /**
     * Shows the not-started layout for slab 1 without hiding the other layouts. The bar uses the
     * raw count, which is 0 when called from the first branch of init.
     */
    private fun showDefaultViewForMilestone1(milestoneDetail: MilestoneDetail) {
        view_default_slab_1.visibility = View.VISIBLE
        view_default_slab_1.txt_earning_default.text = getString(R.string.get_rs, milestoneDetail.offerAmount)
        view_default_slab_1.txt_earning_detail_default.text = getString(R.string.seat_shared, milestoneDetail.rideTarget)

        progressBar_milestone_1.max = milestoneDetail.rideTarget
        progressBar_milestone_1.progress = rideCompleted
    }

    /**
     * The slab 2 bar gets the full target as max, and its progress is forced to 0 whatever
     * rideCompleted is.
     */
    private fun showDefaultViewForMilestone2(milestoneDetail: MilestoneDetail) {
        view_default_slab_2.visibility = View.VISIBLE
        view_default_slab_2.txt_earning_default.text = getString(R.string.get_rs, milestoneDetail.offerAmount)
        view_default_slab_2.txt_earning_detail_default.text = getString(R.string.seat_shared, milestoneDetail.rideTarget)

        progressBar_milestone_2.max = milestoneDetail.rideTarget
        progressBar_milestone_2.progress = 0
    }

    /**
     * Shows the in-progress layout for slab 1. It displays "completed/target" and computes the
     * remaining rides as target minus rideCompleted.
     */
    private fun showEarnedViewForMilestone1(milestoneDetail: MilestoneDetail) {
        view_earning_1.visibility = View.VISIBLE
        view_default_slab_1.visibility = View.GONE
        view_milestone_completed_1.visibility = View.GONE

        view_earning_1.txt_earning.text = getString(R.string.get_rs, milestoneDetail.offerAmount)
        view_earning_1.txt_earning_detail.text = getString(R.string.seat_shared, milestoneDetail.rideTarget)
        view_earning_1.txt_completed.text = rideCompleted.toString() + "/" + (milestoneDetail.rideTarget).toString()
        view_earning_1.txt_ride_to_go.text = getString(R.string.ride_to_go, milestoneDetail.rideTarget - rideCompleted)

        progressBar_milestone_1.max = milestoneDetail.rideTarget
        progressBar_milestone_1.progress = rideCompleted
    }

    /**
     * Shows the in-progress layout for slab 2. The texts use the absolute count and target, while
     * the bar uses offsets from rideTargetForProgress.
     */
    private fun showEarnedViewForMilestone2(milestoneDetail: MilestoneDetail, rideTargetForProgress: Int) {
        view_earning_2.visibility = View.VISIBLE
        view_default_slab_2.visibility = View.GONE
        view_milestone_completed_2.visibility = View.GONE

        view_earning_2.txt_earning.text = getString(R.string.get_rs, milestoneDetail.offerAmount)
        view_earning_2.txt_earning_detail.text = getString(R.string.seat_shared, milestoneDetail.rideTarget)
        view_earning_2.txt_completed.text = rideCompleted.toString() + "/" + (milestoneDetail.rideTarget).toString()
        view_earning_2.txt_ride_to_go.text = getString(R.string.ride_to_go, milestoneDetail.rideTarget - rideCompleted)

        progressBar_milestone_2.max = milestoneDetail.rideTarget - rideTargetForProgress
        progressBar_milestone_2.progress = rideCompleted - rideTargetForProgress
    }

    private fun showOfferDetails(offerItem: RpoolOfferItem) {
        // Lists detailedDescription in a vertical linear layout. Nested scrolling is turned off so
        // an enclosing scroll view drives the scrolling.
        list_offer_desc.layoutManager = LinearLayoutManager(this)
        list_offer_desc.adapter = RpoolOfferDetailAdapter(offerItem.detailedDescription!!)
        list_offer_desc.isNestedScrollingEnabled = false
    }


    override fun onClick(view: View?) {
        // Both give-ride buttons share one id, so a single branch ends the screen for them and for
        // the close button. Any other id does nothing.
        when (view?.id) {
            `in`.redbus.android.greenride.R.id.btn_close_offer, `in`.redbus.android.greenride.R.id.btn_give_ride -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init reads every view through findViewById
        // and would get null otherwise.
        setContentView(R.layout.activity_rpool_offer_milestone)
        BusEvents.gaOpenScreenWithEvdezo(RpoolOfferMilestoneActivity::class.java.simpleName)
        // The status bar is recoloured only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.blue_20)
        }
        init()
    }
}

// Views of activity_rpool_offer_milestone, looked up by id in place of the synthetic view properties.
private val RpoolOfferMilestoneActivity.btn_close_offer get() = findViewById<Button>(R.id.btn_close_offer)
/**
 * Each property runs findViewById on every read, so repeated access repeats the lookup.
 */
private val RpoolOfferMilestoneActivity.list_offer_desc get() = findViewById<RecyclerView>(R.id.list_offer_desc)
private val RpoolOfferMilestoneActivity.progressBar_milestone_1 get() = findViewById<ProgressBar>(R.id.progressBar_milestone_1)
private val RpoolOfferMilestoneActivity.progressBar_milestone_2 get() = findViewById<ProgressBar>(R.id.progressBar_milestone_2)
private val RpoolOfferMilestoneActivity.txt_desc_offer get() = findViewById<TextView>(R.id.txt_desc_offer)
private val RpoolOfferMilestoneActivity.txt_offer_title_big get() = findViewById<TextView>(R.id.txt_offer_title_big)
private val RpoolOfferMilestoneActivity.view_default_slab_1 get() = findViewById<View>(R.id.view_default_slab_1)
private val RpoolOfferMilestoneActivity.view_default_slab_2 get() = findViewById<View>(R.id.view_default_slab_2)
private val RpoolOfferMilestoneActivity.view_earning_1 get() = findViewById<View>(R.id.view_earning_1)
private val RpoolOfferMilestoneActivity.view_earning_2 get() = findViewById<View>(R.id.view_earning_2)
private val RpoolOfferMilestoneActivity.view_milestone_completed_1 get() = findViewById<View>(R.id.view_milestone_completed_1)
private val RpoolOfferMilestoneActivity.view_milestone_completed_2 get() = findViewById<View>(R.id.view_milestone_completed_2)
/**
 * These View-scoped lookups search inside the given slab container. The same id therefore reaches
 * different widgets under slab 1 and slab 2.
 */
private val View.btn_give_ride get() = findViewById<Button>(R.id.btn_give_ride)
private val View.txt_earning_completed get() = findViewById<TextView>(R.id.txt_earning_completed)
private val View.text_earning_completed_detail get() = findViewById<TextView>(R.id.text_earning_completed_detail)
private val View.txt_earning_default get() = findViewById<TextView>(R.id.txt_earning_default)
private val View.txt_earning_detail_default get() = findViewById<TextView>(R.id.txt_earning_detail_default)
private val View.txt_earning get() = findViewById<TextView>(R.id.txt_earning)
private val View.txt_earning_detail get() = findViewById<TextView>(R.id.txt_earning_detail)
private val View.txt_completed get() = findViewById<TextView>(R.id.txt_completed)
private val View.txt_ride_to_go get() = findViewById<TextView>(R.id.txt_ride_to_go)
