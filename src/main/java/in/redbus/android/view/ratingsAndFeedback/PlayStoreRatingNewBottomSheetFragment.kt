/*
 * Shows a bottom sheet that asks the user for a star rating and an optional review. Low ratings
 * raise a feedback dialog. Higher ratings send the rating to the server, and may count down to
 * opening the Play Store. Arguments are read in onCreate, the views and rating listener are wired
 * in onViewCreated, and fallbackState, set by showFallbackView, decides what the rate and close
 * buttons do. The rating, review text, title and utm fields feed both submitRating and the
 * analytics events, and those events are skipped when fromCommonHome is true. One countdown timer
 * is shared by showFallbackView, which starts it, and by onClick and onPause, which cancel it.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.playStoreRatingsData.RatingsResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.home.events.HomePageEventsRDL
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.PlayStoreRatingViewBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class PlayStoreRatingNewBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Exposed as a plain Java field. When true, onViewCreated skips the star widget and goes
     * straight to the Play Store countdown.
     */
    @JvmField
    var directPlayStore: Boolean = false
    /**
     * Whole-star value from the rating bar, truncated, so 3.5 stars is stored as 3. It stays 0
     * until the bar changes and is sent as-is by submitRating.
     */
    var rating: Int = 0
    /**
     * Set in onCreateView. Every view access, including those from the timer and the rating
     * listener, assumes it has already been inflated.
     */
    lateinit var binding: PlayStoreRatingViewBinding
    /**
     * Assigned only when arguments exist, and onViewCreated reads it at once, so the fragment must
     * be created with arguments, as newInstance does.
     */
    lateinit var title: String
    /**
     * Read from common config in onViewCreated with 3 as the fallback, then multiplied by 1000 and
     * used as the timer length in milliseconds.
     */
    var delayInMins =0
    var prompted = false
    /**
     * Held in a field so onPause and the button handlers can cancel a running redirect countdown.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * When true, every RBAnalyticsEventDispatcher event in this class is suppressed, while
     * HomePageEventsRDL events are still sent. newInstance does not set this key, so it is false
     * unless the caller supplies its own arguments.
     */
    var fromCommonHome = false
    private var utmCampaign = ""
    private var utmMedium = ""
    private val FIRST_STEP = 1
    private val SECOND_STEP = 2
    private val THIRD_STEP = 3
    /**
     * Current stage of the flow. It starts at FIRST_STEP, showFallbackView moves it to THIRD_STEP,
     * and onClick branches on it for both buttons.
     */
    var fallbackState = FIRST_STEP

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeV2

    /**
     * Needs both a context and a created view, so it may only run between onViewCreated and view
     * destruction. showFallbackView calls it to close any keyboard left open from typing a review.
     */
    fun hideKeyboard() {
        val imm: InputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // Keys must match those written by newInstance, including the spaced key for
        // directPlayStore. Missing utm strings fall back to empty and missing booleans to false.
        if (arguments != null) {
            title = requireArguments().getString("title").toString()
            utmCampaign = requireArguments().getString("utmCampaign")?:""
            utmMedium = arguments?.getString("utmMedium")?:""
            directPlayStore = arguments?.getBoolean("direct Play store") ?: false
            fromCommonHome = arguments?.getBoolean("fromCommonHome") ?: false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayStoreRatingViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown so the Play Store is not opened while the sheet is paused.
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delayInMins = MemCache.getCommonConfig()?.playStoreRating?.delayInMins ?: 3
        // Direct mode hides the star widget and title and starts the countdown immediately.
        // Otherwise only the star and review layout is shown.
        if(directPlayStore) {
            binding.ratingAndReviewLayout.gone()
            binding.ratingTitle.gone()
            binding.fallbackLayout.visible()
            showFallbackView()
        } else {
            binding.fallbackLayout.gone()
            binding.ratingAndReviewLayout.visible()
        }
        // image is a getter, so each read builds a new listener; it is read once here.
        binding.ratingsBar.onRatingBarChangeListener = image
        binding.btnBsClose.setOnClickListener { onClick(it) }
        binding.btnRateNow.setOnClickListener { onClick(it) }
        HomePageEventsRDL.nativeRatingPopupDisplayed(title)
        if (!fromCommonHome) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                "Native Popup Displayed" + "_" + title,
                "Star Rating Widget"
            )
        }
        // Records the display time through the V2 setter, separately from the non-V2 timestamp
        // written after a rating or a redirect.
        SharedPreferenceManager.setLastUserAppRatedTimeInNanoSecondsV2()
    }

    /**
     * Moves to THIRD_STEP, submits the current rating, switches to the Play Store layout and
     * starts a countdown whose finish opens the Play Store and dismisses the sheet. It is called
     * directly in direct mode, where rating is still 0, and from the rating listener for 4 or 5
     * stars without a review.
     */
    fun showFallbackView() {
        fallbackState = THIRD_STEP
        activity?.apply {
            // Submission is skipped if the host activity is gone or its fragment manager is
            // destroyed.
            if( supportFragmentManager != null && !supportFragmentManager.isDestroyed) {
                submitRating()
            }
        }
        binding.ratingAndReviewLayout.gone()
        binding.ratingTitle.gone()
        binding.fallbackLayout.visible()
        binding.fallbackImg1.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_google_play,
                null
            )
        )
        binding.feedbackTitle1.text = getString(R.string.new_ratings_msg_1)
        binding.feedbackTitle2.text = getString(R.string.feedback_title_2)
        binding.feedbackTitle2.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_green_custom_rounded_corner,
            null
        )
        hideKeyboard()
        val instance: PlayStoreRatingNewBottomSheetFragment = this
        var tickCount = 0
        // With the default delayInMins of 3 this is 3000 ms, giving about three one-second ticks
        // before onFinish.
        countDownTimer = object : CountDownTimer((delayInMins*1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer can outlive the view, so its callbacks check isAdded before touching
                // binding or resources.
                if (instance.isAdded) {
                    // Shows whole seconds left, so 2999 ms remaining displays as 2.
                    binding.redirectionView.text = getString(R.string.Play_store_redirection, millisUntilFinished / 1000)
                    tickCount++
                }
            }

            override fun onFinish() {
                if (instance.isAdded) {
                    val activity: FragmentActivity? = instance.activity
                    SharedPreferenceManager.setLastUserAppRatedTimeInNanoSeconds()
                    // Skips opening the store when the activity is gone or its fragment manager is
                    // destroyed, but still records the tracking events and dismisses.
                    if (null != activity && activity.supportFragmentManager != null && !activity.supportFragmentManager.isDestroyed ) {
                        Utils.openPlayStore(activity)
                    }
                    ET.trackPlayStoreRating()
                    HomePageEventsRDL.playstoreRedirect(title)
                    if (!fromCommonHome) {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                            "PlayStore Auto-redirect" + "_" + title,
                            "redirected"
                        )
                    }
                    instance.dismiss()
                }
                instance.dismiss()
            }
        }
        (countDownTimer as CountDownTimer).start()
        trackStarRatingClick()
    }


    /**
     * Builds the rating bar listener. Below 4 stars it shows a feedback dialog whose text comes
     * from config when the variant is variant1 with a non-empty snsMessage. At 4 or 5 stars with
     * an empty review it moves to the Play Store countdown; with a review it submits the rating
     * and shows a thank-you dialog. It then sets the matching title text and stamps the rated
     * time. Nothing happens when the fragment is not attached to an AppCompatActivity.
     */
    private val image: RatingBar.OnRatingBarChangeListener
        get() = RatingBar.OnRatingBarChangeListener { _: RatingBar?, v: Float, _: Boolean ->
            rating = v.toInt()
            (activity as AppCompatActivity?)?.also {
                // Any value below 4, including 0, takes this branch.
                if(rating<4){
                    var title = ""
                    var message = ""
                    var positiveBtnText = ""

                    if(MemCache.getCommonConfig()?.playStoreRating?.variant=="variant1" && !MemCache.getCommonConfig()?.playStoreRating?.snsMessage.isNullOrEmpty()) {
                        title = "Unsatisfied with our Service"
                        message = MemCache.getCommonConfig()?.playStoreRating?.snsMessage.toString()
                        positiveBtnText = "Allow SnS"
                    }
                    else {
                        title = "Sorry :("
                        message = "Please do let us know the trouble you faced while booking your bus ticket."
                        positiveBtnText = "Submit"
                    }
                    showAlertDialog(it,Builder()
                        .setDialogId(FEEDBACK_DIALOG_ID)
                        .setDialogTitle(title)
                        .setDialogMsg(message)
                        .setDialogNegativeText("Ok")
                        .setDialogPositiveText(positiveBtnText)
                        .setCancellable(false)
                        .create()
                    )
                    GlobalData.fromBookedHome = true
                    GlobalData.isRatingDialogShown = true
                }
                else {
                    // Here rating is 4 or 5, so the last branch is reached only when a review was
                    // typed.
                    val reviewText = binding.reviewTextView.text.trim()
                    if(rating == 4 && reviewText.isEmpty() ){
                        showFallbackView()
                    }else if(rating == 5 && reviewText.isEmpty()) {
                        showFallbackView()
                    } else if(rating == 5 || reviewText.isNotEmpty()) {
                        submitRating()
                        showAlertDialog(it,Builder()
                            .setDialogId(STORE_FEEDBACK_DIALOG_ID)
                            .setDialogTitle("Your feedback has been submitted")
                            .setDialogMsg("Thank you for helping us serve you better!")
                            .setDialogInvertButtonNeutral("Ok")
                            .setCancellable(false)
                            .create()
                        )
                        GlobalData.isReviewSubmitted = true
                    }
                    trackStarRatingClick()
                }

                // There is no branch for 0, so the previous text stays.
                when (rating) {
                    1 -> binding.ratingTextView.text =
                        getString(R.string.rating_title_1)

                    2 -> binding.ratingTextView.text =
                        getString(R.string.rating_title_2)

                    3 -> binding.ratingTextView.text =
                        getString(R.string.rating_title_3)

                    4  -> binding.ratingTextView.text =
                        getString(R.string.rating_title_4)

                    5 -> binding.ratingTextView.text =
                        getString(R.string.rating_title_5)
                }

                // Stamped on every rating change, whichever branch ran.
                SharedPreferenceManager.setLastUserAppRatedTimeInNanoSeconds()
            }
        }


    /**
     * Sends the current star count together with the sheet title.
     */
    fun trackStarRatingClick() {
        if (!fromCommonHome) {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                "Star Rating Clicked" + "_" + title,
                "$rating Stars"
            )
        }
    }

    /**
     * Handles both buttons by view id, and what each one does depends on fallbackState.
     */
    private fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btnRateNow -> {
                // In the first step the rate button turns the sheet into the unhappy-user view. It
                // then shows an SnS dialog asking to allow a call back, using the configured
                // message for variant1 or the built-in text otherwise.
                if (fallbackState == FIRST_STEP) {
                    binding.ratingTitle.gone()
                    binding.fallbackImg1.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_sad,
                            null
                        )
                    )
                    binding.feedbackTitle1.text = getString(R.string.new_ratings_msg_2)
                    binding.feedbackTitle2.text = getString(R.string.give_feedback)
                    binding.feedbackTitle2.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.bg_blue_custom_rounded_corner,
                        null
                    )
                    binding.fallbackLayout.visible()
                    binding.ratingAndReviewLayout.visible()

                    val snsMessage = "We are very sorry for the inconvenience caused. " +
                            "In order to avoid and such issues please share the details, " +
                            "and allow us to connect back with you on a call. " +
                            "We promise a speedy solution for you."
                    val alertDialog =
                        Builder()
                            .setDialogId(FEEDBACK_DIALOG_ID)
                            .setDialogTitle("Unsatisfied with our Service")
                            .setDialogMsg(
                                if(MemCache.getCommonConfig()?.playStoreRating?.variant == "variant1"
                                    && !MemCache.getCommonConfig()?.playStoreRating?.snsMessage.isNullOrEmpty()) MemCache.getCommonConfig()?.playStoreRating?.snsMessage.toString() else snsMessage
                            )
                            .setDialogNegativeText("Ok")
                            .setDialogPositiveText("Allow SnS")
                            .setCancellable(false)
                            .create()
                    showAlertDialog(alertDialog)
                    GlobalData.fromBookedHome = true
                    GlobalData.isRatingDialogShown = true
                    SharedPreferenceManager.setLastUserAppRatedTimeInNanoSeconds()
                } else if (fallbackState == SECOND_STEP) {
                    submitRating()
                    countDownTimer?.cancel()
                    Utils.openPlayStore(requireActivity())
                    ET.trackPlayStoreRating()
                    HomePageEventsRDL.playstoreRedirect(title)
                    if (!fromCommonHome) {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                            "PlayStore Redirect" + "_" + title,
                            "Redirected"
                        )
                    }
                    dismiss()
                } else if (fallbackState == THIRD_STEP) {
                    submitRating()
                    countDownTimer?.cancel()
                    Utils.openPlayStore(requireActivity())
                    ET.trackPlayStoreRating()
                    HomePageEventsRDL.playstoreRedirect(title)
                    if (!fromCommonHome) {
                            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                                "PlayStore Redirect" + "_" + title,
                                "Redirected"
                            )
                    }

                    dismiss()
                }
            }
            R.id.btnBsClose -> {
                // Close sends an abandonment event naming the step, and for the first and third
                // steps the star count, then always dismisses.
                if (fallbackState == FIRST_STEP) {
                    if (!fromCommonHome) {

                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                            "Review Continue Clicked" + "_" + title,
                            "Abandoned due to $rating Stars"
                        )
                    }
                } else if (fallbackState == SECOND_STEP) {
                    if (!fromCommonHome) {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                            "PlayStore Redirect Clicked" + "_" + title,
                            "Abandoned"
                        )
                    }
                } else if (fallbackState == THIRD_STEP) {
                    if (!fromCommonHome) {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRatingFeedbackEvent(
                            "PlayStore Redirect Countdown" + "_" + title,
                            "Abandoned due to $rating Stars"
                        )
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * Posts the current rating, trimmed review, title as source and utm values to the bus feedback
     * endpoint on an IO thread, with results delivered on the main thread. It can run more than
     * once per sheet, for example from showFallbackView and again from the rate button.
     */
    fun submitRating() {
        // Trimmed so a review of only spaces is sent as empty, matching the empty check in the
        // rating listener.
        val feedbackText = binding.reviewTextView.text.trim().toString()

        val request = RequestPOJO.Builder<Any>(
            HTTPRequestMethod.POST,
            NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "CustomerFeedback/v1/UserAppRating"
        )
            .addRequestBody(LinkedHashMap<String, Any>().apply {
                put("Rating", rating)
                put("Review", feedbackText)
                put("Source", title)
                put("utmCampaign", utmCampaign)
                put("utmMedium", utmMedium)
                put("language", "")
                put("feedbackType", "APP")
            })
            .addResponseTypeInstance(RatingsResponse::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            .build() as RequestPOJO<RatingsResponse>
        RbNetworkRxAdapter.getResponseAsSingle(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<RatingsResponse>() {
                override fun onCallSuccess(response: RatingsResponse?) {

                }

                override fun onNoInternet() {

                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {

                }

            }).addToCompositeDisposable(CompositeDisposable())
    }
    companion object {
        /**
         * Builds the fragment with the argument keys onCreate expects. Omitted utm values default
         * to empty and directPlayStore to false.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            title: String,
            utmMedium: String = "",
            utmCampaign: String = "",
            directPlayStore: Boolean = false
        ) =
            PlayStoreRatingNewBottomSheetFragment().apply {
                arguments = bundleOf(
                    "title" to title,
                    "utmMedium" to utmMedium
                ).apply {
                    putString("utmCampaign", utmCampaign)
                    putBoolean("direct Play store", directPlayStore)
                }
            }

        /**
         * Dialog ids passed to showAlertDialog. This one marks the thank-you shown after
         * submission, and FEEDBACK_DIALOG_ID marks the low-rating and SnS prompt.
         */
        const val STORE_FEEDBACK_DIALOG_ID = 1000
        const val FEEDBACK_DIALOG_ID = 1001
    }

}
