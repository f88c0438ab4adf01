/*
 * Presenter for the hotel detail screen. It reads the current search input from the HotelDataStore
 * singleton, starts Rx network calls through the injected managers, casts each result and forwards
 * it to the attached view. Shared state includes the composite disposable, the policies-loaded
 * flag, the cached add-on response and a lazily built shortlist entry. setView must come before
 * any fetch, or results are silently dropped. A successful fare load chains into the add-on and
 * policy requests, and cancelRequest clears pending subscriptions and detaches the view.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.hotel.HotelCustomerMeta
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.AddOnData
import `in`.redbus.android.hotel.model.AddOnsResponse
import `in`.redbus.android.hotel.model.AlternateHotelResponse
import `in`.redbus.android.hotel.model.Chg
import `in`.redbus.android.hotel.model.HotelDetailModel
import `in`.redbus.android.hotel.model.HotelFareDetailModel
import `in`.redbus.android.hotel.model.HotelInfo
import `in`.redbus.android.hotel.model.HotelPoliciesModel
import `in`.redbus.android.hotel.model.HotelReviewTagsAndRatings
import `in`.redbus.android.hotel.model.HotelsInCity
import `in`.redbus.android.hotel.model.RoomsInputDetail
import `in`.redbus.android.hotel.utils.HotelUtils
import `in`.redbus.android.kotlinExtensionFunctions.addTo
import `in`.redbus.android.persistance.ShortListedHotelItems
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.util.L
import `in`.redbus.android.util.ParamProvider
import `in`.redbus.android.util.Utils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.disposables.CompositeDisposable

import com.google.gson.Gson

import javax.inject.Inject

@EvdezoInclude
class RedHotelDetailPresenterImpl : RedHotelDetailViewPresenter.Presenter {

    /**
     * Nullable so that cancelRequest can detach the screen; every callback reaches the view
     * through safe calls, so a response arriving after detachment renders nothing.
     */
    var hotelDetailView: RedHotelDetailViewPresenter.View? = null
    /**
     * Becomes true only when a policy success callback runs, so each fare success re-requests
     * policies until one policy response has arrived; a failed policy call leaves it false and
     * lets the next fare success retry.
     */
    private var isHotelPoliciesLoaded = false
    /**
     * Holds the last non-null add-on response for getHotelAddonResponse; it stays null until the
     * first add-on call succeeds.
     */
    private var addOnsResponse: AddOnsResponse? = null
    /**
     * Filled by the injection in init; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var hotelDetailsNetworkManager: RedHotelDetailNetworkManager
    @Inject
    lateinit var redHotelReviewsNetworkManager: RedHotelReviewsNetworkManager

    /**
     * Collects the fetch subscriptions so cancelRequest can cancel them together.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Shortlist entry shared by the shortlist methods; getHotelsInCity fills it once its hotel
     * info is present, so later detail or fare reloads do not rebuild it.
     */
    private val cityInfo: HotelsInCity = HotelsInCity()

    init {
        // Must run during construction, because every fetch uses the lateinit managers injected
        // here.
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    override fun setView(view: RedHotelDetailViewPresenter.View) {
        this.hotelDetailView = view
    }

    /**
     * Shows the loader and blocks interaction; each of the three outcomes below restores
     * interaction and hides the loader again.
     */
    override fun fetchHotelDetails() {
        hotelDetailView?.showProgressBar()
        hotelDetailView?.stopInteraction(true)

        // All query values come from the shared store input, so dates and rooms must be written
        // through the update methods before this is called.
        val cityId = HotelDataStore.getInstance().hotelInputData.cityId
        val checkInDate = HotelDataStore.getInstance().hotelInputData.dateOfJourneyData.checkInDateAsYYYYMMDD
        val checkOutDate = HotelDataStore.getInstance().hotelInputData.dateOfJourneyData.checkOutDateAsYYYYMMDD
        val srNum = HotelDataStore.getInstance().hotelInputData.srNum
        val noOfRooms = HotelDataStore.getInstance().hotelInputData.noOfRooms
        val chNum = HotelDataStore.getInstance().hotelInputData.chNum
        val chAge = HotelDataStore.getInstance().hotelInputData.chAge
        val vid = HotelDataStore.getInstance().hotelInputData.hotelId

        hotelDetailsNetworkManager
                .a(cityId,checkInDate,checkOutDate,srNum,noOfRooms,chNum,chAge, vid)
                .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(any: Any?) {
                        // The cast lets null through, but a payload of another type would throw
                        // ClassCastException.
                        handleResponse(any as HotelDetailModel?)
                    }

                    fun handleResponse(response: HotelDetailModel?) {
                        // With a null response or null data nothing is rendered and nothing is
                        // stored, yet the loader is still hidden below.
                        response?.data?.let { data ->

                            HotelDataStore.getInstance().hotelDetailNewModel = response

                            hotelDetailView?.showHotelImages(data.gal)
                            hotelDetailView?.showHotelBriefDetails(
                                    data.htn, data.loc, data.gor, data.gnt, data.hsr, data.cit, data.cot,data.isRedHotel
                            )
                            hotelDetailView?.showValueAddedServices(data.valueAddedServices)
                            hotelDetailView?.showPreferredBy(data.whoPrefersIt)
                            hotelDetailView?.showKnownFor(data.whyThisHotel)
                            hotelDetailView?.showStaffLanguage(data.staffLanguage)
                            hotelDetailView?.showDiningFacilities(data.restaurants)
                            hotelDetailView?.showAmenities(data.fac)
                            hotelDetailView?.showHotelNeighbourhood(data.utilitiesNearbyList, data.pointsOfInterestList)
                        }

                        // Runs whether or not data was present, so the screen never stays locked
                        // after a success callback.
                        hotelDetailView?.hideProgressBar()
                        hotelDetailView?.stopInteraction(false)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        // The error is only logged here, and the view hides its loader and restores interaction.
                        L.e(networkErrorType.getErrorMessageOrDeafult(App.getContext()))
                        hotelDetailView?.hideProgressBar()
                        hotelDetailView?.stopInteraction(false)
                    }

                    override fun onNoInternet() {
                        hotelDetailView?.hideProgressBar()
                        hotelDetailView?.stopInteraction(false)
                        // Unlike the network-error path, this path shows the user a message.
                        hotelDetailView?.showErrorFromNetwork("No internet connection")
                    }

                })
                .addTo(this.compositeDisposable)
    }


    /**
     * Called from the fare success path while policies are not yet loaded; it drives only the
     * policy section's own loader.
     */
    fun fetchHotelPolicies() {
        hotelDetailView?.showOrHideHotelPolicyLoader(true)

        val hotelPoliciesRequestParams  = ParamProvider.getHotelPoliciesRequestParams(false)
        hotelDetailsNetworkManager.a(hotelPoliciesRequestParams)
                .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(any: Any?) {
                        handleResponse(any as HotelPoliciesModel?)
                    }

                    fun handleResponse(hotelPoliciesModel: HotelPoliciesModel?) {
                        // The loader is hidden before the model is checked, so a null model leaves
                        // the section empty but still counts as loaded.
                        hotelDetailView?.showOrHideHotelPolicyLoader(false)
                        hotelPoliciesModel?.let {
                            // A null policy list becomes an empty mutable list, so the view always
                            // receives a list.
                            hotelDetailView?.showHotelPolicy(it.hotelPolicy ?: mutableListOf())
                        }
                        isHotelPoliciesLoaded = true
                    }

                    override fun onNetworkError(errorType: NetworkErrorType?) {
                        // An empty message is passed here, while the no-internet path passes "No
                        // Internet".
                        hotelDetailView?.showOrHideHotelPolicyLoader(false, "")
                    }

                    override fun onNoInternet() {
                        hotelDetailView?.showOrHideHotelPolicyLoader(false,"No Internet")
                    }
                })
                .addTo(this.compositeDisposable)

    }

    /**
     * The six AM switch is hidden first, so a switch from an earlier fare load does not linger;
     * the add-on response may show it again.
     */
    override fun fetchHotelFareDetails() {
        hotelDetailView?.hideSixAmCheckinSwitch()
        val hotelFareDetailsRequestParams = ParamProvider.getHotelFareDetailsRequestParams()
        val meta = HotelCustomerMeta()
        // Kept false, and passed as the flag for the installed-app map.
        val isPostPayEnabled = false
        meta.appsInstalled = Utils.getMapOfInstalledAppsFlag(App.getContext(),isPostPayEnabled)
        val gson = Gson()
        // The meta is serialised to JSON with Gson and sent as the "customer_meta" request
        // parameter.
        val json = gson.toJson(meta)
        hotelFareDetailsRequestParams["customer_meta"] = json
        hotelDetailsNetworkManager.b(hotelFareDetailsRequestParams)
                .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(any: Any?) {
                        handleResponse(any as HotelFareDetailModel?)
                    }

                    fun handleResponse(hotelFareDetails: HotelFareDetailModel?) {
                        // A null response does nothing: no fares are shown and the hotel is not
                        // marked sold out.
                        if(hotelFareDetails != null) {
                            // Only a non-empty rpd list renders fares; its first entry supplies
                            // both ibp and rpc.
                            if(hotelFareDetails.rpd!=null&& !hotelFareDetails.rpd.isEmpty()){
                                hotelDetailView?.showFareDetails(hotelFareDetails)
                                HotelDataStore.getInstance().hotelFareDetailModel = hotelFareDetails
                                val ibiboPartner : String? = HotelDataStore.getInstance().ibiboPartner
                                // Filled only while empty, so the first partner value seen is kept
                                // across later fare reloads.
                                if(ibiboPartner.isNullOrEmpty()) HotelDataStore.getInstance().ibiboPartner= hotelFareDetails.rpd[0].ibp

                                // Add-ons are looked up for the first room plan's rpc only.
                                fetchHotelRelatedAddons(hotelFareDetails.rpd[0].rpc)
                                if(!isHotelPoliciesLoaded) {
                                    fetchHotelPolicies()
                                }
                            }
                            // This condition is the exact complement of the one above, so every
                            // non-null response either shows fares or marks the hotel sold out.
                            if (hotelFareDetails.rpd == null || hotelFareDetails.rpd.isEmpty()) {
                                hotelDetailView?.showHotelAsSoldOut()
                            }
                        }
                    }

                    override fun onNetworkError(errorType: NetworkErrorType?) {
                        // A network failure on fares is shown as sold out, while a missing
                        // connection leaves the screen unchanged.
                        hotelDetailView?.showHotelAsSoldOut()
                    }

                    override fun onNoInternet() {
                    }
                })
                .addTo(compositeDisposable)
    }

    /**
     * rpc is the key into the add-on map; the request itself uses only store values.
     */
    private fun fetchHotelRelatedAddons(rpc: String) {
        val cityId = HotelDataStore.getInstance().hotelInputData.cityId
        val vId = HotelDataStore.getInstance().hotelInputData.hotelId
        val checkInDate = HotelDataStore.getInstance().hotelInputData.dateOfJourneyData.checkInDateAsYYYYMMDD
        val checkOutDate = HotelDataStore.getInstance().hotelInputData.dateOfJourneyData.checkOutDateAsYYYYMMDD

        // Reads the room count through the getter; elsewhere the same value is read as a property.
        val noOfRooms = HotelDataStore.getInstance().hotelInputData.getNoOfRooms()
        hotelDetailsNetworkManager.a(cityId,vId,checkInDate,checkOutDate,noOfRooms)
                .subscribeWith(object: NetworkCallSingleObserver<Any>(){
                    override fun onCallSuccess(any: Any?) {
                        handleResponse(any as AddOnsResponse?)
                    }

                    fun handleResponse(response: AddOnsResponse?) {
                        // A null response returns early and keeps any earlier cached add-on
                        // response.
                        response?:return
                        // Cached before filtering, so getHotelAddonResponse returns the full
                        // response even when this rpc has no six AM add-on.
                        addOnsResponse = response
                        // Only the 6 AM check-in add-ons of the selected room plan drive the switch
                        val addonList = response.addonDataWithRPCMap[rpc]
                        // The return leaves handleResponse, not just the lambda, because let is
                        // inline. Example: the map {"R1": []} with rpc "R1" stops here; an rpc
                        // missing from the map gives null, the filter yields null and nothing is
                        // shown.
                        addonList?.let { if(it.isEmpty()) return }
                        val sixAmList = addonList?.filter { it.addOnType == AddOnData.AddonType.SIX_AM_CHECKIN }
                        if(sixAmList!=null && sixAmList.isNotEmpty()) {
                            // When several six AM add-ons match, only the first is passed to the
                            // switch.
                            hotelDetailView?.showSixAmCheckInSwitch(sixAmList[0])
                        }
                    }

                    override fun onNetworkError(errorType: NetworkErrorType?) {
                        // The error message is resolved with the view's fragment context, which is
                        // null once the view has been detached.
                        L.e(errorType?.getErrorMessageOrDeafult(hotelDetailView?.fragmentContext()))
                    }

                    override fun onNoInternet() {
                    }
                })
                .addTo(compositeDisposable)
    }

    /**
     * Null until an add-on call has succeeded.
     */
    override fun getHotelAddonResponse(): AddOnsResponse? {
        return addOnsResponse
    }

    override fun updateCheckInCheckOutDateInDataStore(checkInDateOfMonth: Int
                                                      , checkInMonth: Int, checkInYear: Int
                                                      , checkOutDateOfMonth: Int, checkOutMonth: Int
                                                      , checkOutYear: Int) {
        // A fresh DateOfJourneyData replaces the stored one completely, so any of its fields not
        // set here take the class defaults.
        val dateOfJourneyData = DateOfJourneyData()
        dateOfJourneyData.checkIn_DayofMonth = checkInDateOfMonth
        dateOfJourneyData.checkIn_Month = checkInMonth
        dateOfJourneyData.checkIn_Year = checkInYear

        dateOfJourneyData.checkOut_DayofMonth = checkOutDateOfMonth
        dateOfJourneyData.checkOut_Month = checkOutMonth
        dateOfJourneyData.checkOut_Year = checkOutYear

        HotelDataStore.getInstance().hotelInputData.dateOfJourneyData = dateOfJourneyData
    }

    override fun updateRoomInputInDataStore(roomsInputList: ArrayList<RoomsInputDetail>?) {
        // A null list is stored as an empty list, so readers of listRoomsDetail never see null.
        HotelDataStore.getInstance().hotelInputData.listRoomsDetail = roomsInputList ?: ArrayList()
        L.c("listRoomsDetail updated successfully ")
    }

    /**
     * Both failure callbacks are empty, so a failed review call leaves the section as it was.
     */
    override fun fetchHotelReviewTags() {
        val vid = HotelDataStore.getInstance().hotelInputData.hotelId
        redHotelReviewsNetworkManager.fetchHotelSnapshot(vid)
                .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(any: Any?) {
                        handleResponse(any as HotelReviewTagsAndRatings?)
                    }

                    fun handleResponse(ratings: HotelReviewTagsAndRatings?) {
                        // The view receives the ratings as cast, including null.
                        hotelDetailView?.showGuestReviews(ratings)
                    }

                    override fun onNetworkError(errorType: NetworkErrorType?) {
                    }

                    override fun onNoInternet() {
                    }
                })
                .addTo(this.compositeDisposable)
    }

    /**
     * The store's hotel id is the only input; failures are only logged.
     */
    override fun fetchAlternateHotels() {
        val vid = HotelDataStore.getInstance().hotelInputData.hotelId

        hotelDetailsNetworkManager
                .b(vid)
                .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(any: Any?) {
                        handleResponse(any as AlternateHotelResponse?)
                    }

                    fun handleResponse(response: AlternateHotelResponse?) {
                        response?.let {
                            // Only a null response is filtered out; its data is passed on as is,
                            // so the view may still receive null.
                            hotelDetailView?.showAlternateHotels(response.data)
                        }
                    }

                    override fun onNetworkError(errorType: NetworkErrorType?) {
                        L.e(errorType?.getErrorMessageOrDeafult(App.getContext()))
                    }

                    override fun onNoInternet() {
                        L.e("fetchAlternateHotels No Internet ")
                    }
                })
    }

    override fun isHotelAddedToShortList(shortListedHotelsList : List<ShortListedHotelItems>): Boolean {
        val hotelDataStore = HotelDataStore.getInstance()
        // Reads hotelDetailModel rather than the hotelDetailNewModel written by fetchHotelDetails;
        // without it both keys passed below are null.
        val response = hotelDataStore?.hotelDetailModel
        return HotelUtils.getInstance().isShortListed(shortListedHotelsList,response?.data?.vid, response?.data?.htc)
    }

    override fun getListOfShortListedHotels(): List<ShortListedHotelItems> {
        // A null result from the helper becomes an empty list.
        return SnappyDbHelper.getSnappyDbHelper().getShortListedHotelCities(hotelDetailView?.fragmentContext())?: ArrayList();
    }

    /**
     * 0 adds the entry; any other value removes it. For example, 1 removes by the hotelInfo cityId
     * and hotelCode, which populateHotelInfo copies from vid and htc.
     */
    override fun addOrRemoveHotelFromShortList(isRemovedFromShortList: Int) {
        val hotelInfoDataForShortlist = getHotelsInCity()
        when (isRemovedFromShortList) {
            0 -> SnappyDbHelper.getSnappyDbHelper().addShortListedHotel(hotelDetailView?.fragmentContext(), hotelInfoDataForShortlist, HotelDataStore.getInstance().hotelInputData)
            else -> SnappyDbHelper.getSnappyDbHelper().removeShortListedHotel(hotelInfoDataForShortlist.hotelInfo.cityId, hotelInfoDataForShortlist.hotelInfo.hotelCode, hotelDetailView?.fragmentContext())
        }
    }

    // Builds the shortlist entry from the loaded hotel details and the first room plan's fare
    private fun populateHotelInfo() {
        // When the model or its data is null nothing is built, hotel info stays null and the next
        // getHotelsInCity call tries again.
        HotelDataStore.getInstance()?.hotelDetailModel?.data?.let {
            val hotelInfo = HotelInfo()
            hotelInfo.hotelCode = it.htc
            hotelInfo.cityId = it.vid
            hotelInfo.cityNameOFHotel = it.cty
            hotelInfo.hotelName = it.htn
            hotelInfo.setgoIbiboRating(it.gor)
            hotelInfo.recommondationPercentage = it.recoPer
            hotelInfo.tagOfHotel = it.tgh
            hotelInfo.goIbiboRatingCount = it.gnt
            hotelInfo.hotelRating = it.hsr
            
            hotelInfo.hotelRating = it.hsr
            hotelInfo.fcDays = it.frc
            hotelInfo.hotelImageUrl = it.hrl
            hotelInfo.adc = it.adc
            hotelInfo.checkInTime = it.cit
            hotelInfo.checkOutTime = it.cot
            hotelInfo.location = it.loc
            cityInfo.setHotelInfo(hotelInfo)

            // The second URL of the first gallery list replaces hrl only when that list has at
            // least two entries; for example, gal[0] = [u0, u1] gives u1.
            if(it.gal!=null && it.gal.size > 0) {
                val galList = it.gal[0]
                if (galList != null && galList.size > 1) {
                    hotelInfo.hotelImageUrl = galList[1]
                }
            }
            val hotelFareDetailModel = HotelDataStore.getInstance().hotelFareDetailModel;
            // Prices come from the first rpd entry; with no fare model or an empty rpd list, a Chg
            // with only an empty rb_ofc is used instead.
            if (hotelFareDetailModel != null && hotelFareDetailModel.rpd != null && hotelFareDetailModel.rpd.size > 0) {
                val rpd = hotelFareDetailModel.rpd[0]
                val chg = Chg()
                chg.orp = rpd.orp
                // tp goes through Int before Float, so top carries no fractional part.
                chg.top = rpd.tp.toInt().toFloat()
                chg.rb_disc = rpd.rb_disc
                chg.minimumPrice = rpd.mnp
                chg.rb_ofc = rpd.rb_ofc
                chg.tax = rpd.ttc
                cityInfo.setChg(chg)
            } else {
                val chg = Chg()
                chg.rb_ofc = ""
                cityInfo.setChg(chg)
            }
        }
    }

    /**
     * clear cancels pending subscriptions but leaves the container usable, so fetches made after
     * setView is called again are still tracked.
     */
    override fun cancelRequest() {
        if(!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
        if(hotelDetailView!=null){
            // After this, callbacks of calls that were not cleared reach no view.
            hotelDetailView = null
        }
    }

    // Fills the shortlist data on first use
    private fun getHotelsInCity() : HotelsInCity {
        // Hotel info is filled on the first call only; a later call rebuilds nothing once it is
        // set.
        if (cityInfo.getHotelInfo() == null) {
            populateHotelInfo()
        }
        return cityInfo
    }
}
