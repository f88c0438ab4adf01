/*
 * Flattens a search response into two ordered lists of SRPEntity rows. One list is built from
 * searchResults and the other from patchResults.invitedResults. Each list is led by optional COVID
 * banners and section headers, and each row's place comes from append order, so moving a block
 * moves it on screen. Passenger role, meta's inter-city and preference flags, and the user's
 * verified status with the common config decide which extra rows appear. A second transform turns
 * a MyRequestsEntity's data into KnownRiderEntity rows marked as the user's own requests.
 */
package `in`.redbus.greenride.srp

import android.content.Context
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.PassengerOrDriverRequestData
import `in`.redbus.greenride.models.SRPResponse

class Transformer {

    companion object {

        /**
         * Builds paxList and driverList by appending in a fixed sequence and then copies the
         * response's other fields unchanged into SRPTransformedData; itemsCount is only passed on
         * to the view-more row.
         */
        fun transform(srpData: SRPResponse, searchFor: Int, itemsCount: Int, context: Context): SRPTransformedData {
            val paxList = ArrayList<SRPEntity>()
            val driverList = ArrayList<SRPEntity>()

            // Any searchFor value other than 2 counts as passenger, and that flag is passed to
            // every rider row built here.
            val isPassenger = searchFor != 2


            // The banner is the first pax row only when the user is verified, the config flag is
            // exactly true and there are other rides; a null rPoolMessages fails the check.
            if (RpoolUtils.isUserVerified(SharedPreferenceManager.getUserStatus().userStatus) && MemCache.getCommonConfig().rPoolMessages?.isCovidFeatureAvailable == true
                    && srpData.searchResults.otherRides.isNotEmpty()) {
                paxList.add(CovidBannerHeader(true))
            }

            if (srpData.searchResults.previouslyTravelled.isNotEmpty()) {
                paxList.add(RiderHeader(context.getString(R.string.previously_travelled), true, false))
                srpData.searchResults.previouslyTravelled.take(2).forEach {
                    paxList.add(KnownRiderEntity(
                        it,
                        false,
                        isPassenger,
                        false,
                        srpData.meta?.isInterCity ?: false
                    ))
                }
                // Only two previously travelled rides are shown inline and the rest go into one
                // view-more row; with 5 rides, take(2) shows rides 0 and 1 and takeLast(3) passes
                // rides 2 to 4.
                if (srpData.searchResults.previouslyTravelled.size - 2 > 0) {
                    paxList.add(
                        KnownRiderViewMore(itemsCount, srpData.searchResults.previouslyTravelled.takeLast(srpData.searchResults.previouslyTravelled.size - 2))
                    )
                }
            }

            // meta and both flags may be absent; a missing flag counts as false.
            val isInterCity = srpData.meta?.isInterCity ?: false
            val isPrefAdded = srpData.meta?.isPreferenceAdded ?: false
            if (srpData.searchResults.otherRides.isNotEmpty()) {
                if (srpData.searchResults.previouslyTravelled.isNotEmpty()) {
                    paxList.add(RiderHeader(context.getString(R.string.other_rides), false, false))
                }
                srpData.searchResults.otherRides.forEachIndexed { index, it ->
                    paxList.add(UnknownRiderEntity(it, false, isPassenger, srpData.meta?.isInterCity ?: false))

                    // preference banner goes after the third ride and after the last one
                    val heuristic = index == 2 || index == srpData.searchResults.otherRides.size - 1
                    // With 5 other rides, banners follow index 2 and index 4; with 3 rides, index
                    // 2 is also the last index, so only one banner is added.
                    if (isInterCity && !isPrefAdded && heuristic)
                        paxList.add(AddPreferenceBanner(""))
                }
            } else if (isInterCity && !isPrefAdded
                    && srpData.searchResults.previouslyTravelled.isNotEmpty()) {
                paxList.add(AddPreferenceBanner(""))
            }

            // Covers the case where both lists are empty, because the else-if above only fires
            // when previously travelled rides exist, so an empty search still gets one banner.
            if (isInterCity && !isPrefAdded
                    && !srpData.searchResults.previouslyTravelled.isNotEmpty()
                    && srpData.searchResults.otherRides.isEmpty()) {
                paxList.add(AddPreferenceBanner(""))
            }

            // Same gate as the pax banner, but keyed on requested rides, so each list can carry
            // its own banner.
            if (RpoolUtils.isUserVerified(SharedPreferenceManager.getUserStatus().userStatus) && MemCache.getCommonConfig().rPoolMessages?.isCovidFeatureAvailable == true
                    && srpData.patchResults.invitedResults.requestedRides.isNotEmpty()) {
                driverList.add(CovidBannerHeader(true))
            }

            if (srpData.patchResults.invitedResults.requestedRides.isNotEmpty()) {
                // Falls back to the your_requests string whenever ternary yields null.
                val header = isPassenger.ternary(context.getString(R.string.your_invites))
                        ?: context.getString(R.string.your_requests)

                driverList.add(RiderHeader(header, false, true))

                // Copies the requested rides into a new ArrayList that MyRequestsEntity holds as
                // one grouped row.
                val requestedRidesList = ArrayList<PassengerOrDriverRequestData>()
                srpData.patchResults.invitedResults.requestedRides.forEach {
                    requestedRidesList.add(it)
                }

                val requestedRidesAdapter = MyRequestsEntity(requestedRidesList)
                driverList.add(requestedRidesAdapter)

                // The empty-invites placeholder appears only when requested rides exist but
                // neither invited section has riders.
                if (srpData.patchResults.invitedResults.previouslyTravelled.isEmpty() && srpData.patchResults.invitedResults.otherRides.isEmpty()) {
                    val str = isPassenger.ternary(context.getString(R.string.request_received))
                            ?: context.getString(R.string.invites_received)

                    driverList.add(RiderHeader(str, false, false))
                    driverList.add(EmptyInvitesEntity(""))
                }
            }
            // Unlike the search section, every invited previously travelled ride is listed with no
            // view-more cap, and each row is marked as invited.
            if (srpData.patchResults.invitedResults.previouslyTravelled.isNotEmpty()) {
                driverList.add(RiderHeader(context.getString(R.string.previously_travelled), true, false))
                srpData.patchResults.invitedResults.previouslyTravelled.forEach {
                    driverList.add(
                        KnownRiderEntity(
                            it,
                            true,
                            isPassenger,
                            isMyRequest = false,
                            isInterCity = srpData.meta?.isInterCity ?: false
                        )
                    )
                }

            }

            if (srpData.patchResults.invitedResults.otherRides.isNotEmpty()) {
                driverList.add(RiderHeader(context.getString(R.string.new_riders), false, false))

                srpData.patchResults.invitedResults.otherRides.forEach { driverList.add(UnknownRiderEntity(it, true, isPassenger, srpData.meta?.isInterCity ?: false)) }

            }

            val meta = srpData.meta
            val forwardBias = srpData.bestOfferResp
            val seedingData = srpData.seedingData
            val maxEarningsProfit = srpData.maxEarningProfit
            val referral = srpData.referral
            val alreadyAccepted = srpData.patchResults.isAlreadyAccepted
            // driverList becomes invitedResults and paxList becomes otherResults.
            return SRPTransformedData(meta = meta,
                bestOfferResp = forwardBias,
                referral = referral,
                maxEarningProfit = maxEarningsProfit,
                seedingData = seedingData,
                isAlreadyAccepted = alreadyAccepted,
                invitedResults = driverList,
                otherResults = paxList)
        }

        /**
         * Each request becomes a KnownRiderEntity with isMyRequest true and the same searchFor !=
         * 2 role test.
         */
        fun transform(myRequests: MyRequestsEntity, searchFor: Int, isInterCity: Boolean): List<KnownRiderEntity> {
            val list: MutableList<KnownRiderEntity>? = mutableListOf()
            // Null or empty data returns early with an empty list.
            if (myRequests.data.isNullOrEmpty()) return emptyList()
            myRequests.data.forEach {
                list?.add(
                    KnownRiderEntity(
                        it, false, searchFor != 2, isMyRequest = true, isInterCity = isInterCity
                    )
                )
            }
            return list ?: emptyList()
        }

    }
}
