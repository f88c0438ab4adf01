/*
 * Helpers for the LATAM search results screen, and none of them keep state. One function turns a
 * connecting-route inventory into two legs plus a layover, using getFormattedJourneyDuration for
 * each duration. Another picks the wallet offer whose expiry is nearest to now. Two choose wallet
 * title and subtitle strings by a balance threshold of 1, and the last returns a screen state with
 * the connecting-routes bottom sheet flag set.
 */
package com.lorralin.feature.srp.country.latam.helper

import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.core.entities.common.Services
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SrpScreenState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs

object LatamUtils {

     /**
      * Returns null when boReqParm is null or its first element or layOverData is null. Leg one
      * runs from srcName to the layover city and leg two from there to desName. For journeyTime
      * "150:45:90" the legs read "2h 30m" and "1h 30m" and the layover "45m". A missing
      * journeyTime gives "0m", and a non-numeric part makes toInt throw.
      */
     fun getConnectingRoutesScreenData(selectedBusData: RoutesResponse.Inventory, srcName: String, desName: String) : ConnectingServicesData?{
         selectedBusData.boReqParm?.let {
             // An empty boReqParm makes first() throw rather than return null.
             val layOverData = it.first()?.layOverData ?: return null
             // journeyTime is "firstLeg:layover:secondLeg", each part in minutes
             val service1 = Services(
                 travelsName = selectedBusData.travelsName,
                 busType = selectedBusData.busTravel,
                 bpName = srcName,
                 legDuration = getFormattedJourneyDuration(selectedBusData.boReqParm?.first()?.layOverData?.journeyTime?.split(":")?.map { it.toInt() }?.get(0) ?: 0),

                 bpTime = DateUtils.getSeatDateFormatV21(selectedBusData.departureTime) ?: "",
                 bpDate = DateUtils.getFormattedDate(selectedBusData.departureTime),
                 dpName = layOverData.cityName,
                 dpTime = DateUtils.getSeatDateFormatV21(layOverData.droppingTime),
                 dpDate = DateUtils.getFormattedDate(selectedBusData.boReqParm?.first()?.layOverData?.droppingTime),
             )
             val service2 = Services(
                 bpName = layOverData.cityName ?: "",
                 bpTime = DateUtils.getSeatDateFormatV21(layOverData.boardingTime),
                 bpDate = DateUtils.getFormattedDate(layOverData.boardingTime),
                 legDuration = getFormattedJourneyDuration(selectedBusData.boReqParm?.first()?.layOverData?.journeyTime?.split(":")?.map { it.toInt() }?.get(2) ?: 0),
                 dpName = desName,
                 dpTime = DateUtils.getSeatDateFormatV21(selectedBusData.arrivalTime) ?: "",
                 dpDate = DateUtils.getFormattedDate(selectedBusData.arrivalTime),
             )

             val layoverInfo = LayoverData(
                 getFormattedJourneyDuration(selectedBusData.boReqParm?.first()?.layOverData?.journeyTime?.split(":")?.map { it.toInt() }?.get(1) ?: 0),
                 layOverData.cityName ?: "",
                 layOverData.bpName ?: ""
             )
             return ConnectingServicesData(0, listOf(service1, service2), listOf(layoverInfo), true)

         }
         return null
    }

    /**
     * Integer division splits minutes. 150 gives "2h 30m", 120 gives "2h", and 45 gives "45m". 0
     * gives "0m" because the hours check comes first.
     */
    fun getFormattedJourneyDuration(journeyTime: Int): String {
        val hours = journeyTime / 60
        val minutes = journeyTime % 60
        return when {
            hours == 0 -> "${minutes}m"
            minutes == 0 -> "${hours}h"
            else -> "${hours}h ${minutes}m"
        }
    }
    /**
     * Distance is absolute, so an already-expired offer can win if its date is closer to now than
     * any future one. On equal distances the earlier offer in the list is kept because the test is
     * strict. The amount comes back via Double.toString, e.g. "25.0", and the date as "dd MMM
     * yyyy" in the device locale.
     */
    fun getOfferDetailsSoonerExpiryDate(offers: List<WalletBalanceResponse.OfferResponse>?): Pair<String,String>? {
        if (offers.isNullOrEmpty())
            return null

        var soonerExpiryDate = Date()
        var offerBalance: Double = 0.0
        val currentDate = Date()
        var diff = Long.MAX_VALUE
        offers.forEach {
            val tempExpiryDate: Date =
                DateUtils.SDF_YYYY_MM_DD_HH_MM_SS.parse(it.expirationDate) ?: currentDate
            val tempDiff: Long = abs(tempExpiryDate.time - currentDate.time)
            if (tempDiff < diff) {
                diff = tempDiff
                soonerExpiryDate = tempExpiryDate
                offerBalance = it.amount
            }
        }
        return offerBalance.toString() to SimpleDateFormat(
            "dd MMM yyyy",
            Locale.getDefault()
        ).format(soonerExpiryDate)
    }

    /**
     * A balance of 1 or more gives no subtitle. Below 1 it returns the "use it pay" string, or an
     * empty string when no app context is available.
     */
    fun getWalletSubTitleText(offerBalance: Double): String? {
        return if (offerBalance >= 1)
            null
        else
            AppUtils.getAppContext()?.getString(R.string.use_it_pay) ?: ""
    }  fun getWalletTitleText(offerBalance: Double): String {
        // Uses the same threshold of 1 as the subtitle, so the two texts switch together.
        return if (offerBalance >= 1)
            AppUtils.getAppContext()?.getString(R.string.wallet_balance_expiring) ?: ""
        else
            AppUtils.getAppContext()?.getString(R.string.use_wallet_cash) ?: ""
    }

    fun openConnectingBottomSheet(state: SrpScreenState, bottomSheetState: Boolean, pos: Int): SrpScreenState {
        // Writing into a fresh map leaves the incoming state's map untouched and keeps every other
        // sheet flag. Only the connecting-routes key is added or overwritten.
        val bottomSheetStateMap = HashMap<String,Boolean>()
        state.bottomSheetState.forEach {
            bottomSheetStateMap.put(it.key,it.value)
        }
        bottomSheetStateMap.put("openConnectingRoutesBottomSheet",bottomSheetState)
        return state.copy(
            bottomSheetState = bottomSheetStateMap,
            selectedTuplePosition = pos
        )
    }
}
