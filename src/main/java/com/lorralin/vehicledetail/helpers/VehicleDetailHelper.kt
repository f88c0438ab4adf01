package com.lorralin.vehicledetail.helpers

import android.content.Context
import android.os.Bundle
import com.caldroid.R
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.vehicledetail.entities.general.VehicleDetailInput
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.MMRBOResponse
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.data.objects.seat.BusImageType
import `in`.redbus.android.util.DateUtils

object VehicleDetailHelper {

    /**
     * Builds the vehicle-detail input from the screen arguments. Throws IllegalStateException when
     * no bus or no seat layout can be found.
     */
    fun extract(bundle: Bundle, bookingDataStore: BookingDataStore): VehicleDetailInput {
        // The bundle wins whenever it has the key, even if its value is null. The store is read
        // only when the key is absent, so a null under the key fails the check below.
        val busData: BusData? = if(bundle.containsKey("SELECTED_BUS")) bundle.getParcelable("SELECTED_BUS") else bookingDataStore.selectedBus
        val couponCode = bundle.getString("couponCodeSeatLayout")
        val couponCodeDiscount = bundle.getString("couponCodeDiscountSeatLayout")

        checkNotNull(busData)

        val seatLayoutData = bundle.getParcelable<SeatLayoutData>("SEAT_LAYOUT")
        checkNotNull(seatLayoutData)

        // Extract additional data and determine reschedule type
        val dateOfJourneyData = bookingDataStore.dateOfJourneyData
        val formattedDateOfJourney = DateUtils.getFormattedDate(dateOfJourneyData)

        val rescheduleData = bundle.getParcelable<CancellationReschedulableData>("RESCHEDULEDATA")
        // "2" marks a reschedule (reschedule data was passed) and "1" a normal booking.
        // isRescheduled is derived from this same value.
        val rescheduleType = if (rescheduleData != null) "2" else "1"

        // Consolidate reschedule and offer flags
        val isRescheduled = (rescheduleType == "2")
        // Takes the first non-fallback offer. An offer whose isFallback is null matches neither
        // this search nor the fallback one.
        val eligibleOffer  = busData.eligibleOffer?.firstOrNull { it.isFallback == false }
        val offerCode = eligibleOffer?.offerCode
        val offerDiscount = eligibleOffer?.offerDiscount

        val fallebackEligibleOffer  = busData.eligibleOffer?.firstOrNull { it.isFallback == true}
        val fallbackOfferCode = fallebackEligibleOffer?.offerCode
        val fallbackOfferDiscount = fallebackEligibleOffer?.offerDiscount

        // No seats available for nitro layouts or red deals without seats
        val isSeatLayoutNoSeatsAvailable = if (busData.isNitroFlow && seatLayoutData.nitroType == 2) {
            // A nitro flow with nitroType 2 always counts as having no seats, whatever the deal
            // meta says.
            true
        } else {
            // A red deal with a seat count of zero also means no seats. With no deal meta, seats
            // are assumed available.
            seatLayoutData.redDealMeta != null && seatLayoutData.redDealMeta!!.seatCount == 0
        }

        // Prepare data for VehicleDetailInput using parsed values
        val requestData = VehicleDetailInput.Vehicle(
            routeId = busData.routeId.toInt(),
            operatorId = busData.operatorId.toInt(),
            sourceId = busData.sourceId,
            destinationId = busData.destinationId,
            rawDepartureTime = busData.departureTime,
            personalizedFilterId = busData.perzFilterId,
            personalizedType = busData.perzType,
            eligibleNudges = busData.eligibleNudges,
            minimumFare = busData.minfr.toDouble().toFloat(), // Make sure minfr is Float
            offerCodeDiscount = if (offerCode.isNullOrEmpty() || offerDiscount.isNullOrEmpty()) null else Pair(
                offerCode,
                offerDiscount
            ),
            offerCodeDiscountFallback = if (fallbackOfferCode.isNullOrEmpty() || fallbackOfferDiscount.isNullOrEmpty()) null else Pair(fallbackOfferCode,fallbackOfferDiscount),
            nitroType = busData.nitroType,
            isNitroFlow = busData.isNitroFlow
        )

        // Return the consolidated VehicleDetailInput
        return VehicleDetailInput(
            vehicle = requestData,
            doj = formattedDateOfJourney,
            bookingType = rescheduleType,
            isRescheduleFlow = isRescheduled,
            busData = busData,
            seatLayoutData = seatLayoutData,
            dateOfJourneyData = dateOfJourneyData,
            showNitro = isSeatLayoutNoSeatsAvailable,
            campaignCouponCode = couponCode,
            campaignCouponCodeDiscount = couponCodeDiscount
        )
    }

    /**
     * For example, operatorId 12 and busTypeId 3 give "<base>/12_3". There is no image index
     * suffix.
     */
    fun getBoImageUrlWithoutIndex(busData: BusData): String {
        val bookingDataStore = BookingDataStore.getInstance()
        return bookingDataStore.busImageBaseURL +
                "/" +
                busData.operatorId +
                "_" +
                busData.busTypeId
    }

    fun getBoResponse(mBusDetailsResponse: BusDetails): MMRBOResponse {
        val mmrBoResponse = MMRBOResponse()
        if (mBusDetailsResponse.busImagesMeta != null) {
            mmrBoResponse.imageBaseUrl = mBusDetailsResponse.busImagesMeta?.busImageBaseUrl
            // If the meta is present but its type list is null, the response is returned without image paths.
            val busImageTypeList = mBusDetailsResponse.busImagesMeta?.busImageTypeList ?: return mmrBoResponse
            if (busImageTypeList.isNotEmpty()) {
                val mBoList: MutableList<String?> = ArrayList()
                for (imgResponse in busImageTypeList) {
                    // The path is the identifier followed directly by the width, with no
                    // separator. defaultWidth is used when the width is null or empty.
                    // This version's BusImageType: identifier = cat, width = mlUrl, defaultWidth = lUrl.
                    val boImagePathArray = imgResponse.mlUrl
                    val url = StringBuilder(imgResponse.cat)
                    if (boImagePathArray != null && boImagePathArray.isNotEmpty()) {
                        url.append(boImagePathArray)
                    } else {
                        url.append(imgResponse.lUrl)
                    }
                    mBoList.add(url.toString())
                }
                mmrBoResponse.imagePath = mBoList
            }
        }
        // With no image meta, the response is returned with neither a base URL nor a path list
        // set.
        return mmrBoResponse
    }

    fun getBoSafetyResponse(mBusDetailsResponse: BusDetails): Pair<MMRBOResponse, Int> {
        val mmrBoResponse = MMRBOResponse()
        var boArray : ArrayList<BusImageType>? = null
        var size: Int = 0

        // Validate the input
        if (mBusDetailsResponse.safetyBusImg != null) {
            // Initialize the array to hold combined bus image types
            boArray = arrayListOf()

            // Safely access the nested `busImageArray` (first set of images)
            mBusDetailsResponse.safetyBusImg?.busImageArray?.busImageTypeList?.let { busImageArray ->
                boArray.addAll(busImageArray)
                // Global images are appended after these ones. Paths at indices below size
                // therefore belong to busImageArray's base URL, and the rest belong to the global
                // base URL set below.
                size = busImageArray.size // Only the first set of images is counted
                mmrBoResponse.imageBaseUrl = mBusDetailsResponse.safetyBusImg?.busImageArray?.busImageBaseUrl
            }

            // Safely access the nested `busImageGlobalArray` (second set of images)
            mBusDetailsResponse.safetyBusImg?.busImageGlobalArray?.busImageTypeList?.let { busImageGlobalArray ->
                boArray.addAll(busImageGlobalArray)
                mmrBoResponse.imageBaseUrlGlobal = mBusDetailsResponse.safetyBusImg?.busImageGlobalArray?.busImageBaseUrl
            }

            // If `boArray` has data, process the images
            if (boArray.isNotEmpty()) {
                val boList: MutableList<String?> = ArrayList()
                val boImageDescription: MutableList<String?> = ArrayList()

                // Iterate through the image list
                for (imgResponse in boArray) {
                    imgResponse.let { busImage ->
                        val imageWidth = busImage.mlUrl
                        val imageIdentifier = busImage.cat
                        val imagePath = StringBuilder(imageIdentifier)

                        // Append width or default width to the image URL
                        if (imageWidth != null && imageWidth.isNotEmpty()) {
                            imagePath.append(imageWidth)
                        } else {
                            imagePath.append(busImage.lUrl)
                        }

                        // Set the description or empty string if not found
                        val imageTextMap = mBusDetailsResponse.safetyBusImg?.imageTextMap
                        // Descriptions stay index-aligned with the paths. A missing entry adds ""
                        // so that both lists keep the same length.
                        if (imageTextMap != null && imageTextMap.containsKey(imageIdentifier)) {
                            boImageDescription.add(imageTextMap[imageIdentifier])
                        } else {
                            boImageDescription.add("")
                        }

                        // Add the constructed image path to the list
                        boList.add(imagePath.toString())
                    }
                }

                // Set the processed images and descriptions in the response object
                mmrBoResponse.imageText = boImageDescription
                mmrBoResponse.imagePath = boList
            }
        }

        // Return a pair containing the response and the size of the first image array
        return Pair(mmrBoResponse, size)

    }

    /**
     * This counts both arrays. The size returned by getBoSafetyResponse counts only the first. A
     * null response or missing lists count as 0.
     */
    fun getBusSafetyImagesCount(mBusDetailsResponse: BusDetails?): Int {

        var size: Int = 0

        // Get the count of images in 'busImageArray' and 'busImageGlobalArray'
        size = (mBusDetailsResponse?.safetyBusImg?.busImageArray?.busImageTypeList?.size ?: 0) +
                (mBusDetailsResponse?.safetyBusImg?.busImageGlobalArray?.busImageTypeList?.size ?: 0)

        // Return the total number of images
        return size
    }

    fun isPrimoBuses(busDetails: BusDetails, context: Context): Boolean {
        // A missing program list means the bus is not treated as primo.
        val programList = busDetails.programsList ?: return false
        for (programsData in programList) {
            // Matches by exact equality against the localized label. The result therefore depends
            // on the program title matching the current locale's string.
            if (programsData.title == context.resources.getString(R.string.primo_label)) {
                return true
            }
        }
        return false
    }

}
