/*
 * Builds one MyTrips object from a list of booking responses by sorting each response into bus,
 * coupon or activity lists according to its item type string. map sets up three empty lists and
 * walks the input in order. For each response it picks a branch, appends a new blank entry to that
 * branch's list, and then copies fields from the response and its extraData onto that newest
 * entry. Bus and coupon responses pass a filter first. HOTEL responses and any unmatched type add
 * nothing. ItemType supplies the strings that the branches compare against.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.busBooking.search.SearchUtils

@StabilityInferred(parameters = 0)
class MyBookingMapper {

    companion object {
        /**
         * Entries keep their input order within each list. An empty input returns a MyTrips whose
         * three lists are empty.
         */
        fun map(myBookingResponseList: ArrayList<MyBookingsResponse>): MyTrips {
            val myTrips = MyTrips()
            // Each list is replaced with a new empty list, so the result holds only entries
            // created by this call.
            myTrips.buses = java.util.ArrayList()
            myTrips.coupons = java.util.ArrayList()
            myTrips.activities = java.util.ArrayList()
            for (myBookingsResponse: MyBookingsResponse in myBookingResponseList) {
                when (myBookingsResponse.itemType) {
                    ItemType.BUS.itemType -> {
                        // A bus response is kept only when its order item reference number is
                        // non-empty or its status is exactly TENTATIVE_BLOCK_FOR_OFFLINE. A null
                        // extraData makes the first test false, so such a response is dropped
                        // unless it is a tentative offline block.
                        if (myBookingsResponse.extraData?.orderItemReferenceNo.isNullOrEmpty().not() ||
                            myBookingsResponse.status == "TENTATIVE_BLOCK_FOR_OFFLINE") {
                            // The blank Buses entry is appended before any field is written. All
                            // the writes below go through SearchUtils.getLastBus on myTrips, so
                            // this add must stay ahead of them.
                            myTrips.buses.add(MyTrips.Buses())
                            // The check is a substring match, so any status containing
                            // CANCELLATION_SUCCESSFUL becomes CANCELLED. A null status fails the
                            // check and is copied as null.
                            if (myBookingsResponse.status?.contains("CANCELLATION_SUCCESSFUL") == true) {
                                SearchUtils.getLastBus(myTrips,"myTrips.buses").status = "CANCELLED"
                            } else {
                                SearchUtils.getLastBus(myTrips,"myTrips.buses").status = myBookingsResponse.status
                            }
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").orderItemUUID = myBookingsResponse.itemUuid
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").dateOfJourney = myBookingsResponse.dateOfService
                            // For a tentative offline block, tin takes the item UUID in place of
                            // the reference number, which may be empty here. The status is also
                            // overwritten with PAYMENT PENDING, replacing the value set just
                            // above, so this step must run after the status assignment.
                            if(myBookingsResponse.status == "TENTATIVE_BLOCK_FOR_OFFLINE") {
                                SearchUtils.getLastBus(myTrips,"myTrips.buses").tin = myBookingsResponse.itemUuid
                                SearchUtils.getLastBus(myTrips,"myTrips.buses").status = "PAYMENT PENDING"
                            }
                            else {
                                SearchUtils.getLastBus(myTrips,"myTrips.buses").tin = myBookingsResponse.extraData?.orderItemReferenceNo
                            }
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").source = myBookingsResponse.extraData?.sourceLocation
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").destination = myBookingsResponse.extraData?.destinationLocation
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").travels = myBookingsResponse.extraData?.serviceProviderName
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").boardingTime = myBookingsResponse.extraData?.boardingTime
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").BPLocation = myBookingsResponse.extraData?.boardingPoint
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").ratingGivenByUser = myBookingsResponse.extraData?.custRating
                            // These Boolean flags fall back to false when extraData or the flag
                            // itself is null. The same pattern applies to isResch, the insurance
                            // flags and the two top-level flags below.
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").isRated = myBookingsResponse.extraData?.isRated ?: false
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").Country = myBookingsResponse.country
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").isResch = myBookingsResponse.extraData?.isResch ?: false
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").metroExpiryDate = myBookingsResponse.extraData?.metroExpiryDate
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").packageInfo = myBookingsResponse.extraData?.pkgInfo
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").addon = myBookingsResponse.extraData?.addon
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").transportMode= myBookingsResponse.extraData?.transportMode
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").journeyType = myBookingsResponse.extraData?.journeyType
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").returnBoardingTime= myBookingsResponse.extraData?.returnBoardingTime
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").returnDoj = myBookingsResponse.extraData?.returnDoj
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").returnDroppingTime = myBookingsResponse.extraData?.returnDroppingTime
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").droppingTime = myBookingsResponse.extraData?.droppingTime
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").droppingPoint = myBookingsResponse.extraData?.droppingPoint
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").boardingTz = myBookingsResponse.extraData?.boardingTz
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").redeemedByBusPass = myBookingsResponse.redeemedByBusPass ?: false
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").isFlexiTicket = myBookingsResponse.isFlexiTicket ?: false
                            // A null or blank rating gives 0. Otherwise the string is parsed as a
                            // float and truncated, so "4.6" becomes 4. A non-numeric string makes
                            // toFloat throw NumberFormatException, which map does not catch.
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").ratingCount =
                                if(myBookingsResponse.extraData?.custRating?.isNullOrBlank() == true) 0
                                else myBookingsResponse.extraData?.custRating?.toFloat()?.toInt() ?: 0
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").phoneBlockKey = myBookingsResponse.extraData?.phoneBlockKey
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").tentativeExpiresAt = myBookingsResponse.extraData?.tentativeExpiresAt
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").isCancellationProtectionEnabled = myBookingsResponse.extraData?.isCancellationProtectionEnabled ?: false
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").confirmedAddons = myBookingsResponse.confirmedAddons?:null
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").isCoverGeniusEnabled = myBookingsResponse.extraData?.isCoverGeniusEnabled ?: false
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").isGeneralInsuranceOpted = myBookingsResponse.extraData?.isGeneralInsuranceOpted ?: false
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").layoverData = myBookingsResponse.extraData?.layoverData
                            SearchUtils.getLastBus(myTrips,"myTrips.buses").commonItemsData = myBookingsResponse.extraData?.commonItemsData
                        }
                    }

                    // Coupon responses follow the same add-then-fill pattern but write through
                    // last() on the coupons list.
                    ItemType.COUPON.itemType -> {
                        // Only coupons without passDetails are listed, and a null extraData also
                        // counts as having none. Responses that carry passDetails are skipped
                        // entirely.
                        if (myBookingsResponse.extraData?.passDetails == null) {
                            myTrips.coupons.add(MyTrips.Coupons())

                            // This applies the same substring rule as buses, so a status such as
                            // PARTIAL_CANCELLATION_SUCCESSFUL is stored as CANCELLED.
                            if (myBookingsResponse.status?.contains("CANCELLATION_SUCCESSFUL") == true) {
                                myTrips.coupons.last().status = "CANCELLED"
                            } else {
                                myTrips.coupons.last().status = myBookingsResponse.status
                            }
                            myTrips.coupons.last().orderUuid = myBookingsResponse.orderUuid
                            myTrips.coupons.last().itemUuid = myBookingsResponse.itemUuid
                            myTrips.coupons.last().dateOfService = myBookingsResponse.dateOfService
                            myTrips.coupons.last().emailId = myBookingsResponse.emailId
                            myTrips.coupons.last().sourceId = myBookingsResponse.extraData?.sourceId
                            myTrips.coupons.last().sourceLocation = myBookingsResponse.extraData?.sourceLocation
                            myTrips.coupons.last().destinationId = myBookingsResponse.extraData?.destinationId
                            myTrips.coupons.last().destinationLocation = myBookingsResponse.extraData?.destinationLocation
                            myTrips.coupons.last().couponCount = myBookingsResponse.extraData?.couponCount
                            myTrips.coupons.last().cancellationType = myBookingsResponse.extraData?.cancellationType
                            myTrips.coupons.last().orderId = myBookingsResponse.extraData?.orderId
                        }
                    }
                    // Every activity response is added, with no filter. Its status is copied
                    // unchanged, with no mapping to CANCELLED.
                    ItemType.ACTIVITY.itemType -> {
                        myTrips.activities.add(MyTrips.Activity())
                        myTrips.activities.last().status = myBookingsResponse.status
                        myTrips.activities.last().orderUuid = myBookingsResponse.orderUuid
                        myTrips.activities.last().itemUuid = myBookingsResponse.itemUuid
                        myTrips.activities.last().isFreehold = myBookingsResponse.extraData?.isFreehold
                        myTrips.activities.last().count = myBookingsResponse.extraData?.count
                        myTrips.activities.last().optionId = myBookingsResponse.extraData?.optionId
                        myTrips.activities.last().optionName = myBookingsResponse.extraData?.optionName
                        myTrips.activities.last().ratePlanName = myBookingsResponse.extraData?.ratePlanName
                        myTrips.activities.last().dateOfExpiry = myBookingsResponse.extraData?.dateOfExpiry
                        myTrips.activities.last().validityDescription =
                            myBookingsResponse.extraData?.validityDescription
                        myTrips.activities.last().activityId = myBookingsResponse.extraData?.activityId
                        myTrips.activities.last().activityName = myBookingsResponse.extraData?.activityName
                        myTrips.activities.last().dateOfService = myBookingsResponse.dateOfService
                        // Country comes from the top-level response, while the other activity
                        // details come from extraData.
                        myTrips.activities.last().country = myBookingsResponse.country

                    }
                }
            }
            return myTrips
        }
    }

    /**
     * map compares these strings with each response's itemType by exact, case-sensitive equality.
     * HOTEL is declared here but has no branch in map, so hotel responses produce no entries.
     */
    enum class ItemType(val itemType: String) {
        BUS("BUS"),
        HOTEL("HOTEL"),
        COUPON("COUPON"),
        ACTIVITY("ACTIVITY")
    }
}
