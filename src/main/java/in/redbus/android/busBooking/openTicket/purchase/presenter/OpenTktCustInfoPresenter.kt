/*
 * Drives the customer-details screen for buying an open ticket: it fetches data for the chosen
 * source, destination and journey date, then pushes the results into the view. `init()` starts
 * three independent requests at once (passenger-field attributes, testimonials/FAQ, and boarding
 * points). On success, the boarding-point request chains into a route-details request for the
 * default boarding point. Each result is kept in presenter fields that the view later reads
 * through the getters, which return null or an empty list until the matching response has arrived.
 * All subscriptions share one `CompositeDisposable`, so `cancelRequest()` stops every pending call
 * together.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.presenter

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktBusFeaturesMeta
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktBusFeaturesMetaRequest
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktCustInfoNetworkManager
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktIntroDetails
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktMPaxAttribute
import `in`.redbus.android.busBooking.openTicket.purchase.view.IOpenTktCustInfoListener
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBPResponse
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Passenger
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

/**
 * Every screen change goes through `view`; the presenter reads route ids, names and the journey
 * date from it rather than holding its own copies.
 */
class OpenTktCustInfoPresenter(var view: IOpenTktCustInfoListener) : IOpenTktCustInfoPresenter {

    /**
     * Set only by a successful testimonials response and read only after that assignment.
     */
    private lateinit var custInfoBusFeaturesMeta: OpenTktBusFeaturesMeta
    /**
     * Reading this through `getBoardingPointDetails()` before `setBoardingPointDetails()` or a
     * successful boarding-point response throws, because the property is `lateinit`.
     */
    private lateinit var boardingPoint: OpenTktBPResponse
    /**
     * Starts null and stays null until a route-details response arrives.
     */
    private var openTktIntroDetails: OpenTktIntroDetails? = null

    @Inject
    lateinit var openTktCustInfoNetworkManager: OpenTktCustInfoNetworkManager

    /**
     * May never be set if the attribute request fails, so every reader first checks
     * `::mPaxAttribute.isInitialized`.
     */
    private lateinit var mPaxAttribute: OpenTktMPaxAttribute

    /**
     * Lazy, so the container exists only once the first request adds its subscription.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Holds the last popular boarding point from a response until the view replaces it through
     * `setSelectedBoardingPointDetails()`.
     */
    private var userSelectedOpenTktBoardingPoint: OpenTktBoardingPoint? = null

    /**
     * Runs at construction, so `openTktCustInfoNetworkManager` is injected before `init()` or any
     * request uses it.
     */
    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Order matters only for the view setup calls; the three network calls that follow run
     * concurrently, and each hides the progress bar on its own completion.
     */
    override fun init() {
        view.hideActionBar()
        view.showProgressBar()
        view.initSwipeUpBottomSheet()
        view.sendCustInfoScreenLaunchEvent()
        view.whatsAppCheckBoxListener()
        getOpenTicketMpaxAttribute()
        getTestimonialsAndFAQ()
        getAllBoardingPointsForSelectedRoutes()
    }

    override fun setBoardingPointDetails(bpList: OpenTktBPResponse) {
        this.boardingPoint = bpList
    }

    override fun getBoardingPointDetails(): OpenTktBPResponse {
        return boardingPoint
    }

    /**
     * Loads boarding points for the route and date, picks a default, and on success continues to
     * `getOpenTicketDetailsForSelectedRoutes()` with that point's `locationId`. It is also re-run
     * by `updateLatestDataToView()` after the user changes data.
     */
    private fun getAllBoardingPointsForSelectedRoutes() {
        // Guards against showing the progress bar twice when another request already shows it.
        if (!view.progressBarVisibilityState()) {
            view.showProgressBar()
        }
        if (view.getBottomSheetState()) {
            view.showSwipeUpProgressBar()
        }
        val srcId = view.getSourceId()
        val dstId = view.getDestinationId()
        val dOj = view.getDateOfJourney().getDateOfJourney(11)

        // Work runs on the IO scheduler and callbacks on the main thread, so the view can be
        // touched directly inside the observer.
        openTktCustInfoNetworkManager.getAllBoardingPointsForSelectedRoutes(srcId, dstId, dOj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OpenTktBPResponse>() {
                    // On any failure the boarding-point section is hidden and every progress
                    // indicator is cleared, so the screen does not stay in a loading state.
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        view.hideBoardingPointView()
                        view.hideProgressBar()
                        view.hideSwipeUpProgressBar()
                    }

                    override fun onNoInternet() {
                        view.hideBoardingPointView()
                        view.hideProgressBar()
                        view.hideSwipeUpProgressBar()
                    }

                    override fun onCallSuccess(response: OpenTktBPResponse?) {
                        // A response with a null or empty list counts as no boarding points, just
                        // like a failure.
                        if (response != null && !response.getOpenTktBoardingPoint().isNullOrEmpty()) {
                            boardingPoint = response
                            userSelectedOpenTktBoardingPoint = getDefaultBoardingPoint()
                            // With no popular point, or a popular point with a null `locationId`,
                            // the Elvis branch just hides the progress bar and no route-details
                            // request is made.
                            userSelectedOpenTktBoardingPoint?.locationId?.let { locationId ->
                                view.updateBoardingPointName()
                                setViaRoute()
                                view.getBoardingPointDistance()
                                getOpenTicketDetailsForSelectedRoutes(locationId.toString())
                            } ?: view.hideProgressBar()
                        } else {
                            view.hideBoardingPointView()
                            view.hideProgressBar()
                        }

                        // Runs in both branches, so the swipe-up indicator is cleared even when
                        // the main progress bar is left for the chained request to hide.
                        view.hideSwipeUpProgressBar()
                    }

                }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Scans the whole list and keeps overwriting, so with several popular points the last one
     * wins; if none is popular, it returns null.
     */
    private fun getDefaultBoardingPoint(): OpenTktBoardingPoint? {
        var defaultBp: OpenTktBoardingPoint?= null
        boardingPoint.getOpenTktBoardingPoint()?.forEach {
            if (it.isPopular()) {
                defaultBp = it
            }
        }
        return defaultBp
    }

    override fun getSelectedBoardingPointDetails(): OpenTktBoardingPoint? {
        return userSelectedOpenTktBoardingPoint
    }

    override fun setSelectedBoardingPointDetails(bpItem: OpenTktBoardingPoint) {
        this.userSelectedOpenTktBoardingPoint = bpItem
    }

    /**
     * Public entry used when the user picks another boarding point; the id is the point's location
     * id as a string.
     */
    override fun fetchOpenTicketDetailsForSelectedRoutes(id: String) {
        getOpenTicketDetailsForSelectedRoutes(id)
    }

    /**
     * `toInt()` throws on non-numeric ids, so this request needs numeric source and destination
     * ids. Failures are ignored, so the FAQ and testimonials section simply never appears.
     */
    private fun getTestimonialsAndFAQ() {
        val srcId: Int = view.getSourceId().toInt()
        val dstId: Int = view.getDestinationId().toInt()

        openTktCustInfoNetworkManager.getOpenTktTestimonialsDetails(OpenTktBusFeaturesMetaRequest(2, srcId, dstId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OpenTktBusFeaturesMeta>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        // do nothing
                    }

                    override fun onNoInternet() {
                        // do nothing
                    }

                    // A null body is treated like a failure: nothing is stored and the view is not
                    // updated.
                    override fun onCallSuccess(response: OpenTktBusFeaturesMeta?) {
                        response?.let {
                            custInfoBusFeaturesMeta = it
                            updateTestimonialsAndFaq()
                        }
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Fetches fares and bus counts for one boarding point. On success it stores them, then redraws
     * the frequency view and the swipe-up title.
     */
    fun getOpenTicketDetailsForSelectedRoutes(bpId: String) {
        if (!view.progressBarVisibilityState()) {
            view.showProgressBar()
        }

        val srcId = view.getSourceId()
        val dstId = view.getDestinationId()
        val dOj = view.getDateOfJourney().getDateOfJourney(11)

        openTktCustInfoNetworkManager.getOpenTktDetailsForSelectedRoutes(srcId, dstId, bpId, dOj)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OpenTktIntroDetails>() {
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        view.hideProgressBar()
                        view.hideSwipeUpProgressBar()
                    }

                    override fun onNoInternet() {
                        view.hideProgressBar()
                        view.hideSwipeUpProgressBar()
                    }

                    // If the response is null, nothing inside the `let` runs, so neither progress
                    // indicator is hidden on that path.
                    override fun onCallSuccess(response: OpenTktIntroDetails?) {
                        response?.let {
                            openTktIntroDetails = it

                            // Field copying runs after `openTktIntroDetails` has been assigned, so
                            // `getOpenTktIntroDetails()` inside it already returns this response.
                            processAndSaveOpenTicketDetails(it)
                            updateBusFrequency()
                            // Shows and then hides the main progress bar itself, so the
                            // `hideProgressBar()` that follows is a second hide.
                            updateSwipeUpRouteNames(it.busCount)

                            view.hideProgressBar()
                            view.hideSwipeUpProgressBar()
                        }
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Builds the date label from the today/tomorrow prefix and the reformatted journey date; for
     * example, a journey today would give the localized "Today, " text followed by the date.
     */
    private fun setViaRoute() {
        val doj = App.getContext().getString(R.string.doj_label,
                prefix(),
                DateUtils.formatDate(view.getDateOfJourney().getDateOfJourney(2),
                        DateUtils.SDF_DD_MMM_YYY, DateUtils.SDF_DD_MMM_YYY_WITH_SPACE))
        view.updateDOJLabel(doj)
    }

    private fun updateBusFrequency() {
        view.constructBusFrequencyView(
                view.getSourceName(),
                view.getDestinationName()
        )
    }

    /**
     * Builds the swipe-up title from shortened city names and a pluralized bus count.
     */
    private fun updateSwipeUpRouteNames(busCount: Int) {
        view.showProgressBar()
        // Keeps only the text before the first "(", then before the first ","; for example,
        // "Alpha, North" becomes "Alpha", and "Beta (Central)" becomes "Beta " with its trailing
        // space kept.
        val srcNameArray = view.getSourceName().substringBefore("(").substringBefore(',')
        val dstNameArray = view.getDestinationName().substringBefore("(").substringBefore(',')
        // `busCount` is passed both as the plural selector and as the format argument, so a count
        // of 1 selects the singular form and prints "1".
        val busesAvailable = App.getContext().resources.getQuantityString(R.plurals.buses_available_count, busCount, busCount)
        val title = App.getContext().getString(R.string.src_dest_with_bus_count, srcNameArray, dstNameArray, busesAvailable)
        view.updateSwipeUpDojAndRouteNames(title)
        view.hideProgressBar()
    }

    private fun updateTestimonialsAndFaq() {
        view.constructFAQAndTestimonials(custInfoBusFeaturesMeta)
    }

    /**
     * Copies fares, time-of-day bus frequencies, the version flag and the bus count from `details`
     * into whatever intro-details object is currently stored. When nothing is stored, `apply` is
     * skipped and null is written back.
     */
    private fun processAndSaveOpenTicketDetails(details: OpenTktIntroDetails) {
        // Copy the latest fare and bus details into the stored intro details
        val openTktDetails = getOpenTktIntroDetails()
        openTktDetails?.apply {
            bfMorning = details.bfMorning
            bfAfternoon = details.bfAfternoon
            bfEvening = details.bfEvening
            bfNight = details.bfNight
            bfUpcoming = details.bfUpcoming
            fare = details.fare
            wkfare = details.wkfare
            wkendfare = details.wkendfare
            isOpenTicketv2 = details.isOpenTicketv2
            busCount = details.busCount
        }
        setOpenTktIntroDetails(openTktDetails)
    }

    override fun getOpenTktIntroDetails(): OpenTktIntroDetails? {
        return openTktIntroDetails
    }

    private fun setOpenTktIntroDetails(openTktIntroDetails: OpenTktIntroDetails?) {
        this.openTktIntroDetails = openTktIntroDetails
    }

    /**
     * Requests the passenger-field and feature attributes used to build the form, banners and info
     * cards.
     */
    private fun getOpenTicketMpaxAttribute() {
        view.showProgressBar()

        val srcId: String = view.getSourceId()
        val destId: String = view.getDestinationId()
        val doj = view.getDateOfJourney().getDateOfJourney(11)

        openTktCustInfoNetworkManager.getOpenTktMPaxAttributes(srcId, destId, doj)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OpenTktMPaxAttribute>() {
                    // The form is still built without attributes; each `update…` step it calls
                    // skips its section when `mPaxAttribute` is not initialized.
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        updateCustInfoView()
                    }

                    override fun onNoInternet() {
                        updateCustInfoView()
                    }

                    // With a null body, `updateCustInfoView()` is not called, so the form is not
                    // built on that path.
                    override fun onCallSuccess(response: OpenTktMPaxAttribute?) {
                        response?.let {
                            mPaxAttribute = response
                            updateCustInfoView()
                        }
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Builds the whole details form: toolbar, date, starting price, optional banners and cards,
     * listeners, price panel, guidelines and passenger inputs.
     */
    private fun updateCustInfoView() {
        view.setToolBarDetail(view.getSourceName(), view.getDestinationName(), App.getContext()
                .getString(R.string.text_confirm_details))
        view.setStatusBarColor(R.color.red_text)
        showDateOfJourney()
        // Shows the base `fare` first; `updatePriceDetails()` later replaces it with the weekday
        // or weekend fare when `updateLatestDataToView()` runs. A null detail is shown as the text
        // "null", since `toString()` is called on a nullable value.
        view.displayPerPaxCost(view.getOpenTicketDetail()?.fare.toString())
        updatePromotionalBanner()
        updateSafetyPlusView()
        updateSeatInfoMsg()
        updateRedeemTypesView()
        view.setEventListeners()
        view.showPriceDetailLayout()
        updateViewPricePerPerson()
        view.constructPassengerGuidelines()
        view.inflatePassengerView()
    }

    /**
     * The card appears only when both the action URL and the image are non-empty; title and action
     * text may still be null.
     */
    private fun updateSafetyPlusView() {
        if (::mPaxAttribute.isInitialized
                && mPaxAttribute.safetyDetails != null
                && !mPaxAttribute.safetyDetails?.actionUrl.isNullOrEmpty()
                && !mPaxAttribute.safetyDetails?.img.isNullOrEmpty()) {

            val safetyDetails = mPaxAttribute.safetyDetails

            view.setSafetyPlusDetails(
                    safetyDetails?.title,
                    safetyDetails?.actionText,
                    safetyDetails?.actionUrl,
                    safetyDetails?.img
            )
        }
    }

    /**
     * Needs at least one redeem type and a non-empty image base URL; the list is passed with the
     * title so the view can build the image URLs.
     */
    private fun updateRedeemTypesView() {
        if (::mPaxAttribute.isInitialized
                && mPaxAttribute.nextSteps != null
                && mPaxAttribute.nextSteps?.redeemTypeData?.isNotEmpty() == true
                && !mPaxAttribute.nextSteps?.imageBaseUrl.isNullOrEmpty()) {

            val redeemTypeInfo = mPaxAttribute.nextSteps
            redeemTypeInfo?.redeemTypeData?.let {
                view.setRedeemTypeInfo(
                        redeemTypeInfo.title,
                        redeemTypeInfo.imageBaseUrl,
                        it
                )
            }
        }
    }

    /**
     * Same rule as the safety card: both the action URL and the image must be non-empty.
     */
    private fun updateSeatInfoMsg() {
        if (::mPaxAttribute.isInitialized
                && mPaxAttribute.seatInfo != null
                && !mPaxAttribute.seatInfo?.actionUrl.isNullOrEmpty()
                && !mPaxAttribute.seatInfo?.img.isNullOrEmpty()) {

            val seatInfo = mPaxAttribute.seatInfo

            view.setSelectAnySeatInfo(
                    seatInfo?.title,
                    seatInfo?.actionText,
                    seatInfo?.actionUrl,
                    seatInfo?.img
            )
        }
    }

    /**
     * Shows the banner only when the attributes enable it for this screen and give a non-empty
     * URL.
     */
    private fun updatePromotionalBanner() {
        if (::mPaxAttribute.isInitialized
                && mPaxAttribute.otBanner != null
                && mPaxAttribute.otBanner.custInfoCard
                && !mPaxAttribute.otBanner.custInfoBannerUrl.isNullOrEmpty()) {
            view.showOpenTicketPromoBanner(mPaxAttribute.otBanner.custInfoBannerUrl)
        }
    }

    /**
     * Saturday and Sunday use `wkendfare`, and every other day uses `wkfare`; for example, a
     * Saturday journey shows the weekend fare.
     */
    private fun updatePriceDetails() {
        when (view.getDateOfJourney().getDayOfWeek()) {
            Calendar.SUNDAY,
            Calendar.SATURDAY -> view.displayPerPaxCost(view.getOpenTicketDetail()?.wkendfare.toString())
            else -> view.displayPerPaxCost(view.getOpenTicketDetail()?.wkfare.toString())
        }
    }

    /**
     * Same weekday/weekend choice as `updatePriceDetails()`, but shown as the price for a count of
     * "1".
     */
    private fun updateViewPricePerPerson() {
        when (view.getDateOfJourney().getDayOfWeek()) {
            Calendar.SUNDAY,
            Calendar.SATURDAY -> view.showPerPaxPrice("1", view.getOpenTicketDetail()?.wkendfare.toString())
            else -> view.showPerPaxPrice("1", view.getOpenTicketDetail()?.wkfare.toString())
        }
    }

    /**
     * Like the other attribute getters below, this returns null instead of throwing while the
     * attribute response is missing.
     */
    override fun getCovidTnC(): OpenTktMPaxAttribute.CovidTnC? {
        return if (::mPaxAttribute.isInitialized) {
            mPaxAttribute.covidTnC
        } else {
            null
        }
    }

    override fun getWhatsAppOptIn(): OpenTktMPaxAttribute.WhatsAppOptInFeature? {
        return if (::mPaxAttribute.isInitialized) {
            mPaxAttribute.whatsAppOptInFeature
        } else {
            null
        }
    }

    /**
     * Contact fields come first, then passenger fields in their order, except entries with id 4,
     * which are inserted at index 0 ahead of everything. If several have id 4, the last one
     * processed ends up first. Without attributes the list is empty.
     */
    override fun getMpaxAttributeList(): List<MpaxInfo> {
        val listMpaxInfo = ArrayList<MpaxInfo>()

        if (::mPaxAttribute.isInitialized) {
            mPaxAttribute.contactInfo?.let { listMpaxInfo.addAll(it) }

            // The full name field (id 4) goes first
            mPaxAttribute.passengerInfo?.forEach {
                // The id is converted to an integer and back to a string before comparison, so any
                // value that converts to 4 matches.
                if (it.getId().toInt().toString() == "4") {
                    listMpaxInfo.add(0, it)
                } else {
                    listMpaxInfo.add(it)
                }
            }
        }

        return listMpaxInfo
    }

    override fun getSelectAnySeatInfo(): OpenTktMPaxAttribute.SeatInfo? {
        return if (::mPaxAttribute.isInitialized) {
            mPaxAttribute.seatInfo
        } else {
            null
        }
    }
    override fun getSafetyPlusDetails(): OpenTktMPaxAttribute.SafetyDetails? {
        return if (::mPaxAttribute.isInitialized) {
            mPaxAttribute.safetyDetails
        } else {
            null
        }
    }

    override fun getRedeemTypeInfo(): OpenTktMPaxAttribute.NextSteps? {
        return if (::mPaxAttribute.isInitialized) {
            mPaxAttribute.nextSteps
        } else {
            null
        }
    }

    /**
     * Builds the primary passenger from the form data, stores the journey date in the shared
     * booking store, opens payment with the timer duration, and then sends the analytics events.
     */
    override fun onProceedClicked(
            passengerData: ArrayList<BusCreteOrderRequest.Passenger>,
            idProofData: Pair<String, String>
    ) {
        val passengers: ArrayList<Passenger> = getPassengersList(passengerData, idProofData)

        // The shared booking store is written before navigation, so the date is available to the
        // next screen.
        if (view.getDateOfJourney() != null) {
            BookingDataStore.getInstance().setDateOfJourneyData(view.getDateOfJourney())
        }

        view.navigateToPaymentScreen(passengerData, passengers, getTimeRemaining())

        sendProceedToPaymentTapEvent()
    }

    override fun onBackIconClicked() {
        view.destroyActivity()
    }

    /**
     * `clear()` disposes of pending calls but leaves the container usable, so later requests can
     * still be added.
     */
    override fun cancelRequest() {
        compositeDisposable.clear()
    }

    /**
     * Returns milliseconds; for example, a configured value of 10 gives 10 × 60 × 1000 = 600000,
     * while zero or a negative value falls back to 420000.
     */
    private fun getTimeRemaining(): Long {
        // Configured timer in minutes, otherwise a 7 minute default
        return if (MemCache.getFeatureConfig().paymentTimerDuration > 0L) {
            MemCache.getFeatureConfig().paymentTimerDuration * 60 * 1000
        } else {
            420000L
        }
    }

    /**
     * Reads only the first entry of `passengerData`, so it needs at least one entry. Fields are
     * looked up by string keys in its `paxList`, and the result always has exactly one passenger.
     */
    private fun getPassengersList(passengerData: ArrayList<BusCreteOrderRequest.Passenger>,
                                  idProofData: Pair<String, String>): ArrayList<Passenger> {

        val passenger = Passenger()
        val passengers: ArrayList<Passenger> = ArrayList()

        passenger.let { bookingPass ->
            bookingPass.emailId = passengerData[0].paxList?.get("5").toString()
            // Key "4" fills the user name, "5" the email and "6" the mobile number; missing name,
            // gender and split-name values become empty strings.
            bookingPass.userName = passengerData[0].paxList?.get("4") ?: ""
            bookingPass.mobileNo = passengerData[0].paxList?.get("6").toString()
            // Key "22" is preferred, and "23" is used only when "22" is absent.
            bookingPass.gender = passengerData[0].paxList?.get("22") ?: passengerData[0].paxList?.get("23") ?: ""
            bookingPass.firstName = passengerData[0].paxList?.get("27") ?: ""
            bookingPass.lastName = passengerData[0].paxList?.get("28") ?: ""
            bookingPass.IdProofType = idProofData.second
            // `idProofData.first` is the key of the proof number in `paxList`, and
            // `idProofData.second` is the proof type.
            bookingPass.ProofId = passengerData[0].paxList?.get(idProofData.first) ?: ""

            // Age is set only when key "1" exists; `toInt()` throws if its value is not numeric.
            if (passengerData[0].paxList?.get("1") != null) {
                bookingPass.age = passengerData[0].paxList?.get("1")!!.toInt()
            }

            // The presence of key "32" decides whether the three values under keys "29" to "31"
            // are copied.
            if (passengerData[0].paxList?.get("32") != null) {
                bookingPass.rucReason = passengerData[0].paxList?.get("30").toString()
                bookingPass.rucNumber = passengerData[0].paxList?.get("29").toString()
                bookingPass.rucAddress = passengerData[0].paxList?.get("31").toString()
            }

            bookingPass.isPrimaryPassenger = true
        }

        passengers.add(passenger)

        return passengers
    }

    /**
     * Uses the signed-in user's stored code with a "+" prefix (for example, "44" gives "+44"). It
     * falls back to "+91" when the user is signed out or the code is blank.
     */
    override fun getPhoneCode(): String {
        if (AuthUtils.isUserSignedIn()) {
            val phCode: String? = Model.getPrimaryPassengerData().phCode
            if (!phCode.isNullOrBlank()) {
                return "+" + Model.getPrimaryPassengerData().phCode
            }
        }
        return "+91"
    }

    /**
     * Refreshes the view after the user changes journey data: it recomputes the date and prices,
     * then reloads boarding points, which in turn refetches route details.
     */
    override fun updateLatestDataToView() {
        showDateOfJourney()
        view.enableProceedButton()
        updateViewPricePerPerson()
        view.showPriceDetailLayout()
        // Runs after `updateViewPricePerPerson()` and replaces the base fare shown earlier with
        // the weekday or weekend fare.
        updatePriceDetails()
        getAllBoardingPointsForSelectedRoutes()
    }

    private fun showDateOfJourney() {
        view.setDate(
                prefix() + DateUtils.formatDate(view.getDateOfJourney().getDateOfJourney(2),
                        DateUtils.SDF_DD_MMM_YYY, DateUtils.SDF_DD_MMM_YYY_WITH_SPACE)
        )
    }

    /**
     * Today is checked before tomorrow; the returned prefix already ends with ", " so callers can
     * concatenate the date directly, and it is empty for any other day.
     */
    private fun prefix(): String {
        return when {
            DateUtils.isToday(view.getDateOfJourney().getCalendar()) -> {
                "${App.getContext().getString(R.string.today_text)}, "
            }
            DateUtils.isTomorrow(view.getDateOfJourney().getCalendar()) -> {
                "${App.getContext().getString(R.string.tomorrow)}, "
            }
            else -> ""
        }
    }

    /**
     * Sends two proceed events with route, date, the weekday or weekend price and the entered
     * contact details; it runs after navigation has been requested.
     */
    private fun sendProceedToPaymentTapEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents
                .custInfoProceedTappedEvent(
                        view.getSourceName(),
                        view.getDestinationName(),
                        view.getDateOfJourney().getDate().toString(),
                        getPriceBasedOnDate(),
                        view.getInputPrimaryPaxPhone()
                )

        RBAnalyticsEventDispatcher.getInstance().openTktNordaliaScreenEvents
                .openTktCustInfoProceedTap(
                        view.getInputPrimaryPaxName(),
                        view.getInputPrimaryPaxMail(),
                        view.getInputPrimaryPaxPhone(),
                        view.getDateOfJourney().getDate().toString(),
                        getPriceBasedOnDate(),
                        view.getSourceName(),
                        view.getDestinationName()
                )
    }

    /**
     * Uses the same Saturday/Sunday rule as the price display, so the analytics price matches the
     * fare shown on screen.
     */
    private fun getPriceBasedOnDate(): String {
        return when (view.getDateOfJourney().getDayOfWeek()) {
            Calendar.SUNDAY,
            Calendar.SATURDAY -> view.getOpenTicketDetail()?.wkendfare.toString()
            else -> view.getOpenTicketDetail()?.wkfare.toString()
        }
    }
}
