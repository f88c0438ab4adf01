/*
 * Drives a trip rating and review card, either as a bottom sheet in the home popup or inline on
 * other screens, and serves as the view side of TripRatingPresenter. One of three initSheet
 * overloads sets the flow and the shared state, then asks the presenter about a trip. The
 * presenter answers through the Callback methods, which show the trip, fill review tags from the
 * sentiment data, and lock or unlock the rating bar. submitFeedback builds a PostTripRatingModel
 * from the rating stored on rating_text's tag, the review box and the page, and tripReviewPosted
 * then either switches to a thank-you state or restores the form. isHomePopupFlow is read
 * throughout to pick analytics screens and to decide whether sheet state changes take effect.
 */
package `in`.redbus.android.feedback

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.core.utils.data.MemCache

import app.dispatch.DispatchRunnable
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.UgcFeedbackScreenEvents
import `in`.redbus.android.feedback.network.PageDatum
import `in`.redbus.android.feedback.network.PostReviewTag
import `in`.redbus.android.feedback.network.PostTripRatingModel
import `in`.redbus.android.feedback.network.PrimoFeedback
import `in`.redbus.android.feedback.network.UgcHeaders
import `in`.redbus.android.feedback.network.UtmVal
import `in`.redbus.android.feedback.presenter.TripRatingPresenter
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.FlowLayout
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RatingView
import `in`.redbus.android.view.ratingsAndFeedback.UgcInfoBottomSheet

import java.text.SimpleDateFormat

import javax.inject.Inject

/**
 * The calling activity must hold views with ids review_submit and primo_feedback_view, because
 * every initSheet looks them up on the activity rather than inside this layout.
 */
class TripRatingSheet : ConstraintLayout, TripRatingPresenter.Callback,
    FeedbackThankYouFragment.FeedbackInterface, NestedScrollView.OnScrollChangeListener {
    /**
     * Lets showSheet and hideSheet act only on a real change; each returns at once when the flag
     * already matches.
     */
    private var isSheetShown: Boolean = false
    private lateinit var reviewSubmitButton: Button
    private lateinit var primoFeedbackView: PrimoFeedbackView
    /**
     * Only the home popup initSheet looks this view up. In the other flows it stays null, so the
     * skip listener and the close text set later have no effect there.
     */
    internal var skipTextView: TextView? = null
    /**
     * Only the home popup initSheet sets this to true. It gates setSheetState, the tag disabling
     * in rateError and the already-rated display in tripAlreadyRated, and it selects HOME or
     * MY_TRIPS over RATINGS in analytics.
     */
    private var isHomePopupFlow:Boolean = false
    private var dialogCallback:DialogCallback? = null
    private var ugcHeaders:UgcHeaders? = null
    private var utmMedium:String? = null
    private var source:String? = null
    private var countryLanguage:String?=null
    private lateinit var activity: AppCompatActivity
    /**
     * Only submitFeedback sets this, and only for a 5-star rating. onReviewSubmit reads it, so
     * that callback is valid only after a 5-star submission.
     */
    private lateinit var storedPostTripRatingModel: PostTripRatingModel
    /**
     * Set by ratedTripDetails and read by submitFeedback and onReviewSubmit, which throw if no
     * rated details have arrived yet.
     */
    private lateinit var identifier: Identifier
    /**
     * When true, the show and submit analytics go to the second-push events instead of the
     * screen-based ones.
     */
    var isSecondPush: Boolean = false
    /**
     * When true, ratedTripDetails inflates no review tags and hides the question text.
     */
    var disableTags= false
    var isReratingFlow = false

    /**
     * Starts the home popup flow. The sheet begins hidden with its backdrop gone, and the
     * presenter is asked for a trip within the configured day and count limits. The submit button
     * tag starts as false and the skip text tag as true; showResultMessage and tripReviewPosted
     * reverse both once a result is shown.
     */
    fun initSheet(
        ugcHeaders: UgcHeaders,
        bottomSheetRoot: View,
        dialogCallback: DialogCallback,
        source: String,
        utmMedium:String,
        countryLanguage: String,
        callingActivity: AppCompatActivity
    ) {


        this.source = source
        this.utmMedium = utmMedium
        this.countryLanguage = countryLanguage
        this.ugcHeaders = ugcHeaders
        this.dialogCallback =dialogCallback
        tripRatingPresenter.clearCache()
        isHomePopupFlow  =true
        reviewSubmitButton = callingActivity.findViewById(R.id.review_submit)
        primoFeedbackView = callingActivity.findViewById(R.id.primo_feedback_view)
        reviewSubmitButton.tag = false
        skipTextView = findViewById(R.id.skip)
        skipTextView?.setTag(true)
        bottomSheetRoot.visibility = View.GONE
        val bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The backdrop is re-tinted on every state change and is visible in every state except
        // collapsed and hidden, so it only shows while the sheet is open or moving.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val blackColorWithOpacity: Int = Color.parseColor("#33000000")
                bottomSheetRoot.setBackgroundColor(blackColorWithOpacity)
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> bottomSheetRoot.visibility = View.GONE
                    else -> bottomSheetRoot.visibility = View.VISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The backdrop and the sheet share one listener class and are told apart by the integer
        // passed with each; the submit button later gets 0.
        bottomSheetRoot.setOnClickListener(TripRatingClickListener(this, 1))
        this.setOnClickListener(TripRatingClickListener(this, 2))

        // Assigned before the presenter call so that it is set before any callback, such as
        // authFailed or tripReviewPosted, reads it.
        activity = callingActivity
        tripRatingPresenter.getInitialTripDetails(MemCache.getFeatureConfig().feedbackMaxTripDayLimit, MemCache.getFeatureConfig().feedbackMaxTripToReviewLimit, this)
    }

    /**
     * Presenter callback with a trip and its existing rating. In the home popup flow it only
     * updates the session count and sends the show event; otherwise it shows the trip at once. A
     * rating above 0 locks the bar at that value and requests the rated-trip page; 0 or less
     * leaves the bar open for input.
     */
    override fun initialTripDetails(ratings:Int, tripDetailsModel: TripDetailsModel) {
        if (isHomePopupFlow) {
            tripRatingPresenter.updateSessionCount(MemCache.getFeatureConfig().feedbackMaxTripSessionLimit, tripDetailsModel, this)
            RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendShowPopupEvent(UgcFeedbackScreenEvents.Screen.HOME,tripDetailsModel.journeyDate)
        }
        else
        {
            sessionCountUpdated(tripDetailsModel,false)
            // Overwrites the text that sessionCountUpdated just set, this time with an empty first
            // argument instead of the user name, and highlightMatch colours the operator name.
            val ratingText:String = resources.getString(R.string.how_was_your_trip_with_operator,"",tripDetailsModel.busOperator)
            findViewById<TextView>(R.id.ask_rating_text).text=highlightMatch(ratingText,tripDetailsModel.busOperator.toString())
            if(ratings>0) {
                //rated trip
                findViewById<TextView>(R.id.ask_rating_text).visibility=View.GONE
                findViewById<RatingView>(R.id.rating_view).rating = ratings.toFloat()
                findViewById<RatingView>(R.id.rating_view).setEnabled(false)
                // A null header falls back to an empty UgcHeaders, a null source to "homecard",
                // and a null utmMedium to an empty string.
                val ugcHeader = ugcHeaders?:UgcHeaders()
                val sourc = source ?: "homecard"
                tripRatingPresenter.getRatedTripDetails(ugcHeader, sourc,utmMedium?:"", ratings, Identifier(tripDetailsModel.tin, tripDetailsModel.orderItemUUID), this)
                // isHomePopupFlow is false inside this branch, so the screen resolves to RATINGS.
                RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendSelectPopupOrRatingEvent((if(isHomePopupFlow) (if(isFromHomeScreen) UgcFeedbackScreenEvents.Screen.HOME else UgcFeedbackScreenEvents.Screen.MY_TRIPS) else UgcFeedbackScreenEvents.Screen.RATINGS),ratings,tripDetailsModel.journeyDate)
            }
            else
            {
                //unRatedTrip
                findViewById<TextView>(R.id.ask_rating_text).visibility=View.VISIBLE
                findViewById<RatingView>(R.id.rating_view).setEnabled(true)
            }
            RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendShowRatingsEvent(ratings, tripDetailsModel.journeyDate ,UgcFeedbackScreenEvents.Source.DEEPLINK)
        }
    }



    /**
     * Every constructor injects dependencies, so tripRatingPresenter is ready whichever way the
     * view is inflated.
     */
    constructor(context: Context) : super(context) {
        App.getAppComponent().inject(this)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        App.getAppComponent().inject(this)
    }
    constructor( context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        App.getAppComponent().inject(this)
    }


    /*
     * @param: ratings pre-filled rating of the trip, 0 or less when the trip is not rated yet
     *
     * */
    fun initSheet(
        ugcHeaders: UgcHeaders,
        tripDetailsModel: TripDetailsModel,
        ratings:Int,
        dialogCallback: DialogCallback,
        source: String,
        utmMedium:String,
        countryLanguage: String,
        callingActivty: AppCompatActivity,
        isSecondPush: Boolean) {


        // Starts the flow for one known trip. Sheet state calls do nothing outside the home popup,
        // and sessionCountUpdated below binds the trip and marks the sheet shown right away.
        this.countryLanguage = countryLanguage
        this.source = source
        this.ugcHeaders = ugcHeaders
        this.dialogCallback = dialogCallback
        tripRatingPresenter.clearCache()
        this.utmMedium=utmMedium
        isHomePopupFlow = false
        // The submit button has to be found before its context is used below to load the localized
        // labels.
        reviewSubmitButton = callingActivty.findViewById(R.id.review_submit)
        primoFeedbackView = callingActivty.findViewById(R.id.primo_feedback_view)
        reviewSubmitButton.tag = false
        activity = callingActivty
        this.isSecondPush= isSecondPush
        // Asks the presenter about this trip's rating status with the rerating flag off; the
        // outcome arrives through the Callback methods.
        tripRatingPresenter.checkTripRating(ugcHeaders, ratings, tripDetailsModel.orderItemUUID.toString(), false, this)

        var localizedRes= Utils.getLocalizedResource(reviewSubmitButton.context,countryLanguage)

        reviewSubmitButton.text=localizedRes.getString(R.string.submit_text)
        findViewById<TextView>(R.id.dummy_text)?.text=localizedRes.getString(R.string.ugc_rate_trip)

        findViewById<TextView>(R.id.rate_your_trip)?.text=localizedRes.getString(R.string.ugc_rate_trip)

        // Binds the trip text and the rating listener. isSkipped is false, so no new trip is
        // fetched.
        sessionCountUpdated(tripDetailsModel,false)
        findViewById<TextView>(R.id.ask_rating_text).visibility=View.GONE
        // A positive rating arrives pre-filled, so the bar is locked and the rated-trip page is
        // requested at once. For example, rating 4 from "mytrips" sets the bar to 4 and logs
        // MY_TRIPS, while any unknown source logs RATINGS just as "push" does.
        if(ratings>0) {
            //rated trip
            findViewById<TextView>(R.id.ask_rating_text).visibility=View.GONE
            findViewById<RatingView>(R.id.rating_view).rating = ratings.toFloat()
            findViewById<RatingView>(R.id.rating_view).setEnabled(false)
            tripRatingPresenter.getRatedTripDetails(ugcHeaders, source,utmMedium, ratings, Identifier(tripDetailsModel.tin.toString(), tripDetailsModel.orderItemUUID), this)
            val screen=when(source)
            {
                "homecard"->UgcFeedbackScreenEvents.Screen.HOME
                "mytrips"->UgcFeedbackScreenEvents.Screen.MY_TRIPS
                "push"->UgcFeedbackScreenEvents.Screen.RATINGS
                else -> UgcFeedbackScreenEvents.Screen.RATINGS
            }
            RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendSelectPopupOrRatingEvent(screen, ratings,tripDetailsModel.journeyDate)

        }
        else
        {
            //unRatedTrip
            findViewById<RatingView>(R.id.rating_view).setEnabled(true)
            findViewById<TextView>(R.id.ask_rating_text).visibility=View.VISIBLE
        }

        if (isSecondPush) {
            RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendShowRatingsEventSecondPush(ratings, tripDetailsModel.journeyDate)
        } else {
            RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendShowRatingsEvent(ratings, tripDetailsModel.journeyDate,UgcFeedbackScreenEvents.Source.NOTIFICATION)
        }
    }

    /**
     * Presenter callback that carries only a trip. With a non-empty order item UUID it checks that
     * trip's rating, passing rating 0 and the current rerating flag; without one it takes the
     * session count path used by the home popup.
     */
    override fun initialTripDetails(tripDetailsModel: TripDetailsModel) {
        if(!TextUtils.isEmpty(tripDetailsModel.orderItemUUID))
        tripRatingPresenter.checkTripRating((ugcHeaders?:UgcHeaders()), 0, tripDetailsModel.orderItemUUID!!, isReratingFlow, this)
        else
        {
            tripRatingPresenter.updateSessionCount(MemCache.getFeatureConfig().feedbackMaxTripSessionLimit, tripDetailsModel, this)
            RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendShowPopupEvent(UgcFeedbackScreenEvents.Screen.HOME,tripDetailsModel.journeyDate)
        }
    }

    /**
     * Starts the flow from an order item UUID alone, with no trip model yet. It stores the tag and
     * rerating flags, localizes the labels, shows the review box with the question hidden, and
     * leaves the rest to the presenter's answer to checkTripRating.
     */
    fun initSheet(
        ugcHeaders: UgcHeaders,
        ratings: Int,
        orderItemUUID: String,
        dialogCallback: DialogCallback,
        source: String,
        utmMedium: String,
        countryLanguage: String,
        callingActivty: AppCompatActivity,
        disableTags: Boolean,
        isReratingFlow: Boolean
    ) {
        this.countryLanguage = countryLanguage
        this.source = source
        this.utmMedium = utmMedium
        this.ugcHeaders = ugcHeaders
        this.dialogCallback = dialogCallback
        tripRatingPresenter.clearCache()
        isHomePopupFlow = false
        reviewSubmitButton = callingActivty.findViewById(R.id.review_submit)
        primoFeedbackView = callingActivty.findViewById(R.id.primo_feedback_view)
        reviewSubmitButton.tag = false
        activity = callingActivty
        this.disableTags = disableTags
        this.isReratingFlow = isReratingFlow

        val localizedRes = Utils.getLocalizedResource(reviewSubmitButton.context, countryLanguage)

        reviewSubmitButton.text = localizedRes.getString(R.string.submit_text)
        findViewById<TextView>(R.id.dummy_text)?.text = localizedRes.getString(R.string.ugc_rate_trip)
        findViewById<TextView>(R.id.rate_your_trip)?.text = localizedRes.getString(R.string.ugc_rate_trip)
        findViewById<TextView>(R.id.ask_rating_text)?.text = localizedRes.getString(R.string.how_was_your_trip_with_operator)
        findViewById<TextView>(R.id.question_text).gone()
        findViewById<EditText>(R.id.review_edit).visible()
        tripRatingPresenter.checkTripRating(ugcHeaders, ratings, orderItemUUID, isReratingFlow, this)
    }

    /**
     * With no trip to rate, the sheet is hidden, which also cancels presenter network calls if the
     * sheet was marked shown.
     */
    override fun noTripsFound() {
        hideSheet()

    }

    /**
     * Presenter callback after the session count is handled; the non-home flows also call it
     * directly. A skipped trip makes it fetch the next trip with the same limits used at the home
     * popup start. Otherwise it marks the sheet shown app-wide, shows it, and binds the operator,
     * route, date and rating listener to this trip.
     */
    override fun sessionCountUpdated(tripDetailsModel: TripDetailsModel, isSkipped: Boolean) {
        if (isSkipped) {
            tripRatingPresenter.getInitialTripDetails(MemCache.getFeatureConfig().feedbackMaxTripDayLimit, MemCache.getFeatureConfig().feedbackMaxTripToReviewLimit, this)
        } else {
            App.setBottomFeedbackSheetShown(true)
            showSheet()
            findViewById<RatingView>(R.id.rating_view).setSize(findViewById<RatingView>(R.id.rating_view).SIZE_MEDIUM_SMALL)

            // Only callbacks with isUserInput true act. A touch hides the prompt, locks the bar
            // and requests the rated-trip page for the chosen star count.
            findViewById<RatingView>(R.id.rating_view).setRatingViewListener(RatingView.OnRatingViewListener { rating, isUserInput ->
                if (isUserInput) {
                    findViewById<TextView>(R.id.ask_rating_text).visibility=View.GONE
                    findViewById<RatingView>(R.id.rating_view).setEnabled(false)
                    val ugcHeader = ugcHeaders?:UgcHeaders()
                    val sourc = source ?: "homecard"
                    tripRatingPresenter.getRatedTripDetails(ugcHeader, sourc,utmMedium?:"", rating.toInt(), Identifier(tripDetailsModel.tin.toString(), tripDetailsModel.orderItemUUID), this@TripRatingSheet)
                    // In the home popup flow the screen is HOME or MY_TRIPS, according to
                    // isFromHomeScreen; every other flow reports RATINGS. The same choice recurs
                    // in the other analytics calls in this class.
                    RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendSelectPopupOrRatingEvent((if(isHomePopupFlow) (if(isFromHomeScreen) UgcFeedbackScreenEvents.Screen.HOME else UgcFeedbackScreenEvents.Screen.MY_TRIPS) else UgcFeedbackScreenEvents.Screen.RATINGS),rating.toInt(),tripDetailsModel.journeyDate)
                }
            })
            // Skipping hides the sheet and reports the skip. skippedTripRating makes no presenter
            // call, so no next trip is loaded from here.
            skipTextView?.setOnClickListener {
                this.skippedTripRating(Identifier(tripDetailsModel.tin.toString(), tripDetailsModel.orderItemUUID))
            }
            val ratingText:String =
                resources.getString(R.string.how_was_your_trip_with_operator, tripDetailsModel.userName, tripDetailsModel.busOperator)
            findViewById<TextView>(R.id.ask_rating_text).text=highlightMatch(ratingText,tripDetailsModel.busOperator.toString())
            findViewById<TextView>(R.id.thank_you_text).visibility=View.GONE
            findViewById<TextView>(R.id.source_dest).text=tripDetailsModel.source+" - "+tripDetailsModel.destination
            // The date locale comes from countryLanguage when it is non-empty, else from the
            // header language, else from "en".
            val language= if (!TextUtils.isEmpty(countryLanguage)) {
                countryLanguage
            } else {
               ugcHeaders?.language?:"en"
            }
            // A null journey date hides the date line instead of being formatted.
            if(tripDetailsModel.journeyDate != null ) {
                findViewById<TextView>(R.id.journey_date).visibility=View.VISIBLE
                findViewById<TextView>(R.id.journey_date).text = SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a" ,Utils.getLocaleFromLanguageCode(language)).format(tripDetailsModel.journeyDate)
            }
            else
                findViewById<TextView>(R.id.journey_date).visibility=View.GONE
            findViewById<TextView>(R.id.travels_name).text=tripDetailsModel.busOperator
        }
    }

    override fun showProgressBar() {
        findViewById<ProgressBar>(R.id.progress_loader).visibility=View.VISIBLE
    }

    /**
     * The shown state is collapsed, not expanded. Outside the home popup flow setSheetState
     * returns early, so only the flag changes.
     */
    fun showSheet() {
        if (isSheetShown)
            return
        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        isSheetShown = true

    }

    override fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.progress_loader).visibility=View.GONE
    }

    /**
     * Cancels the presenter's network calls and then hides the sheet; does nothing when the sheet
     * is not marked shown.
     */
    fun hideSheet() {
        if (!isSheetShown)
            return
        tripRatingPresenter.cancelNetworkCalls()
        setSheetState(BottomSheetBehavior.STATE_HIDDEN)
        isSheetShown = false

    }

    /**
     * Shows cause as the result message, and showResultMessage swaps in a generic text when it is
     * empty. Outside the home popup it also greys out and disables the tag checkboxes.
     */
    override fun rateError(cause: String) {
        findViewById<TextView>(R.id.ask_rating_text).visibility=View.GONE
        if(!isHomePopupFlow)
        {
            setTagsEnabled(findViewById<View>(R.id.tag_layout) as ViewGroup, false)
        }
        showResultMessage(cause)
        RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendErrorPopupOrRatingEvent(if(isHomePopupFlow) (if(isFromHomeScreen) UgcFeedbackScreenEvents.Screen.HOME else UgcFeedbackScreenEvents.Screen.MY_TRIPS) else UgcFeedbackScreenEvents.Screen.RATINGS,cause)

    }

    /**
     * Starts as true and changes only through collapseSheet; it selects HOME over MY_TRIPS in home
     * popup analytics.
     */
    private var isFromHomeScreen = true

    /**
     * Records the host screen even when the sheet is not shown, so later analytics report the
     * right screen.
     */
    fun collapseSheet(isAtHomeScreen:Boolean) {
        isFromHomeScreen = isAtHomeScreen
        if (!isSheetShown)
            return
        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun stopInteraction(status: Boolean) {

    }

    override fun skippedTripRating(identifier: Identifier) {
        hideSheet()
        RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendSkipPopupOrRatingEvent(if(isHomePopupFlow) (if(isFromHomeScreen) UgcFeedbackScreenEvents.Screen.HOME else UgcFeedbackScreenEvents.Screen.MY_TRIPS) else UgcFeedbackScreenEvents.Screen.RATINGS)
    }

    /**
     * Shows the info dialog only while the activity is resumed and its fragment manager is not
     * destroyed; otherwise the failure is dropped. The dialog cannot be cancelled, so the user has
     * to act on it.
     */
    override fun authFailed(title: String, text: String, code: String) {
        if(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (!activity.supportFragmentManager.isDestroyed) {
                val dialog = UgcInfoBottomSheet.newInstance(title, text)
                dialog.isCancelable=false
                dialog.show(activity.supportFragmentManager, "javaClass")
            }
        }
    }

    /**
     * Takes effect only in the home popup flow. It first scrolls the content toward the top
     * (NestedScrollView clamps the negative target to the top) and writes the state only when it
     * differs.
     */
    internal fun setSheetState(state:Int) {

        if(!isHomePopupFlow)
            return
        this.findViewById<NestedScrollView>(R.id.trip_rating_nested_scroll).smoothScrollTo(0, -1000)
        if(BottomSheetBehavior.from(this).state!=state)
            BottomSheetBehavior.from(this).state = state
    }

    /**
     * The review box slides in from 300 px to the left over 500 ms, the first time it is visible
     * and lies within the scroll view's bounds. isreviewEditAnimationShown makes this happen only
     * once.
     */
    override fun onScrollChange(v:NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if(findViewById<CardView>(R.id.review_edit_container).visibility==View.VISIBLE && !isreviewEditAnimationShown) {
            val scrollBounds = Rect()
            v.getHitRect(scrollBounds)
            if (findViewById<CardView>(R.id.review_edit_container).getLocalVisibleRect(scrollBounds)) {
                isreviewEditAnimationShown = true
                ObjectAnimator
                    .ofFloat(findViewById(R.id.review_edit_container), "translationX", -300f, 0f)
                    .setDuration(500).start()
            }
        }
    }


    /**
     * Presenter callback with the review page for a rating. It stores the rating on rating_text's
     * tag and the identifier for submitFeedback. An ineligible user sees alreadyRatedMessage with
     * the bar locked; an eligible one gets the review box, the sentiment question and the tags.
     */
    override fun ratedTripDetails(ratings: Int, identifier: Identifier, pageDatum: PageDatum, primoFeedback: PrimoFeedback?, isAlreadyRated: Boolean, isUserEligible: Boolean, alreadyRatedMessage: String?) {
        findViewById<RatingView>(R.id.rating_view).setEnabled(true)
        findViewById<TextView>(R.id.ask_rating_text)?.visibility = GONE
        // Picks the sentiment entry. With two or more entries, index 1 is chosen when the first
        // entry's ID is 0 and the rating is above the negative limit, or when that ID is not 0 and
        // the rating is at or below the limit; otherwise index 0. With limit 3 and first ID 0,
        // rating 4 gives 1 and rating 2 gives 0.
        val idx:Int = if(pageDatum.udfSentiment.size>1&&(if(pageDatum.udfSentiment[0].reviewSentiment.reviewSentimentID==0) ratings>MemCache.getFeatureConfig().feedbackMaxNegativeRatingLimit else ratings<=MemCache.getFeatureConfig().feedbackMaxNegativeRatingLimit))
            1
        else
            0
        findViewById<ImageView>(R.id.sentiment_image).visibility = View.INVISIBLE
        // The rating travels to submitFeedback on this tag. For rating 4 with short message
        // "Good", the text reads "4 - Good".
        findViewById<TextView>(R.id.rating_text).text=""+ratings+" - "+pageDatum.ratingShortMessage
        findViewById<TextView>(R.id.rating_text).tag=ratings
        if (!isUserEligible) {
            findViewById<RatingView>(R.id.rating_view).rating = ratings.toFloat()
            findViewById<RatingView>(R.id.rating_view).setEnabled(false)
            showResultMessage(alreadyRatedMessage)
            return
        } else {
            findViewById<RatingView>(R.id.rating_view).rating = ratings.toFloat()
        }
        reviewSubmitButton.visibility = View.VISIBLE
        findViewById<CardView>(R.id.review_edit_container).visibility = View.VISIBLE
        findViewById<TextView>(R.id.question_text).text=pageDatum.udfSentiment[idx].reviewSentiment.reviewSentimentDetailedMessage
        findViewById<EditText>(R.id.review_edit).hint= pageDatum.reviewShortMessage



        // Makes the submit button clickable and opaque again, in case an earlier submitFeedback
        // dimmed it.
        reviewSubmitButton.setClickable(true)
        reviewSubmitButton.setAlpha(1f)
        // Registers this view so that onScrollChange can play the review box slide-in.
        findViewById<NestedScrollView>(R.id.trip_rating_nested_scroll).setOnScrollChangeListener(this)
        findViewById<FlowLayout>(R.id.tag_layout).visibility = View.VISIBLE
        // Clearing the old tag views and selectedTags keeps a new rating from carrying tags over
        // from a previous sentiment; the layout's tag holds the chosen sentiment ID.
        findViewById<FlowLayout>(R.id.tag_layout).removeAllViews()
        findViewById<FlowLayout>(R.id.tag_layout).tag = pageDatum.udfSentiment[idx].reviewSentiment.reviewSentimentID
        this@TripRatingSheet.identifier = identifier
        selectedTags.clear()
        if(!disableTags)
        {
            for(tag in pageDatum.udfSentiment[idx].reviewTags)
            {
                // Ratings at or below the negative limit use the red tag layout and higher ones
                // the green. With limit 3, rating 3 is red and rating 4 is green.
                var layoutIdTag:Int = if(ratings<=MemCache.getFeatureConfig().feedbackMaxNegativeRatingLimit) R.layout.feedback_checkbox_review_tag_red else R.layout.feedback_checkbox_review_tag_green
                var itemView = LayoutInflater.from(context).inflate(layoutIdTag, null)
                ( itemView.findViewById<View>(R.id.chkBoxTag) as CheckBoxWithFont).text=tag.reviewTagShortMessage
                ( itemView.findViewById<View>(R.id.chkBoxTag) as CheckBoxWithFont).setTag(tag)
                ( itemView.findViewById<View>(R.id.chkBoxTag) as CheckBoxWithFont).setOnCheckedChangeListener { button, isChecked ->
                    if(isChecked)
                        // Each checkbox carries its review tag object as its tag, so selectedTags
                        // keeps the checked tags in the order they were checked.
                        selectedTags.add(button.tag)
                    else
                        selectedTags.remove(button.tag)

                }
                findViewById<FlowLayout>(R.id.tag_layout).addView(itemView)
            }
        } else {
            findViewById<TextView>(R.id.question_text).gone()
        }

        reviewSubmitButton.setOnClickListener(TripRatingClickListener(this@TripRatingSheet, 0))
        // Primo feedback receives the identifier string, and a null source falls back to
        // "homecard".
        primoFeedbackView.initPrimoFeedback(primoFeedback, source ?: "homecard", identifier.identifier)
    }

    override fun showSnackMessage(msg: String?) {

    }

    override fun hideSnackMessage() {

    }

    override fun showSnackMessage(resId: Int) {

    }

    /**
     * Switches the card to a result state. The message, or a generic error when it is empty,
     * replaces the form; the inputs and tags hide, the submit button goes away, and the skip text
     * becomes close. The submit tag becomes true and the skip tag false, the reverse of their
     * initSheet values, and an error analytics event is sent.
     */
    private fun showResultMessage(msg: String?) {
        var message = if(TextUtils.isEmpty(msg))  resources.getString(R.string.oops_something_went_wrong) else msg
        findViewById<TextView>(R.id.ask_rating_text).visibility=View.GONE
        findViewById<RatingView>(R.id.rating_view).setEnabled(false)
        findViewById<TextView>(R.id.thank_you_text).visibility = VISIBLE
        findViewById<TextView>(R.id.thank_you_text).text = message
        findViewById<TextView>(R.id.question_text).visibility = View.INVISIBLE
        findViewById<FlowLayout>(R.id.tag_layout).visibility = View.INVISIBLE
        findViewById<View>(R.id.tag_divider).visibility = View.INVISIBLE
        findViewById<View>(R.id.bottom_divider).visibility = View.INVISIBLE
        findViewById<CardView>(R.id.review_edit_container).visibility = View.INVISIBLE

        reviewSubmitButton.visibility = View.GONE
        primoFeedbackView.gone()
        reviewSubmitButton.tag = true
        skipTextView?.text = resources.getString(R.string.close)
        skipTextView?.tag = false
        RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendErrorPopupOrRatingEvent(if(isHomePopupFlow) (if(isFromHomeScreen) UgcFeedbackScreenEvents.Screen.HOME else UgcFeedbackScreenEvents.Screen.MY_TRIPS) else UgcFeedbackScreenEvents.Screen.RATINGS,message!!)


    }

    /**
     * Presenter callback after a post. On success the form becomes the thank-you text, analytics
     * report the bar's rating, the number of checked tags and whether text was written, and the
     * trip's pending rating push is cancelled. On failure a toast shows and every control that
     * submitFeedback disabled is enabled again.
     */
    override fun tripReviewPosted(rating: Int, message: String?, isPosted: Boolean, isReviewEnabled: Boolean, isShareBtnEnabled: Boolean, isUgcReviewCardEnabled: Boolean, reviewMessage: String, identifier: Identifier?, noTags: Boolean) {
        val displayMessage = if(TextUtils.isEmpty(message))  resources.getString(R.string.oops_something_went_wrong) else message
        if(isPosted) {
            val editable=findViewById<EditText>(R.id.review_edit).text
            val reviewMsg=editable.length>0
            var tagsSelected = 0
            var v= findViewById<ViewGroup>(R.id.tag_layout)
            // Counts checked boxes from the views rather than from selectedTags. With no children,
            // the range 0..-1 is empty and the count stays 0.
            for(i in 0..v.childCount-1)
            {
                if(( v.getChildAt(i).findViewById<View>(R.id.chkBoxTag) as CheckBoxWithFont).isChecked)
                    tagsSelected++
            }

            findViewById<TextView>(R.id.ask_rating_text).visibility=View.GONE
            findViewById<TextView>(R.id.thank_you_text).visibility = VISIBLE
            findViewById<TextView>(R.id.thank_you_text).text = displayMessage
            findViewById<TextView>(R.id.question_text).visibility = View.INVISIBLE
            findViewById<FlowLayout>(R.id.tag_layout).visibility = View.INVISIBLE
            findViewById<View>(R.id.tag_divider).visibility = View.INVISIBLE
            findViewById<View>(R.id.bottom_divider).visibility = View.INVISIBLE
            findViewById<CardView>(R.id.review_edit_container).visibility = View.INVISIBLE

            reviewSubmitButton.visibility = View.GONE
            primoFeedbackView.gone()
            reviewSubmitButton.tag = true
            skipTextView?.text = resources.getString(R.string.close)
            skipTextView?.tag = false

            if (isSecondPush) {
                RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendSubmitPopupOrRatingEventSecondPush((findViewById<RatingView>(R.id.rating_view).rating).toInt(), tagsSelected, reviewMsg)
            } else {
                RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendSubmitPopupOrRatingEvent((if (isHomePopupFlow) (if (isFromHomeScreen) UgcFeedbackScreenEvents.Screen.HOME else UgcFeedbackScreenEvents.Screen.MY_TRIPS) else UgcFeedbackScreenEvents.Screen.RATINGS), (findViewById<RatingView>(R.id.rating_view).rating).toInt(), tagsSelected, reviewMsg)
            }
            // With none of the three thank-you features enabled, the ratings prompt may show right
            // away; otherwise the thank-you fragment is placed and the prompt waits 3000 ms.
            if (!isReviewEnabled && !isShareBtnEnabled && !isUgcReviewCardEnabled) {
                maybeShowRatingsPrompt(rating, 0, noTags, activity)
            } else {
                val fragment = FeedbackThankYouFragment(this)
                val bundle :Bundle = Bundle()
                bundle.putBoolean("is_review_enabled",isReviewEnabled)
                bundle.putBoolean("is_share_btn_enabled",isShareBtnEnabled)
                bundle.putString("OrderItemUUID",identifier?.identifier)
                bundle.putBoolean("is_ugc_review_card_enabled",isUgcReviewCardEnabled)
                // The review message goes into the bundle only when review is enabled and the
                // message is non-empty.
                if (isReviewEnabled && (reviewMessage.length) > 0) {
                    bundle.putString("review_message", reviewMessage)
                }
                fragment.arguments = bundle
                findViewById<CardView>(R.id.review_edit_container).visibility = View.GONE
                // The fragment is not placed when the activity is finishing, or when a HomeScreen
                // host has already hidden the sheet. commitAllowingStateLoss lets the commit go
                // through even after the activity has saved its state.
                if (this::activity.isInitialized && !activity.isFinishing) {
                    if(activity is HomeScreen && (BottomSheetBehavior.from(this).state==BottomSheetBehavior.STATE_HIDDEN))
                    {
                        //skip showing the fragment.
                    }
                    else {
                        activity.supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.thank_you_container, fragment).commitAllowingStateLoss()

                    }
                }
                maybeShowRatingsPrompt(rating, 3000, noTags, activity)
            }


            // Cancel the pending rating push for this trip.
            if (identifier != null) {
                // Only a non-empty tin cancels the trip's pending rating push.
                val tin = identifier.tin
                if (!tin.isNullOrEmpty()) {
                    LocalUgcPushHelper(App.getContext()).cancelUgcPush(tin)
                }
            }
        }else
        {
            Toast.makeText(context.getApplicationContext(), displayMessage, Toast.LENGTH_SHORT).show()
            reviewSubmitButton.setClickable(true)
            reviewSubmitButton.setAlpha(1f)
            // Restores the submit label in the sheet's language, or from default resources when no
            // language was given.
            var buttonText = if (countryLanguage == null) {
              resources.getString(R.string.submit_text)
            } else {
                Utils.getLocalizedResource(reviewSubmitButton.context,countryLanguage).getString(R.string.submit_text)
            }
            reviewSubmitButton.text=buttonText
            findViewById<RatingView>(R.id.rating_view).setEnabled(true)
            findViewById<EditText>(R.id.review_edit).isEnabled = true
            findViewById<CardView>(R.id.review_edit_container).alpha = 1f
            setTagsEnabled(findViewById<ViewGroup>(R.id.tag_layout),true)
            var screen
                    = if(isHomePopupFlow) (if(isFromHomeScreen) UgcFeedbackScreenEvents.Screen.HOME else UgcFeedbackScreenEvents.Screen.MY_TRIPS) else UgcFeedbackScreenEvents.Screen.RATINGS
            RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendErrorPopupOrRatingEvent(screen,displayMessage!!)

        }
    }

    /**
     * Asks for the app ratings prompt only when the rating is 5, disableTagsFlow is false, the
     * given activity is resumed, Utils.triggerRatingsPrompt returns true and the fragment manager
     * is not destroyed. The DispatchRunnable is posted on the main looper after delay ms, which
     * tripReviewPosted sets to 0 or 3000.
     */
    fun maybeShowRatingsPrompt(
        rating: Int,
        delay: Long,
        disableTagsFlow: Boolean,
        activity: AppCompatActivity
    ) {
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            return
        if(rating == 5 && !disableTagsFlow) {
            val shouldShow=Utils.triggerRatingsPrompt(this.activity)
            if(shouldShow)
            {
                if (!activity.supportFragmentManager.isDestroyed) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        DispatchRunnable(
                            activity,
                            23
                        ), delay
                    )
                }
            }
        }
    }



        /**
         * Presenter callback for a trip that is already rated. Outside the home popup, when a
         * sentiment text or a message exists and the trip is known, the sheet first shows the trip
         * with its rating locked and the "rating - sentiment" text. Every path ends in rateError,
         * with message or a generic fallback.
         */
        override fun tripAlreadyRated(tripDetailsModel: TripDetailsModel?, ratings: Int?, sentimentText: String?, message: String?) {
        val errorMessage = if(TextUtils.isEmpty(message))  resources.getString(R.string.oops_something_went_wrong) else message
        if(!isHomePopupFlow&&(!TextUtils.isEmpty(sentimentText)||!TextUtils.isEmpty(message))) {
            if (tripDetailsModel != null) {
                sessionCountUpdated(tripDetailsModel, false)
                findViewById<ImageView>(R.id.sentiment_image).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.rating_text).text = "" + ratings + " - " + (sentimentText
                    ?: "")
                findViewById<TextView>(R.id.ask_rating_text).visibility = View.GONE
                findViewById<RatingView>(R.id.rating_view).rating = ratings?.toFloat() ?: 0f
                findViewById<RatingView>(R.id.rating_view).setEnabled(false)

            }
            rateError(errorMessage!!)
        }
        else
            rateError(errorMessage!!)
    }


    /**
     * Writes the text back into the review box, leaving it empty when text is empty.
     */
    fun reviewEditDone(text: Editable){
        findViewById<EditText>(R.id.review_edit).setText(if(TextUtils.isEmpty(text)) ""  else text.toString())

    }

    /**
     * Dims and locks the bar, the review box, the tags and the submit button while the post runs,
     * then builds the request. The rating comes from rating_text's tag and the identifier from
     * ratedTripDetails, so this must follow that callback. tripReviewPosted restores the controls
     * if the post fails.
     */
    fun submitFeedback(orderedPostReviewTags: MutableList<PostReviewTag>) {
        RBAnalyticsEventDispatcher.getInstance().getRatingReviewDisplayEvents().sendTransactionIDWhenRatingSubmitted(identifier.identifier,identifier.tin)
        reviewSubmitButton.setClickable(false)
        reviewSubmitButton.setAlpha(0.5f)
        var buttonText= if (countryLanguage == null) {
            resources.getString(R.string.submitting)
        } else {
            Utils.getLocalizedResource(reviewSubmitButton.context,countryLanguage).getString(R.string.submitting)
        }
        reviewSubmitButton.text =buttonText
        findViewById<RatingView>(R.id.rating_view).isEnabled = false
        findViewById<EditText>(R.id.review_edit).isEnabled = false
        findViewById<CardView>(R.id.review_edit_container).alpha = 0.5f
        setTagsEnabled(findViewById<ViewGroup>(R.id.tag_layout),false)
        val postTripRatingModel = PostTripRatingModel()
        postTripRatingModel.identifier = identifier.identifier
        postTripRatingModel.rating = findViewById<TextView>(R.id.rating_text).tag as Int
        postTripRatingModel.textReview = findViewById<EditText>(R.id.review_edit).text.toString()
        postTripRatingModel.postReviewTag = orderedPostReviewTags
        postTripRatingModel.source = source ?: "homecard"
        val utmVal = UtmVal()
        utmVal.utmMedium = utmMedium ?: ""
        // The campaign value is fixed, and a null utmMedium falls back to an empty string.
        utmVal.utmCampaign = "ratingCommunication"
        postTripRatingModel.utmVal = utmVal
        if(postTripRatingModel.rating==5)
        {
            identifier=identifier
            storedPostTripRatingModel = postTripRatingModel
        }
        postTripRatingModel.gaVisitorId = App.getGoogleAdvId()
        postTripRatingModel.primoResponse = primoFeedbackView.getPrimoResponse()
        val ugcHeader = ugcHeaders?:UgcHeaders()
        // onReviewSubmit passes true in this last argument when it resends the stored model.
        tripRatingPresenter.postTripReview(ugcHeader, identifier, postTripRatingModel, this,false )
    }

    /**
     * FeedbackInterface callback with a written review. It resends the stored 5-star model with
     * that text and a refreshed visitor id, so it depends on submitFeedback having stored a model
     * first.
     */
    override fun onReviewSubmit(review: String) {
        storedPostTripRatingModel.textReview = review
        storedPostTripRatingModel.gaVisitorId = App.getGoogleAdvId()
        val uGcHeaders = ugcHeaders?:UgcHeaders()
        tripRatingPresenter.postTripReview(uGcHeaders, identifier, storedPostTripRatingModel, this,true )
        RBAnalyticsEventDispatcher.getInstance().getRatingReviewDisplayEvents().sendTransactionIDWhenRatingSubmitted(identifier.identifier,identifier.tin)
    }

    /**
     * Insertion-ordered set of the review tag objects currently checked; ratedTripDetails clears
     * it each time it rebuilds the tags.
     */
    private val selectedTags:LinkedHashSet<Any> = LinkedHashSet()

    @Inject
    lateinit var tripRatingPresenter: TripRatingPresenter

    /**
     * Set once the review box slide-in has played; nothing in this class resets it.
     */
    var isreviewEditAnimationShown: Boolean = false


    companion object{
        /**
         * Every child of vg must contain a chkBoxTag checkbox. Disabled children fade to half
         * opacity and enabled ones return to full.
         */
        fun  setTagsEnabled(vg:ViewGroup,enable:Boolean)
        {
            for(i in  0..vg.childCount-1)
            {
                vg.getChildAt(i).findViewById<CheckBoxWithFont>(R.id.chkBoxTag).isEnabled = enable
                vg.getChildAt(i).alpha= if(enable) 1f else 0.5f
            }
        }

        /**
         * Colours the first occurrence of matchString red. For text "Trip with Blue Line" and
         * match "Blue Line", the span runs from 10 to 19. An empty match gives an empty span at 0,
         * and no match returns the text unstyled.
         */
        fun highlightMatch(text:String,matchString:String):SpannableString
        {
            var sp= SpannableString(text)
            if(text.contains(matchString))
                sp.setSpan(ForegroundColorSpan(Color.RED), text.indexOf(matchString), text.indexOf(matchString)+matchString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                     return  sp
        }
    }
}
