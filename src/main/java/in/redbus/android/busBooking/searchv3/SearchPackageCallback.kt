/*
 * Lets search code switch the toolbar to or from a package view for a journey date, and read or
 * record whether a banner was shown.
 */
package `in`.redbus.android.busBooking.searchv3

import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.searchv3model.PackageDetail

interface SearchPackageCallback {
    fun changeToolbar(
        showPackageToolbar: Boolean,
        packageDetail: PackageDetail?,
        dateOfJourney: DateOfJourneyData
    )

    fun hasBannerShown(): Boolean
    fun setBannerShown(shown: Boolean)

}
