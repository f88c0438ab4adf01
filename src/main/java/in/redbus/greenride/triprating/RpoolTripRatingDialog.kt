/*
 * Shows the rating screen at the end of a shared ride, filled from a trip summary and a role flag
 * that both come from the launching intent. onCreate fills either the driver layout, a list of
 * passengers rated through TripRatingAdapter, or the passenger layout, one RatingView for the
 * driver plus a favourite toggle. Submit turns the screen state into rating bodies via
 * getRatingPostBody and passes them to the presenter, which answers through the View callbacks
 * below. markFavourite is shared by the toggle, the icon and submit. The presenter is created in
 * onCreate and released in onDestroy.
 */
package `in`.redbus.greenride.triprating

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RatingView
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.BlockFavUserData
import `in`.redbus.greenride.models.DriverOrPassengerTripSummaryResponse
import `in`.redbus.greenride.models.RatingsUser
import `in`.redbus.greenride.models.TripRatingPostBody
import `in`.redbus.greenride.utils.BlockFavouriteType
import `in`.redbus.greenride.utils.setImageToImageView
import java.util.ArrayList
import java.util.Calendar

class RpoolTripRatingDialog : AppCompatActivity(), TripRatingContract.View {

    /**
     * Set in onCreate before any listener can fire; the presenter gets this activity as its view.
     */
    private lateinit var presenter: TripRatingContract.Presenter
    private lateinit var response: DriverOrPassengerTripSummaryResponse
    private var isDriver = false
    /**
     * Current toggle state. For a passenger it starts from the driver's stored isFavourite, so
     * submit sends a favourite request only when the user changed it.
     */
    private var markFavourite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_trip_rating_screen)
        presenter = TripRatingPresenter(this)
        // The launcher must supply this extra, because the result is cast to a non-null type.
        response = intent.getParcelableExtra("TRIP_RESPONSE_DATA") as DriverOrPassengerTripSummaryResponse
        isDriver = intent.getBooleanExtra("IS_IT_DRIVER", false)
        // Listeners are attached before the views are filled in, but they read response, isDriver
        // and markFavourite only when clicked.
        addClickListener()
        // Inside run, bare names such as driverBills, totalCarbon and paxBills are properties of
        // the response. this@RpoolTripRatingDialog supplies the activity where a Context is
        // needed.
        response.run {
            val driverBills = driverBills
            findViewById<TextView>(R.id.dateandcarmodel).text = driverBills?.driverData?.carModel
            findViewById<TextView>(R.id.drivername).text = driverBills?.user?.name
            findViewById<TextView>(R.id.co2kgsaved).text = getString(R.string.kg_with_value, totalCarbon)
            findViewById<TextView>(R.id.ltrsaved).text =
                getString(R.string.ltr_with_value, totalFuel)
            findViewById<TextView>(R.id.distance).text = getString(R.string.km_with_value, totalKms)
            // The driver branch needs driverBills, driverData and startTime to be non-null.
            if (isDriver) {
                findViewById<ConstraintLayout>(R.id.driverlayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dateoftravel).text =
                    DateUtils.convertMinutesToTime(driverBills!!.driverData!!.startTime!!)
                findViewById<RecyclerView>(R.id.passengerslist).layoutManager =
                    LinearLayoutManager(this@RpoolTripRatingDialog)
                findViewById<RecyclerView>(R.id.passengerslist).addItemDecoration(
                    DividerItemDecoration(
                        this@RpoolTripRatingDialog,
                        DividerItemDecoration.VERTICAL
                    )
                )
                // The adapter gets the full paxBills list. getRatingPostBody later reads the
                // adapter back to get the ratings keyed by passenger user key.
                findViewById<RecyclerView>(R.id.passengerslist).adapter =
                    TripRatingAdapter(paxBills)
                // The analytics event name differs by role, so driver and passenger opens are
                // counted apart.
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolDriverTripRatingDialog")
            } else {
                findViewById<ConstraintLayout>(R.id.passengerlayout).visibility = View.VISIBLE
                // A missing driver record counts as not favourite.
                markFavourite = driverBills?.driverData?.isFavourite ?: false
                setFavouriteIcon()
                findViewById<TextView>(R.id.drivername).text = driverBills?.user?.name
                findViewById<TextView>(R.id.dateandcarmodel).text =
                    StringBuilder().run {
                        append(DateUtils.convertMinutesToTime(driverBills?.driverData?.startTime!!))
                        append(" - ")
                        append(response.driverBills?.driverData?.carModel)
                        toString()
                    }
                setImageToImageView(
                    this@RpoolTripRatingDialog,
                    findViewById(R.id.userimage),
                    response.driverBills?.user?.image!!,
                    this.driverBills?.user?.gender == 0
                )
                findViewById<RatingView>(R.id.userrating).setSize(
                    findViewById<RatingView>(R.id.userrating).SIZE_MEDIUM_SMALL)
                // An empty driver name stays empty; otherwise only the first name is used.
                var textToSave = findViewById<TextView>(R.id.drivername).text.isNullOrEmpty().ternary("")
                // A null from ternary means the name is not empty. The name is trimmed, then split
                // on single whitespace characters, and the first piece is kept, so "  A  B " gives
                // "A".
                if (textToSave == null) {
                    textToSave =
                        findViewById<TextView>(R.id.drivername).text.trim().split("\\s".toRegex())[0]
                }
                // The first name goes into the favourite prompt resource, and the formatted text
                // then passes through Utils.getDecodedString.
                findViewById<TextView>(R.id.save_user_as_fav).text =
                    Utils.getDecodedString(getString(R.string.save_as_your_favourite, textToSave))
                RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolPaxTripRatingDialog")
            }
        }
    }

    /**
     * This function sets up click listeners for various UI elements.
     */
    private fun addClickListener() {
        // Click listener for the submit button.
        findViewById<Button>(R.id.submit).setOnClickListener {
            // Submit the rating using the presenter.
            presenter.submitRating(getRatingPostBody())

            // Check if the driver is a favourite.
            val isFav = response.driverBills?.driverData?.isFavourite ?: false

            // If the driver's favourite status has changed, mark the driver as a favourite or unfavourite.
            if (isFav != markFavourite) {
                // The request list holds one entry, for the driver. A missing userKey is sent as
                // an empty string, and the type is the FAVOURITE order value.
                val list = ArrayList<BlockFavUserData>()
                val blockFavUserData = BlockFavUserData(
                    userKey = response.driverBills?.driverData?.userKey ?: "",
                    markFavourite = markFavourite,
                    type = BlockFavouriteType.FAVOURITE.order
                )
                list.add(blockFavUserData)
                presenter.markUserBlockOrFav(list)
            }
        }

        // Click listener for the cross button.
        findViewById<ImageButton>(R.id.cross).setOnClickListener {
            // Finish the activity.
            finish()
        }

        // Click listener for the user favourite layout.
        findViewById<ConstraintLayout>(R.id.user_fav_layout).setOnClickListener {
            // Toggle the markFavourite state and update the UI.
            markFavourite = !markFavourite
            setFavouriteIcon()
        }
    }


    /**
     * Builds one body per passenger when the user is the driver, or exactly one body when the user
     * is a passenger. Both branches take tripTime from the single Calendar created here, so every
     * body in one submit shares the same epoch. User keys are sent with a "RideUser/" prefix.
     */
    private fun getRatingPostBody(): List<TripRatingPostBody> {
        val list = ArrayList<TripRatingPostBody>()

        with(Calendar.getInstance()) {
            if (isDriver) {
                val customAdapter =
                    findViewById<RecyclerView>(R.id.passengerslist).adapter as TripRatingAdapter
                // The cast requires the driver layout's adapter, which onCreate sets only when
                // isDriver is true.
                val ratingsList = customAdapter.getRatings()

                // A passenger with no entry in the adapter's map is sent with a 0.0f rating rather
                // than being left out.
                response.paxBills.forEach {
                    val ratingsUser =
                        if (ratingsList.containsKey(it.paxData?.userKey))
                            RatingsUser(
                                ratingsList[it.paxData?.userKey]!!,
                                ""
                            )
                        else
                            RatingsUser(0.0f, ""
                            )

                    val rbUserPax = StringBuilder().run {
                        append("RideUser/")
                        append(response.driverBills?.driverData?.userKey)
                        toString()
                    }

                    val rbUserDriver = StringBuilder().run {
                        append("RideUser/")
                        append(it.paxData?.userKey)
                        toString()
                    }

                    list.add(
                        TripRatingPostBody(
                            rideUserPax = rbUserPax,
                            rideUserDriver = rbUserDriver,
                            paxTripId = it.paxData!!.tripId!!,
                            tripTime = DateUtils.getEpochFromCalender(this),
                            status = true,
                            paxRating = ratingsUser,
                            driverRating = null
                        )
                    )

                }
            } else {
                // The passenger branch uses only the first paxBills entry, so that list must not
                // be empty.
                val rbUserPax = StringBuilder().run {
                    append("RideUser/")
                    append(response.paxBills[0].paxData?.userKey)
                    toString()
                }
                val rbUserDriver = StringBuilder().run {
                    append("RideUser/")
                    append(response.driverBills?.driverData?.userKey)
                    toString()
                }
                list.add(
                    TripRatingPostBody(
                        rideUserPax = rbUserPax,
                        rideUserDriver = rbUserDriver,
                        paxTripId = response.paxBills[0].paxData!!.tripId!!,
                        tripTime = DateUtils.getEpochFromCalender(this),
                        status = true,
                        paxRating = null,
                        driverRating = findViewById<RatingView>(R.id.userrating).rating.run {
                            RatingsUser(
                                this,
                                ""
                            )
                        }
                    )
                )
            }

        }


        return list
    }

    /**
     * Runs at setup and after each toggle, so the icon always follows markFavourite. A null from
     * ternary selects rpoolic_fav_ui_rating.
     */
    private fun setFavouriteIcon() {
        findViewById<ImageView>(R.id.favicon).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                markFavourite.ternary(2131232065)
                    ?: R.drawable.rpoolic_fav_ui_rating
            )
        )
    }

    /**
     * Releases presenter resources when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.clearResources()
    }

    /**
     * Shows a thank-you toast and then closes. onRatingSubmittedSuccess also closes the screen,
     * but without a message.
     */
    override fun onRatingSubmissionSuccessful() {
        Toast.makeText(
            this@RpoolTripRatingDialog, getString(R.string.thanks_for_rating),
            Toast.LENGTH_LONG
        ).show()
        finish()
    }

    /**
     * Shows an error snackbar on the root layout. onRatingsSubmissionFailure does the same with a
     * different string.
     */
    override fun onRatingSubmittedFailure() {
        RbSnackbar.displaySnackbarError(
            findViewById<ConstraintLayout>(R.id.constrainLayout),
            getString(R.string.unable_to_submit_review),
            0
        )
    }

    override fun onRatingsSubmissionFailure() {
        RbSnackbar.displaySnackbarError(
            findViewById<ConstraintLayout>(R.id.constrainLayout),
            getString(R.string.unable_submit_rating),
            0
        )
    }

    override fun onRatingSubmittedSuccess() {
        finish()
    }

    override fun onStart() {
        // The screen-open event uses the class's simple name and is sent before super.onStart.
        BusEvents.gaOpenScreenWithEvdezo(RpoolTripRatingDialog::class.java.simpleName)
        super.onStart()
    }
}
