/*
 * Data class grouping identifiers, counts, two Address values and a settings map, with generated
 * equality and copy.
 */
package `in`.redbus.greenride.models

import `in`.redbus.android.data.objects.wheels.Address

/**
 * Only seats is nullable; copy shares the mutable userRideSetting map, so changing it affects both
 * instances.
 */
data class Meta(val sourceCityId: String, val carCount: Int, val bikeCount: Int, val srcAddress: Address, val destAddress: Address,
                val userKey: String, val selectedPolyline: String, val userStatus: Int, val seats: Int?, val rideTime: Long,
                val routePlanId: String, val sortFilterEnableCount: Int, val userRideSetting :HashMap<String, Any>,
                val totalRes: Int, val isInterCity: Boolean = false, val isPreferenceAdded: Boolean = false,
                val isPhotoUpdated: Boolean = false, val rideNotes: String, val totalUnPatchedCnt: Int,
                val userCategory: Int = 0, val userPreviousActiveStatus: Int = 0)
