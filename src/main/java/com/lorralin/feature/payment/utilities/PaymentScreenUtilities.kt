/*
 * Gathers the helpers behind the payment screen. It rebuilds a bus journey from Bundle extras,
 * many of them JSON strings parsed with Gson. It builds the order-info request, reconciling the
 * free-cancellation add-on and the offer code against the current order state. It also collects
 * device and locale extras for payment calls, and downloads an image with Coil, writes it to the
 * shared Pictures collection and wraps it in a share intent. The image path runs download, then
 * save, then intent. The only shared state is the constants; every other value is built per call.
 */
package com.lorralin.feature.payment.utilities

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebView

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.common.postbooking.BusPassPoko
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoRequest
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.payment.entities.data.RoundTripReturnBookingData
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState.Journey
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData

import java.util.Locale

/**
 * Stateless singleton, so every function can be called from anywhere without setup; each Gson and
 * ImageLoader instance is created per call.
 */
object PaymentScreenUtilities {

    /**
     * Suspends until Coil finishes the request. Returns null when the result is not a
     * SuccessResult (for example a failed load or a null URL) or when the drawable is not a
     * BitmapDrawable. allowHardware(false) asks Coil for a software bitmap, so its pixels can be
     * read when it is compressed later.
     */
    private suspend fun getBitmapFromUrlCoil(context: Context, imageUrl: String?): Bitmap? {
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .build()
        val result = imageLoader.execute(request)
        return (result as? SuccessResult)?.drawable?.let { (it as? BitmapDrawable)?.bitmap }
    }

    /**
     * Reads the return leg from keys ending in _R. Gson returns null for a null string, so absent
     * keys give null fields. Only the bus data is required: without it the whole result is null,
     * while cities, date and points may still be null inside a non-null result.
     */
    private fun getRoundTripReturnBookingInfo(bundle: Bundle): RoundTripReturnBookingData? {
        val gson = Gson()
        val selectedBusData =
            gson.fromJson(bundle.getString("selected_bus_R"), BusData::class.java)
        val dateOfJourney =
            gson.fromJson(bundle.getString("doj_R"), DateOfJourneyData::class.java)
        val sourceCityData =
            gson.fromJson(bundle.getString("SOURCE_CITY_R"), CityData::class.java)
        val destinationCityData =
            gson.fromJson(bundle.getString("DESTINATION_CITY_R"), CityData::class.java)
        val boardingPoint =
            gson.fromJson(bundle.getString("boardingPoint_R"), BoardingPointData::class.java)
        val droppingPoint =
            gson.fromJson(bundle.getString("droppingPoint_R"), BoardingPointData::class.java)
        return if (selectedBusData != null) {
            RoundTripReturnBookingData(
                selectedBusData = selectedBusData,
                sourceCityData = sourceCityData,
                destinationCityData = destinationCityData,
                dateOfJourneyData = dateOfJourney,
                boardingPointData = boardingPoint,
                droppingPointData = droppingPoint
            )
        } else null
    }

    /**
     * Inserts a new image row into MediaStore, writes the PNG, then publishes it. Returns the new
     * content URI, or null when the insert fails. In that case nothing is written or updated.
     */
    private fun saveImageToGallery(
        context: Context,
        bitmap: Bitmap
    ): Uri? {
        val filename = "IMG_${System.currentTimeMillis()}.png"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // IS_PENDING = 1 keeps the row hidden from other apps while the bytes are still being
            // written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        // The stream is opened only for a non-null URI, and use closes it even if compress throws.
        imageUri?.let {
            resolver.openOutputStream(it)
        }?.use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream)
        }

        // The values are cleared first so the update below changes only IS_PENDING and does not
        // resend the name, type or path.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        imageUri?.let {
            resolver.update(it, contentValues, null, null)
        }

        return imageUri
    }

    /**
     * Saves the bitmap before building the intent, so the image is stored even if the intent is
     * never used. EXTRA_STREAM is null when the save failed.
     */
    private fun shareIntentWithImage(context: Context, bitmap: Bitmap): Intent {
        val imageUri = saveImageToGallery(context, bitmap)

        return Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            // Grants the receiving app read access to the content URI placed in EXTRA_STREAM.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    }
    /**
     * Bank codes matched against the uppercased payment method in getIconBasedOnPaymentMethod.
     */
    const val CIMB = "CIMB"
    const val PERMATA = "PERMATA"
    const val BANK_MANDIRI = "MANDIRI"
    const val BANK_BRI = "BRI"
    const val BANK_BNI = "BNI"
    const val BANK_BCA = "BCA"
    /**
     * Returns the English literals "Yes" or "No" as they stand, not localized text.
     */
    fun convertBooleanToString(isTrue: Boolean): String {
        return if (isTrue) "Yes" else "No"
    }

    /**
     * Must run in a coroutine because the download suspends. If the download yields no bitmap,
     * nothing is saved. The intent built here is not returned, so the visible effect is the new
     * image in Pictures.
     */
    suspend fun saveImageInGallery(
        context: Context,
        imageUrl: String?
    ) {
        getBitmapFromUrlCoil(context, imageUrl)?.let {
            shareIntentWithImage(context, it)
        }
    }

    fun formatDouble(value: Double, decimalPlaces: Int): Double {
        return String.format(Locale.US, "%.${decimalPlaces}f", value).toDouble()
    }

    /**
     * Returns null unless cities, passengers, bus data, date of journey, item type and journey
     * type are all present. Boarding, dropping and reschedule data, and the return leg, stay
     * optional.
     */
    fun getBusJourney(bundle: Bundle): Journey.Bus? {
        val gson = Gson()
        val noSeatLayoutSeatPref: String? = bundle.getString("noSeatLayoutSeatPref")
        // The JSON is a list of passenger lists. Each inner list is mapped separately and sorted
        // descending on isPrimaryPassenger, so primary passengers (true) come first. When
        // noSeatLayoutSeatPref is present, it replaces every passenger's own seatPref.
        val passengers =
            gson.fromJson<List<List<BusCreteOrderRequest.Passenger>>?>(bundle
                .getString("BusCreteOrderRequest"),
                object : TypeToken<List<List<BusCreteOrderRequest.Passenger>>>() {}.type
            )?.map { list ->
                list.map { passenger ->
                    Journey.Passenger.Bus(
                        passenger.isPrimaryPassenger,
                        passenger.paxList,
                        passenger.citizenof,
                        passenger.isDetailsValid,
                        passenger.isUsed,
                        passenger.lastUpdatedTime,
                        passenger.seatNumber,
                        passenger.roundTripSeatNumber,
                        passenger.solrId.toLong(),
                        passenger.gstType,
                        noSeatLayoutSeatPref ?: passenger.seatPref,
                        passenger.seatPrefID
                    )
                }.sortedByDescending {
                    it.isPrimaryPassenger
                }
            }
        val busData = gson.fromJson(bundle.getString("selected_bus"), BusData::class.java)
        val dateOfJourneyData =
            gson.fromJson(bundle.getString("doj"), DateOfJourneyData::class.java)

        val sourceCityData =
            gson.fromJson(bundle.getString("SOURCE_CITY"), CityData::class.java)
        val destinationCityData =
            gson.fromJson(bundle.getString("DESTINATION_CITY"), CityData::class.java)
        val boardingPoint =
            gson.fromJson(bundle.getString("boardingPoint"), BoardingPointData::class.java)
        val rescheduledPoint =
            gson.fromJson(bundle.getString("RESCHEDULEDATA"), CancellationReschedulableData::class.java)
        val droppingPoint =
            gson.fromJson(bundle.getString("droppingPoint"), BoardingPointData::class.java)
        // Insurance counts as opted only when insurance_id is present and not blank.
        val isInsuranceOpted = bundle.getString("insurance_id").isNullOrBlank().not()
        val itemType = bundle.getString("item_type")
        val journeyType = bundle.getString("journey_type")
        val isOptIn = bundle.getBoolean("IsOptIn", false)
        val isRefundGuaranteeSelected = bundle.getBoolean("isRefundGuaranteeSelected", false)
        val isWhatsAppConsentSelected = bundle.getBoolean("isWhatsAppConsentSelected", false)
        val isAddOnSelected = bundle.getBoolean("isAddOnSelected", false)
        val isOtbBooking= bundle.getBoolean("isOtbBooking", false)
        val isShortRoute = bundle.getBoolean("isShortRoute", false)
        val firstBpTime = bundle.getString("firstBpTime")
        val is12HourFormat = bundle.getBoolean("12_hour_format")
        val addonInfoList =
            gson.fromJson<List<AddonInfo>?>(bundle.getString("addon_info_list"),
                object : TypeToken<List<AddonInfo>>() {}.type)
        // Unlike the other flags, inFunnel defaults to true when the key is absent.
        val isInFunnel = bundle.getBoolean("inFunnel", true)
        val isAddonInsuranceSelected = bundle.getBoolean("isAddonInsuranceSelected")
        val parentUuid = bundle.getString("parentUUid", null)
        val orderUuid = bundle.getString("orderUUid", null)
        val travelsName = bundle.getString("travelsName")
        val isBusPassInFunnel = bundle.getBoolean("busPassInFunnel", false)
        val busPassPackage = gson.fromJson<BusPassPoko.Pass?>(bundle.getString("busPassPackage"), BusPassPoko.Pass::class.java)
        val cacellationPolicyJson = bundle.getString("cancellation_policy", null)
        val isOpenTicket = bundle.getBoolean("isOpenTicket", false)
        // Null when no return-leg bus data was passed, which marks a one-way booking.
        val returnBookingFareInfo = getRoundTripReturnBookingInfo(bundle)
        val userUuid = bundle.getString("passId")
        val isBusPass = bundle.getBoolean("isBusPass", false)
        val btRetryBooking = bundle.getString("bt_retry_booking", null)
        val isRapShowToUser = bundle.getBoolean("isRAPShownToUser", false)
        val isAddonTpSelected = bundle.getBoolean("isAddonTravelProtectionPlanSelected", false)
        val isTravelProtectPlanReschedule = bundle.getBoolean("IsTravelProtectPlanReschedule", false)
        // Blank or missing nudges collapse to null, so consumers see either real text or null.
        val eligibleNudges = if (!bundle.getString("eligibleNudges").isNullOrBlank()) bundle.getString("eligibleNudges") else null
        // Takes the bus from the _R return-leg data and passes it on as
        // roundTripReturnSelectedBus; it is null when there is no return leg.
        val onwardSelectedBusData = returnBookingFareInfo?.selectedBusData
        val isAddonCgSelected = bundle.getBoolean("isAddonCoverGeniusPlanSelected", false)
        val isCoverGeniusPlanReschedule = bundle.getBoolean("IsCoverGeniusPlanReschedule", false)
        val isGeneralInsuranceOpted = bundle.getBoolean("IsGeneralInsuranceOpted",false)
        // Keeps bpIdentifier only when the boarding point carries an offer: offerId greater than 0
        // and a non-empty discPercentage. A null boarding point treats offerId as 0, so it gives
        // null. An offerId of 5 with an empty discount also gives null.
        val bpIdentifier = boardingPoint?.bpIdentifier.takeIf { (boardingPoint?.offerId ?: 0) > 0 && !boardingPoint?.discPercentage.isNullOrEmpty() }
        val gstCity = bundle.getString("gst_city", null)
        val isLoyaltyPass = bundle.getBoolean("isLoyaltyPass", false)

        val addonCategoryMap = HashMap<String, ArrayList<AddonInfo>>()
        // Stays null until an ASSURANCE_SERVICE add-on is found and is passed as isTIp ?: false.
        var isTIp: Boolean? = null
        // Tri-state int with -1 meaning absent. Below, 1 maps to true, 0 to false, and -1 or any
        // other value to null (no answer recorded).
        val rapConsent = bundle.getInt("isRapConsentSelected", -1)
        val isStageCarrier = bundle.getBoolean("isSC", false)
        // Parsed only when the string is present, so a missing key gives null without calling
        // Gson.
        val packageInfo= bundle.getString("package_info",null)
            ?.let{
            gson.fromJson(it,PackageInfo::class.java)
        }
        val isRapConsentSelectedBoolean: Boolean? = when (rapConsent) {
            1 -> true
            0 -> false
            else -> null
        }

        val isStreakAvailable = bundle.getBoolean("isStreakAvailable", false)
        val isStreakOptin = bundle.getBoolean("isStreakOptin", false)
        val isRefundGuaranteeShown = bundle.getBoolean("isRefundGuaranteeShown", false)
        val connectingRouteIds = bundle.getStringArrayList("connectingRouteIds")

        // Assurance add-ons each get their own entry; other add-ons are grouped by item type
        addonInfoList?.forEachIndexed { index, addonInfo ->
            if (addonInfo.itemType == "ASSURANCE_SERVICE") {
                // Each assurance add-on gets a unique key from its type, journey type and list
                // index. For example, type ASSURANCE_SERVICE, journey ONWARD at index 2 gives
                // "ASSURANCE_SERVICE_ONWARD@2", so two assurance items never merge. Other add-ons
                // share one list per item type, so two "MEAL" items end up in one list of two.
                // HashMap order is not kept.
                addonCategoryMap["${addonInfo.itemType}_${addonInfo.journeyType}@$index"] = arrayListOf(addonInfo)
                isTIp = true
            } else if (addonCategoryMap.containsKey(addonInfo.itemType)) {
                addonCategoryMap[addonInfo.itemType]?.add(addonInfo)
            } else {
                addonCategoryMap[addonInfo.itemType] = arrayListOf(addonInfo)
            }
        }
        return if (
            sourceCityData != null &&
            destinationCityData != null &&
            passengers != null &&
            busData != null &&
            dateOfJourneyData != null &&
            !itemType.isNullOrEmpty() &&
            !journeyType.isNullOrEmpty()
        ) {
            // Some fields are read straight from the bundle here with Bundle defaults. For
            // example, rRouteId is 0 when absent, and missing strings or parcelables are null.
            Journey.Bus(
                passengers = passengers,
                onwardSelectedBusData = busData,
                onwardSourceCityData = sourceCityData,
                onwardDestinationCityData = destinationCityData,
                onwardDateOfJourneyData = dateOfJourneyData,
                onwardBoardingPointData = boardingPoint,
                onwardDroppingPointData = droppingPoint,
                roundTripReturnBookingInfo = returnBookingFareInfo,
                cancellationRescheduleData = rescheduledPoint,
                isInsuranceSelected = isInsuranceOpted,
                isOptInForMarketing = isOptIn,
                isRefundInsuranceSelected = isRefundGuaranteeSelected,
                isWhatsAppSelected = isWhatsAppConsentSelected,
                isAddOnSelected = isAddOnSelected,
                isOTBBooking = isOtbBooking,
                firstBpTime = firstBpTime,
                itemType = itemType,
                journeyType = journeyType,
                isShortRoute = isShortRoute,
                is12HourFormat = is12HourFormat,
                addonInfoList = addonCategoryMap,
                isAddonInsuranceSelected = isAddonInsuranceSelected,
                addonInFunnel = isInFunnel,
                parentUUID = parentUuid,
                orderUUID = orderUuid,
                rRouteId = bundle.getInt("rRouteId"),
                rDateOfJourney = bundle.getParcelable("rDateOfJourney"),
                onWardTimeZone = bundle.getString("onWardTimeZone"),
                returnTimeZone = bundle.getString("returnTimeZoneNewRubicon"),
                returnBpDpTime = bundle.getString("returnDpTimeOnly"),
                ferryClass = bundle.getString("Economy"),
                cancellationPolicy = cacellationPolicyJson,
                isCustomerInfoGuidelinesOptIn =  bundle.getBoolean("IsCovidOptIn", false),
                isOpenTicket = isOpenTicket,
                travelsName = travelsName,
                passId = userUuid,
                busPassPackage = busPassPackage,
                isBusPass = isBusPass,
                isBusPassInFunnel = isBusPassInFunnel,
                roundTripReturnSelectedBus = onwardSelectedBusData,
                isTravelProtectionPlanSelected = isAddonTpSelected,
                btRetryBooking = btRetryBooking,
                isRAPShownToUser = isRapShowToUser,
                isTravelProtectPlanForRescheduleFlow = isTravelProtectPlanReschedule,
                eligibleNudges = eligibleNudges,
                isCoverGeniusPlanSelected = isAddonCgSelected,
                isCoverGeniusPlanForRescheduleFlow = isCoverGeniusPlanReschedule,
                isGeneralInsuranceForRescheduleFlow = isGeneralInsuranceOpted,
                bpIdentifier = bpIdentifier,
                isLoyaltyPassSelected = isLoyaltyPass,
                gstCity = gstCity,
                isRapInsuranceSelected = isTIp ?: false,
                isSC = isStageCarrier,
                packageInfo = packageInfo,
                isStreakAvailable = isStreakAvailable,
                isStreakOptIn = isStreakOptin,
                isRapConsentSelected = isRapConsentSelectedBoolean,
                isRefundGuranteeShown = isRefundGuaranteeShown,
                connectingRouteIds = connectingRouteIds,
            )
        } else null
    }

    /**
     * Builds Language, PaymentCountry, UserAgent and DeviceSessionId, in that order. Any exception
     * stops collection and returns the entries added so far. A null app context (the !! throws) or
     * a failing WebView still returns Language and PaymentCountry, which were added first.
     */
    fun getCommonPaymentExtras(): Map<String, String> {
        val extraMap = mutableMapOf<String, String>()
        try {
            val capiLanguageCode =
                AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage()).toString()
            // Falls back to "en" when the language code text is empty.
            if (capiLanguageCode.isNotEmpty()) {
                extraMap["Language"] = capiLanguageCode
            } else {
                extraMap["Language"] = "en"
            }
            extraMap["PaymentCountry"] = AppUtils.getAppCountry()
            // The WebView is created only to read its default user agent string.
            val webView = WebView(AppUtils.getAppContext()!!.applicationContext)
            val userAgent = webView.settings.userAgentString
            extraMap["UserAgent"] = userAgent
            val androidId =
                AppCommunicatorHelper.coreCommunicatorInstance?.androidID ?: ""
            extraMap["DeviceSessionId"] = androidId
        } catch (e: Exception) {
            // keep whatever extras were collected before the failure
        }
        return extraMap
    }

    /**
     * Builds the OrderInfoRequest from the given order items. It adds or updates the
     * ticket-cancellation-protection item according to the screen state's pair: first gates the
     * update, second is the selection. It also decides whether the offer code is sent.
     */
    fun getGetOrderInfoRequest(
        state: RedPaymentScreenState,
        orderUuId: String,
        orderItemDetails: List<CreateOrderResponse.OrderItemDetailResponse>,
        createOrderRequest: CreateOrderRequest?,
        isWalletSelected: Boolean,
        offerCode: String?,
        cardNumber: String? = null,
        sectionId: Int = 0,
        instrumentId: Int = 0,
        cardId: Int = 0
    ): OrderInfoRequest {

        // A mutable copy, so items can be replaced without touching the caller's list.
        val orderItems = mutableListOf<CreateOrderResponse.OrderItemDetailResponse>()
        orderItems.addAll(orderItemDetails)

        // Items that are neither BUS nor FERRY are add-on requests. tipItem is the first nested
        // add-on whose extra "category" is TICKET_CANCELLATION_PROTECTION, or null.
        val itemRequests = createOrderRequest?.items?.filter { it.itemType != "BUS" && it.itemType != "FERRY" }
        val tipItem = itemRequests?.mapNotNull { it.itemInfo?.items }?.flatten()
            ?.firstOrNull { addOn -> addOn.extra?.get("category")?.asString == "TICKET_CANCELLATION_PROTECTION" }

        // An add-on request is built up front only when the order has no add-on items or none of
        // the protection category, and the pair's second value is true.
        var addonRequest = if ((itemRequests.isNullOrEmpty() || tipItem == null)
            && state.showFreeCancellationAndIsFreeCancellationSelected.second) {
                AddonHelper.getAddonRequest(
                    input = state.input,
                    mAddonsResponse = AppCommunicatorHelper.coreCommunicatorInstance?.getAddonsResponse()
                )
        } else null

        if (state.showFreeCancellationAndIsFreeCancellationSelected.first) {
            // Rebuilds the request whenever the first value is true, the second is true and the
            // request is still null or empty. For example, with tipItem present and both values
            // true, the line above leaves it null and it is rebuilt here.
            if (addonRequest.isNullOrEmpty() && state.showFreeCancellationAndIsFreeCancellationSelected.second) {
                addonRequest = AddonHelper.getAddonRequest(
                    input = state.input,
                    mAddonsResponse = AppCommunicatorHelper.coreCommunicatorInstance?.getAddonsResponse()
                )
            }
            // Uses the last fare breakup of the protection category. The matching order item is
            // copied with the selection flag, or a new ASSURANCE_SERVICE item is created for that
            // uuId.
            val orderInfo = getOrderInfoData(state) as OrderInfoResponse?
            orderInfo?.fareBreakUp?.lastOrNull { fareBreakUp ->
                fareBreakUp.category == "TICKET_CANCELLATION_PROTECTION"
            }?.also { fareBreakup ->
                val orderItemDetail = orderItems.firstOrNull { it.uuId == fareBreakup.uuId }?.copy(
                    isSelected = state.showFreeCancellationAndIsFreeCancellationSelected.second
                ) ?: CreateOrderResponse.OrderItemDetailResponse(
                    isSelected = state.showFreeCancellationAndIsFreeCancellationSelected.second,
                    itemType = "ASSURANCE_SERVICE",
                    journeyType = fareBreakup.journeyType,
                    uuId = fareBreakup.uuId
                )
                // Removing before adding leaves exactly one entry for the uuId, placed at the end
                // of the list.
                orderItems.removeIf { it.uuId == fareBreakup.uuId }
                orderItems.add(orderItemDetail)
            }
        }

        // Set only for bus journeys; other journey types send a null operatorId.
        val operatorId = (state.input?.journey as? Journey.Bus)?.onwardSelectedBusData?.operatorId
        val upperCaseOfferCode = offerCode?.uppercase(Locale.ROOT)
        val appliedOfferCode = (getOrderInfoData(state) as OrderInfoResponse?)?.offerResponse?.offerData?.code
        val appliedOfferCategory = (getOrderInfoData(state) as OrderInfoResponse?)?.offerResponse?.offerData?.offerCategory

        // The offer code is sent uppercased, or null in two cases: free cancellation is shown and
        // selected, or the code equals the applied code (ignoring case) and that offer's category
        // is FREEBIE. For example, "save10" against an applied "SAVE10" FREEBIE sends null.
        // Against a different category it sends "SAVE10".
        return OrderInfoRequest(
            isWalletSelected,
            false,
            if ((state.showFreeCancellationAndIsFreeCancellationSelected.first
                        && state.showFreeCancellationAndIsFreeCancellationSelected.second)
                || (!appliedOfferCode.isNullOrBlank()
                        && upperCaseOfferCode != null
                        && upperCaseOfferCode.equals(appliedOfferCode, true)
                        && appliedOfferCategory == "FREEBIE")) null else upperCaseOfferCode,
            orderItems,
            orderUuId,
            cardNumber,
            sectionId,
            instrumentId,
            cardId,
            false,
            operatorId,
            addonRequest,
            false,
        )
    }

    /**
     * Matches the method uppercased in the default locale against the bank constants and store
     * codes. CONVENIENCE_STORE and ALFAMART share one icon. Null or unknown methods give null.
     */
    fun getIconBasedOnPaymentMethod(paymentMethod: String?): String? =
        when (paymentMethod?.uppercase(Locale.getDefault())) {
            BANK_BRI -> "http://images.example/paas/images/Bank_Bri.jpg"
            BANK_BCA -> "http://images.example/paas/images/bank_bca.jpg"
            BANK_BNI -> "http://images.example/paas/images/BNI_Bank.jpg"
            BANK_MANDIRI -> "http://images.example/paas/images/mandiri_bank.png"
            PERMATA -> "https://images.example/paas/images/mobile/v2/intl/LOGO%20Permatabank-01.png"
            CIMB -> "https://images.example/paas/images/mobile/v2/intl/Bank%20logo-CIMB.jpg"
            "CONVENIENCE_STORE", "ALFAMART" -> "https://assets.example/web/images/payments/alfamart.png"
            "INDOMARET" -> "https://assets.example/web/images/payments/indomaret.png"
            "XENDITQR" -> "https://assets.example/web/images/payments/viet_qr.svg"
            else -> null
        }

    /**
     * True only when the flag is set and the stage-carriage variant is exactly "V2". A missing
     * communicator gives null, which is not "V2", so the result is false.
     */
    fun isStageCarrierAbEnable(isStageCarrier: Boolean): Boolean =
        isStageCarrier && AppCommunicatorHelper.coreCommunicatorInstance?.getStageCarriagePokusVariant() == "V2"
}
