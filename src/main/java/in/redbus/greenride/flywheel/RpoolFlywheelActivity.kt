/*
 * Shows a trip summary with a shareable code and a list of offers. onCreate creates the presenter
 * and sets the layout before anything reads views. It then reads the trip from the intent, asks
 * the presenter for the share code, fills the trip header and sends an analytics event. Results
 * come back through the FlywheelContract.View callbacks near the end of the class.
 * showCodeToBeShare fills the texts, builds the offers list and stores the text to share; the
 * share button does nothing until that text is stored.
 */
package `in`.redbus.greenride.flywheel

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CodeToShareFlywheelResponse
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class RpoolFlywheelActivity : AppCompatActivity(), View.OnClickListener, FlywheelContract.View {

    /**
     * source, destination and rideOptionId are filled only in initializeData; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var source:String
    private lateinit var destination:String
    private lateinit var rideOptionId:String
    private lateinit var presenter: FlywheelContract.Presenter
    /**
     * Epoch time of the trip; stays 0 when the DATE_TIME extra is absent.
     */
    private var dateTime:Long = 0
    /**
     * Set only by setDataToView, so whether it is initialized tells onClickShareCode if the
     * presenter has delivered data yet.
     */
    private lateinit var shareContent: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before initializeData, which calls getShareCode on it.
        presenter = FlywheelPresenter(this)
        // The layout must be set before initializeData, because setView and the view getters at
        // the end of the file look views up with findViewById.
        setContentView(R.layout.flywheel_rpool_screen)
        initializeData()
        initializeListeners()
    }

    private fun initializeData() {
        // The `!!` throws if the extra is missing, so every launching intent must carry SOURCE,
        // DESTINATION and RIDE_OPTION_ID.
        source = intent.getStringExtra("SOURCE")!!
        destination = intent.getStringExtra("DESTINATION")!!
        rideOptionId = intent.getStringExtra("RIDE_OPTION_ID")!!
        dateTime = intent.getLongExtra("DATE_TIME",0L)
        // The request starts before the header is filled; its result arrives later through
        // showCodeToBeShare or one of the error callbacks.
        presenter.getShareCode(rideOptionId)
        setView()
        //GA
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("RpoolFlyWheelScreen")
    }

    private fun initializeListeners() {
        // Both views share this activity as listener, and onClick tells them apart by id.
        btn_flywheel_share.setOnClickListener(this)
        img_flywheel_top_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view matches neither branch, so the click is ignored.
        when(v?.id){
            `in`.redbus.android.greenride.R.id.btn_flywheel_share -> onClickShareCode()
            `in`.redbus.android.greenride.R.id.img_flywheel_top_back -> {
                onBackPressed()
            }
        }
    }

    private fun onClickShareCode(){
        // Share code is only available once the presenter has delivered it
        if (this::shareContent.isInitialized) {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolInstaRideShareClick")
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
            // Opens a system chooser with no title, offering any app that accepts plain text.
            startActivity(Intent.createChooser(sendIntent, null))
        }
    }

    /**
     * The response's fields feed three places: the two headline texts, the offers list and the
     * stored share text.
     */
    private fun setDataToView(data: CodeToShareFlywheelResponse) {
        val noOfRidesToFreeRide = data.totalShareRideEarning
        val verifiedShareRideAmount = data.eachShareRideTotalEarning
        val verifiedShareRideUserAmount = data.verifiedShareRideUserEarning
        val shareRideAmount = data.shareRideEarning
        shareContent = data.shareContent
        ll_flywheel_text.text = getString(R.string.flywheel_text,noOfRidesToFreeRide)
        ll_flywheel_offer_text.text = getString(R.string.flywheel_offer_text,verifiedShareRideAmount)
        showOffersView(verifiedShareRideUserAmount,shareRideAmount)
    }

    private fun showOffersView(verifiedShareRideUserAmount: Int, shareRideAmount: Int) {
        // A new layout manager and adapter are built each time data arrives, replacing any earlier
        // list.
        rv_flywheel_offers_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_flywheel_offers_list.adapter = FlywheelOffersAdapter(this!!, getFlywheelOffers(verifiedShareRideUserAmount,shareRideAmount))
    }

    private fun setView(){
        tv_source_name.text = source
        tv_destination_name.text = destination
        // Formats the epoch value as day, short month name, year, then 12-hour time with an AM/PM
        // marker; a missing extra shows the time for epoch 0.
        tv_upcoming_trip_time.text = DateUtils.convertEpochToExpectedDateAndTimeFormat(dateTime,
            "dd MMM yyyy , hh:mm a")
    }

    /**
     * Always returns three rows of (label, text, drawable id). Only the second and third texts
     * take amounts: shareRideAmount fills the second and verifiedShareRideUserEarning fills the
     * third.
     */
    private fun getFlywheelOffers(verifiedShareRideUserEarning:Int, shareRideAmount: Int): List<Triple<String, String,Int>> {
        return listOf(
            Triple("1", getString(R.string.flywheel_offer_detail_text_one), R.drawable.ic_flywheel_offer_img1),
            Triple("2", getString(R.string.flywheel_offer_detail_text_two,shareRideAmount), R.drawable.ic_flywheel_offer_img2),
            Triple("3", getString(R.string.flywheel_offer_detail_text_three,verifiedShareRideUserEarning), R.drawable.ic_flywheel_offer_img3))
    }
    override fun onBackPressed() {
        // Finishes the activity explicitly, then lets the default back handling run.
        finish()
        super.onBackPressed()
    }

    /**
     * callbacks.....
     */

    override fun showProgress() {
        progress.visibility = android.view.View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = android.view.View.GONE
    }

    /**
     * All work for a successful response happens in setDataToView.
     */
    override fun showCodeToBeShare(data: CodeToShareFlywheelResponse) {
        setDataToView(data)
    }

    override fun noInternet() {
        // The error message is shown as a long snackbar anchored on the root view.
        RbSnackbar.displaySnackbarError(
            root,
            resources!!.getString(R.string.wheels_internet_error),
            Snackbar.LENGTH_LONG
        )
    }

    override fun unableToGetDetails(msg: String) {
        RbSnackbar.displaySnackbarError(root, msg, Snackbar.LENGTH_LONG)
    }

    /**
     * Hands the presenter this activity as its context.
     */
    override val viewContext: RpoolFlywheelActivity
        get() = this
}

// Views of flywheel_rpool_screen, looked up by id in place of the synthetic view properties.
private val RpoolFlywheelActivity.btn_flywheel_share get() = findViewById<Button>(R.id.btn_flywheel_share)
/**
 * Each getter calls findViewById on every access, with no caching, and only works after
 * setContentView.
 */
private val RpoolFlywheelActivity.img_flywheel_top_back get() = findViewById<ImageView>(R.id.img_flywheel_top_back)
private val RpoolFlywheelActivity.ll_flywheel_offer_text get() = findViewById<TextView>(R.id.ll_flywheel_offer_text)
private val RpoolFlywheelActivity.ll_flywheel_text get() = findViewById<TextView>(R.id.ll_flywheel_text)
private val RpoolFlywheelActivity.progress get() = findViewById<View>(R.id.progress)
private val RpoolFlywheelActivity.root get() = findViewById<View>(R.id.root)
private val RpoolFlywheelActivity.rv_flywheel_offers_list get() = findViewById<RecyclerView>(R.id.rv_flywheel_offers_list)
private val RpoolFlywheelActivity.tv_destination_name get() = findViewById<TextView>(R.id.tv_destination_name)
private val RpoolFlywheelActivity.tv_source_name get() = findViewById<TextView>(R.id.tv_source_name)
private val RpoolFlywheelActivity.tv_upcoming_trip_time get() = findViewById<TextView>(R.id.tv_upcoming_trip_time)
