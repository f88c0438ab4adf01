/*
 * Shows the trip rating flow, set up from intent extras when the screen is created, when it gets a
 * new intent and after a successful login. handleIntent sets up the rating sheet in one of two
 * ways: from full trip details in the extras, or from only an order item id. It closes the screen
 * when neither is present. The rating sheet and the tag sheet talk through this activity:
 * onProceedToReviewTags opens the tag sheet, and its submit returns through onSubmitDataWithTags
 * to the rating sheet. Leaving the screen passes the card position and order id back to the
 * caller.
 */
package `in`.redbus.android.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.UgcFeedbackScreenEvents
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.databinding.UserFeedbackActivityBinding
import `in`.redbus.android.feedback.network.PostReviewTag
import `in`.redbus.android.feedback.network.ReviewTag
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.root.UgcReviewDialogFragment
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.ratingsAndFeedback.UgcInfoBottomSheet
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.Executors

class UserFeedbackActivity : RedbusActionBarActivity(), UserFeedbackCallback, UgcInfoBottomSheet.ActivityCallback {

    private lateinit var binding: UserFeedbackActivityBinding
    var isFromMyTrips: Boolean = false
    var isFromHome: Boolean = false
    private var orderItemUuid: String? = null
    /**
     * Set once login returns successfully. After that, handleIntent ignores the star count in the
     * extras and starts at 0.
     */
    private var loginRequested = false
    private var reviewDialog: UgcReviewDialogFragment? = null
    /**
     * Typed tag reviews keyed by tag text. The map is replaced when the tag sheet collapses and is
     * handed to the tag sheet again on the next onProceedToReviewTags.
     */
    var reviewData: HashMap<String, String> = HashMap()
    /**
     * Caller's card index, -1 until an intent supplies card_position. Later intents without that
     * extra keep the last value.
     */
    private var cardPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserFeedbackActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleIntent(intent)
    }

    override fun onProceedToReviewTags(orderedReviewTags: LinkedHashSet<ReviewTag>, ratings: Int, reviewSentimentId: Int) {
        val sheet = binding.bottomTagReviewFeedback.tagReviewBottomSheet
        val sheetRoot = binding.tagReviewSheetRoot
        sheet.initTagSheet(sheetRoot, reviewData, orderedReviewTags, ratings, reviewSentimentId, this)
    }

    override fun onSubmitDataWithTags(orderedPostReviewTags: MutableList<PostReviewTag>) {
        val ratingBottomSheet = binding.ratingBottomSheet
        ratingBottomSheet.submitFeedback(orderedPostReviewTags)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.let { handleIntent(it) }

        val executor = Executors.newSingleThreadExecutor()
        Schedulers.from(executor)
    }

    fun handleIntent(intent: Intent) {
        val ugcCountryIso = if (intent.hasExtra("UgcCountryISO")) {
            intent.getStringExtra("UgcCountryISO")
        } else "IND"

        val captLangCode = Utils.getCAPILanguageCode(AppUtils.getAppLanguage())

        isFromMyTrips = if (intent.hasExtra("isFromMyTrips")) intent.getBooleanExtra("isFromMyTrips", false) else false
        isFromHome = if (intent.hasExtra("Home")) intent.getBooleanExtra("Home", false) else false
        // A missing PUSH_TYPE defaults to the first push value, so only an explicit second push
        // counts as a retry.
        val isRetryPush = intent.getIntExtra("PUSH_TYPE", LocalUgcPushHelper.PushType.FIRST_PUSH.value) == LocalUgcPushHelper.PushType.SECOND_PUSH.value

        // A deeplink medium takes precedence. Otherwise a retry push gives secondpush and anything
        // else an empty string.
        val utmMedium = if (intent.hasExtra("UgcUtmMediumForDeeplink")) {
            intent.getStringExtra("UgcUtmMediumForDeeplink")
        } else if(isRetryPush) "secondpush" else ""

        // The first matching rule wins: a deeplink or retry push gives utm, then My Trips, then
        // the home card, then push. For example, a My Trips intent with Home also set and no
        // deeplink yields mytrips.
        val utmTrigger = if (intent.hasExtra("UgcUtmMediumForDeeplink") || isRetryPush) "utm"
        else if (isFromMyTrips) "mytrips" else if (isFromHome) "homecard" else "push"

        cardPosition = if (intent.hasExtra("card_position")) intent.getIntExtra("card_position", cardPosition) else cardPosition
        orderItemUuid = if (intent.hasExtra("OrderItemUUID")) intent.getStringExtra("OrderItemUUID") else null
        // After a login round trip the star count is reset to 0. Values outside 0 to 5, such as 7,
        // are also turned into 0.
        var ratingStar = if (!loginRequested) {
            if (intent.hasExtra("RATING_COUNT")) intent.getIntExtra("RATING_COUNT", 0) else 0
        } else 0
        if(ratingStar < 0 || ratingStar > 5) ratingStar = 0

        val ugcHeaders = Utils.getUgcHeader(ugcCountryIso, captLangCode, App.getLocalNewServerConfigurationMap())
        // The app language code is used only for My Trips entries that have a non-empty code.
        // Other entries take the header language.
        val language = if (isFromMyTrips && !TextUtils.isEmpty(captLangCode)) captLangCode else ugcHeaders.language

        title = getString(R.string.feedback)

        val disableTags = intent.getBooleanExtra("DISABLE_TAGS", false)
        val isReRatingFlow = intent.getBooleanExtra("RE_RATING_FLOW", false)
        val sheet = binding.bottomTagReviewFeedback.tagReviewBottomSheet
        // The tag sheet starts hidden on every call, whichever setup follows.
        val sheetRoot = binding.tagReviewSheetRoot.also { sheet.hideSheet(it) }

        // Trip details in the extras, as written by buildIntent, take precedence over the order
        // item id setup.
        if (intent.hasExtra("ServiceProviderName"))
        {
            val tripDetailsModel = TripDetailsModel()
            tripDetailsModel.busOperator = intent.getStringExtra("ServiceProviderName")
            tripDetailsModel.destination = intent.getStringExtra("Destination")
            // Doj has to use the same date pattern that buildIntent formats with.
            tripDetailsModel.journeyDate = Date(DateUtils.getDateAsLong(intent.getStringExtra("Doj"), DateUtils.SDF_YYYY_MM_DD_HH_MM_SS))
            tripDetailsModel.orderItemUUID = orderItemUuid
            tripDetailsModel.source = intent.getStringExtra("Source")
            tripDetailsModel.tin = intent.getStringExtra("Tin")

            //Cancel the pending ugc notification for this trip.
            LocalUgcPushHelper(App.getContext()).cancelUgcPush(tripDetailsModel.tin.toString())

            binding.ratingBottomSheet.initSheet(ugcHeaders, tripDetailsModel, ratingStar, this, utmTrigger, utmMedium.toString(), language, this, isRetryPush)
            // Posting to the main looper defers this hide until the current main-thread work,
            // including initSheet, has finished.
            Handler(Looper.getMainLooper()).post {
                sheet.hideSheet(sheetRoot)
            }

        }else
        {
            val orderItemUUID = orderItemUuid
            // Without trip details, a non-empty order item id is required. Otherwise the screen
            // finishes and goes home.
            if(!orderItemUUID.isNullOrEmpty())
            {
                binding.ratingBottomSheet.initSheet(ugcHeaders, ratingStar, orderItemUUID, this, utmTrigger, utmMedium.toString(), language, this, disableTags, isReRatingFlow)
            }else
            {
                this.closeScreen()
            }
        }
    }

    override fun openReviewDialog(hintText: String, actualText: String, countryLanguage: String) {
        // A visible earlier dialog is dismissed before its reference is replaced, so only one
        // review dialog is shown at a time.
        if (reviewDialog?.isVisible == true) reviewDialog?.dismiss()
        reviewDialog = UgcReviewDialogFragment()
        val bundle = bundleOf("hint" to hintText, "text" to actualText)
        bundle.putString("language", countryLanguage)
        reviewDialog?.arguments = bundle
        reviewDialog?.setCallback(this)
        reviewDialog?.show(supportFragmentManager, "ugc")
    }

    override fun onTextEdited(text: Editable) {
        binding.ratingBottomSheet.reviewEditDone(text)
    }

    /**
     * The login result comes back to onActivityResult under LOGIN_REQUEST_CODE.
     */
    override fun openLogin() {
        val loginIntent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(App.getContext())
        loginIntent.putExtra("showFullScreenLogin", false)
        startActivityForResult(loginIntent, LOGIN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login re-runs setup on the activity's current intent, with
        // loginRequested set. A cancelled login leaves the screen as it is.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            this.loginRequested = true
            handleIntent(intent)
        }
    }

    override fun closeScreen() {
        finish()
        navigateToHome()
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it. Screens not opened from My Trips also go to home.
        setActivityResult(cardPosition, orderItemUuid)
        super.onBackPressed()
        if (!isFromMyTrips) navigateToHome()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up from My Trips sets the result and calls the inherited back handling directly, leaving
        // out the home navigation in this class's onBackPressed. Up from any other entry closes
        // the screen without setting a result.
        if (item.itemId == android.R.id.home) {
            if (!isFromMyTrips) this.closeScreen()
            else {
                setActivityResult(cardPosition, orderItemUuid)
                super.onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBottomSheetCollapse(userReview: HashMap<String, String>) {
        reviewData = userReview
    }

    fun navigateToHome() {
        val intent = Intent(this, Navigator.getHomeScreenClass())
        // CLEAR_TOP reuses a home screen already in the task and drops the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        (binding.reviewSubmit.tag)?.let {
            if (it as Boolean == false) RBAnalyticsEventDispatcher.getInstance().getUgcFeedbackScreenEvents().sendSkipPopupOrRatingEvent(UgcFeedbackScreenEvents.Screen.RATINGS)
        }
    }
    fun setActivityResult(cardPosition: Int, orderItemUUID: String?) {
        // Without an order item id no result is set, so the caller gets the default cancelled
        // result.
        if (orderItemUUID.isNullOrEmpty()) return
        val intent = Intent()
        intent.putExtra("OrderItemUUID", orderItemUUID)
        intent.putExtra("card_position", cardPosition)
        setResult(RESULT_OK, intent)
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 101
        const val FEEDBACK_REQUEST_CODE = 103

        /**
         * Opens the rating for this trip with the extras handleIntent reads for intent trip details
         * (the home rating sheet's call).
         */
        fun buildIntent(context: Context?, tripDetailsModel: TripDetailsModel): Intent =
            Intent(context, UserFeedbackActivity::class.java)
                .putExtra("OrderItemUUID", tripDetailsModel.orderItemUUID)
                .putExtra("Tin", tripDetailsModel.tin)
                .putExtra("ServiceProviderName", tripDetailsModel.busOperator)
                .putExtra("Source", tripDetailsModel.source)
                .putExtra("Destination", tripDetailsModel.destination)
                .putExtra("Doj", tripDetailsModel.journeyDate?.let { DateUtils.SDF_YYYY_MM_DD_HH_MM_SS.format(it) })
                .putExtra("UgcCountryISO", AppUtils.appCountryISO)
                .putExtra("UgcCountryLanguage", AppUtils.appLanguage)
                .putExtra("Home", true)
    }
}
