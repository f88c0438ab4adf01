package `in`.redbus.android.communicator.appCommunicator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.MPax
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.core.utils.data.custInfo.CustInfoFareBreakUpModel
import com.lorralin.feature.custinfo.CustInfoActivity
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoView
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Module
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

@StabilityInferred(parameters = 0)
class AppCommunicatorHelperImpl : CommunicatorValueProvider {
    override fun isRubiconSeatLayoutEnabled(): Boolean {
        return Navigator.isRDlNewSeatLayoutScreen()
    }

    override fun isSeniorCitizenAvail(): Boolean {
        return BookingDataStore.getInstance().isSeniorCitizenAvail
    }

    override fun isShowLanguageUndo(): Boolean {
        return SharedPreferenceManager.showLanguageUndo()
    }

    override fun isSnackBarPockusEnabled(): Boolean {
        val isHomePageAdSnackBarABVariant = Pokus.getHomePageAdSnackBarABVariant("HOME_PAGE_SNACKBAR_AD_AB");
        // Only the "V2" variant enables the snackbar. A null or any other variant disables it.
        return isHomePageAdSnackBarABVariant != null && isHomePageAdSnackBarABVariant == "V2";
    }

    override fun isSpecialCampaign(): Boolean {
        return BookingDataStore.getInstance().isSpecialCampaign
    }

    /**
     * Returns null when the feature config or its key is missing, when the key is empty, or when
     * Pokus has no value for it.
     */
    override fun isSrpSortingEnabled(): String? {
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().srpSortEnabledKey != null) {
            val srpSortExpKey = Pokus.getSrpSortExpKey(MemCache.getFeatureConfig().srpSortEnabledKey)
            if (MemCache.getFeatureConfig().srpSortEnabledKey
                    .isNotEmpty() && srpSortExpKey != null
            ) return srpSortExpKey
        }
        return null
    }

    override fun isUnifiedSRPFlow(): Boolean {
        val instance = DordeNiaCommonHelper.railsCommunicatorInstance
        // If no rails communicator is set, the flow is treated as not unified.
        return instance?.isUnifiedSRPLaunch ?: false
    }

    override fun isUserSignedIn(): Boolean {
        return AuthUtils.isUserSignedIn()
    }

    /**
     * This is the inverse of the stored "wallet_enable" flag. With no stored value, activation is
     * reported as required.
     */
    override fun isWalletActivationRequired(): Boolean {
        val isWallet_enabled = SharedPreferenceManager.getCommonSharedPrefs()
            .getBoolean("wallet_enable", false)
        L.d("wallet_active enabled $isWallet_enabled")

        val data: Boolean = !isWallet_enabled
        return data
    }

    override fun isWalletEnabled(): Boolean {
        // A signed-out user sees the config flag alone. A signed-in user also needs a matching
        // country and wallet currency.
        if(!AuthUtils.isUserSignedIn()){

            return MemCache.getFeatureConfig().rbWalletEnabledState

        }else{
            // A signed-in user without primary passenger data never has the wallet enabled.
            val primaryPassengerData: RBLoginResponse = Model.getPrimaryPassengerData() ?: return false
            var walletEnabled = false
            if (MemCache.getFeatureConfig().rbWalletEnabledState
                && primaryPassengerData.userCountry != null
            ) {
                // Country and currency are compared ignoring case. A null country, wallet or
                // currency leaves the wallet disabled.
                if (AppUtils.getAppCountryISO()
                        .equals(primaryPassengerData.userCountry, ignoreCase = true)
                ) {
                    if (primaryPassengerData.walletModel != null
                        && primaryPassengerData.walletModel.currency != null
                    ) {
                        if (AppUtils.getAppCurrencyName()
                                .equals(
                                    primaryPassengerData.walletModel.currency,
                                    ignoreCase = true
                                )
                        ) walletEnabled = true
                    }
                }
            }

            return walletEnabled

        }
    }

    override fun langToLoad(context: Context) {
        Utils.setLanguage(context, Utils.getUserLanguageSet(context))
    }

    override fun launchCustInfoScreen(
        context: Context,
        genderForcedSeats: ArrayList<String>,
        mpaxPreData: MPax?,
        rgbprogram: ArrayList<Int>,
        allowLadyNextToMale: ArrayList<Boolean>,
        allowLadiesToBookDoubleSeats: ArrayList<Boolean>,
        isOfferAvailable: Boolean,
        isRefundGuaranteeAvailable: Boolean,
        seatLayoutData: SeatLayoutDataV2?,
        isBpDpAutoSelected: Boolean,
        selectedSeatList: ArrayList<SeatData>?,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
        isLmb: Boolean,
        isRTC: Boolean,
        source: CityData?,
        destination: CityData?,
        journeyData: DateOfJourneyData?,
        selectedBus: BusData?,
        skipCustInfo: Boolean,
        noSeatLayoutPreference: String?,
        fareBreakupList: List<Map<String, CustInfoFareBreakUpModel>>?,
        boCutOffTime: Long?,
        noSeatLayoutView: Boolean,
        lmrdExpiryEpoch: Long?,
        promoDiscount: String?
    ) {
        // This is a separate variable so the onward trip can use store seats, while the
        // add-to-cart event still gets the list the caller passed.
        var currentSelectedSeat = selectedSeatList
        Objects.toString(selectedSeatList)
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "PASSENGERS",
            BookingDataStore.getInstance().passengerDatas
        )

        bundle.putParcelable("SELECTED_BUS", BookingDataStore.getInstance().selectedBus)
        bundle.putParcelableArrayList("SELECTED_SEATS", selectedSeatList)
        // Explicit arguments take priority, and the booking store fills in when they are null.
        bundle.putParcelable("SOURCE_CITY", source ?: BookingDataStore.getInstance().sourceCity)
        bundle.putParcelable(
            "DESTINATION_CITY",
            destination ?: BookingDataStore.getInstance().destCity
        )
        bundle.putParcelable(
            "BOARDING_DATE",
            journeyData ?: BookingDataStore.getInstance().dateOfJourneyData
        )
        bundle.putParcelable("rto_mpax_pre_data", mpaxPreData)


        bundle.putStringArrayList("forced_seats_gender", genderForcedSeats)
        bundle.putIntegerArrayList("rgb_program_value", rgbprogram)
        bundle.putBoolean("isRegionOfferAvailable", isOfferAvailable)

        bundle.putBooleanArray("allowLadyNextToMale", allowLadyNextToMale.toBooleanArray())
        bundle.putBooleanArray(
            "allowLadiesToBookDoubleSeats",
            allowLadiesToBookDoubleSeats.toBooleanArray()
        )
        bundle.putBoolean(
            "freeCancellationFilter",
            BookingDataStore.getInstance().selectedBus.freeCancellationFilterEnabled
        )
        bundle.putBoolean("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable)
        bundle.putBoolean("isBusPass", seatLayoutData?.isBusPass ?: false)
        bundle.putBoolean("isBpDpAutoSelected", isBpDpAutoSelected)
        bundle.putBoolean("skipCustInfo", skipCustInfo)
        bundle.putBoolean("IsLoyaltyPassAvailable", seatLayoutData?.isLoyaltyPassAvailable?:false)
        bundle.putParcelable("SELECTED_BOARDING_POINT", selectedBoardingPointData)
        bundle.putParcelable("SELECTED_DROPPING_POINT", selectedDroppingPointData)
        bundle.putBoolean(
            "isCatCardCitizenAvail",
            BookingDataStore.getInstance().isCatCardCitizenAvail
        )
        bundle.putBoolean("isSingleLadiesAvail", BookingDataStore.getInstance().isSingleLadiesAvail)
        bundle.putBoolean(
            "isSeniorCitizenAvail",
            BookingDataStore.getInstance().isSeniorCitizenAvail
        )
        // Optional values are left out when null, so the receiver sees a missing key rather than a
        // default value.
        if (boCutOffTime != null) {
            bundle.putLong("boCutOffTime", boCutOffTime)
        }
        if (lmrdExpiryEpoch != null) {
            bundle.putLong("LMRD_EXPIRY_EPOCH" , lmrdExpiryEpoch)
        }
        if (promoDiscount !== null) {
            bundle.putString("DISCOUNT_TEXT", promoDiscount)
        }

        // When services is non-null it must hold at least one entry, because first() throws on an
        // empty list. This line runs before the try block, so such a throw would not reach the
        // toast-and-home handling.
        if ((seatLayoutData?.services?.first()?.maxUpperRows ?: 0) > 0 || (seatLayoutData?.services?.first()?.maxUpperColumns ?: 0) > 0 ) {
            bundle.putBoolean("isUpperDeckAvailable", true)
        }

        seatLayoutData?.services?.firstOrNull()?.primoText?.let { primoText ->

            bundle.putParcelable("isPrimoText",seatLayoutData?.services?.firstOrNull()?.primoText )
        }

        bundle.putBoolean("IsStageCarrier", seatLayoutData?.isStageCarriage ?: false)
        seatLayoutData?.services?.firstOrNull()?.rsrtcParams?.let { rsrtcParams ->
            if (rsrtcParams.isNotEmpty()) {
                // Check if the key "ClParam2" exists in the map
                if (rsrtcParams.containsKey("ClParam2")) {
                    val clParam2Value = rsrtcParams["ClParam2"]

                    bundle.putString("RsrtcRequestParams", clParam2Value)
                }
            }
        }

        // Both null and empty preferences are skipped.
        if (!noSeatLayoutPreference.isNullOrEmpty()) {
            bundle.putString("noSeatLayoutSeatPref", noSeatLayoutPreference)
        }

        // All deals are merged into one map, so a key in a later deal overwrites the same key from
        // an earlier one. For example, [{a=x}, {a=y, b=z}] gives {a=y, b=z}. Every entry added to
        // mutableList is that same map.
        if (fareBreakupList != null) {
            val mutableList = mutableListOf<HashMap<String, CustInfoFareBreakUpModel>>()
            val hashMap = HashMap<String, CustInfoFareBreakUpModel>()
            for (deal in fareBreakupList) {
                for (i in deal) {
                    hashMap[i.key] = i.value
                }
                mutableList.add(hashMap)
            }

            // The deal map is put only when at least one entry was merged, so a null list, or a
            // list of empty maps, leaves "bpRedDeal" absent.
            if (hashMap.isNotEmpty()) bundle.putSerializable(
                "bpRedDeal",
                hashMap
            )
        }
        bundle.putBoolean("IsNoSeatLayout",noSeatLayoutView)


        try {
            if (Navigator.isRDlNewCustInfoLayoutScreen()) {
                val newBusData: BusData =
                    SeatUtlis.transformOldBusDataToNewBusData(BookingDataStore.getInstance().selectedBus)
                // This replaces the SELECTED_BUS put earlier with the converted bus data expected
                // by the new screen.
                bundle.putParcelable("SELECTED_BUS", newBusData)

                // In a one-way flow the caller's seat list wins and the store is only a fallback.
                // In either round-trip flow the store's onward seats always replace what was
                // passed in.
                if (!BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled &&
                    !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
                ) {
                    if (currentSelectedSeat == null) {
                        currentSelectedSeat = BookingDataStore.getInstance().selectedSeats
                    }
                } else {
                    currentSelectedSeat = BookingDataStore.getInstance().selectedSeats
                }

                val tripDetailsStore = TripDetailsStore(
                    source ?: BookingDataStore.getInstance().sourceCity,
                    destination ?: BookingDataStore.getInstance().destCity,
                    newBusData,
                    currentSelectedSeat!!,
                    BookingDataStore.getInstance().dateOfJourneyData,
                    BookingDataStore.getInstance().boardingPoint,
                    BookingDataStore.getInstance().droppingPoint,
                    BookingDataStore.getInstance().isSingleLadiesAvail,
                    BookingDataStore.getInstance().isCatCardCitizenAvail,
                    BookingDataStore.getInstance().isSeniorCitizenAvail,
                    isLmb,
                    isRTC,
                    BookingDataStore.getInstance().isUserOptedForSingleLady,
                    BookingDataStore.getInstance().seatLayoutData.maxCF,
                    BookingDataStore.getInstance().seatLayoutData?.p42?.rbProgram== Constants.RgbProgram.PRIMO.id
                )
                bundle.putParcelable("onward_trip_data", tripDetailsStore)

                // The return trip is added for either the RTC round-trip flow or a round-trip
                // selection. The single-lady opt-in is still read from the onward store.
                if (BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled || BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {

                    with(
                        TripDetailsStore(
                            BookingDataStore.getRoundTripBookingDataStore().sourceCity,
                            BookingDataStore.getRoundTripBookingDataStore().destCity,
                            SeatUtlis.transformOldBusDataToNewBusData(BookingDataStore.getRoundTripBookingDataStore().selectedBus),
                            BookingDataStore.getRoundTripBookingDataStore().selectedSeats,
                            BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData,
                            BookingDataStore.getRoundTripBookingDataStore().boardingPoint,
                            BookingDataStore.getRoundTripBookingDataStore().droppingPoint,
                            BookingDataStore.getRoundTripBookingDataStore().isSingleLadiesAvail,
                            BookingDataStore.getRoundTripBookingDataStore().isCatCardCitizenAvail,
                            BookingDataStore.getRoundTripBookingDataStore().isSeniorCitizenAvail,
                            isLmb,
                            isRTC,
                            BookingDataStore.getInstance().isUserOptedForSingleLady,
                            BookingDataStore.getRoundTripBookingDataStore().seatLayoutData.maxCF,
                            )
                    ) {
                        bundle.putParcelable("return_trip_data", this)
                    }
                }

                Intent(
                    context,
                    CustInfoActivity::class.java
                )
                    .apply {
                        this.putExtras(bundle)
                    }.also {
                        context.startActivity(it)
                    }
                // Analytics events fire only after startActivity returns. A failure while
                // launching skips them.
                CommunicatorUtils.sendAddToCartEcomEvent(
                    selectedSeatList,
                    newBusData,
                    tripDetailsStore
                )
                CommunicatorUtils.sendCustInfoCLMEvent(
                    tripDetailsStore,
                    BookingDataStore.getInstance().selectedBus
                )

            } else {
                if (MemCache.getFeatureConfig().isCustInfoV2Enabled()) {
                    // With no selected bus in the store, no screen opens and no error is shown.
                    BookingDataStore.getInstance().selectedBus?.let {
                        bundle.putParcelable("SELECTED_BUS", it)
                        Module.Navigate.openCustInfoV2Screen(context,bundle)
                    }
                } else {
                    Intent(
                        context,
                        CustInfoView::class.java
                    ).apply {
                        this.putExtras(bundle)
                    }.also {
                        context.startActivity(it)
                    }
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Utils.showToast(context, context.getString(R.string.something_went_wrong))
            // Crashlytics is wrapped so that a failure while recording cannot stop the navigation
            // home.
            kotlin.runCatching {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            Navigator.navigateToHomeScreen(context, true)

        }
    }

}
