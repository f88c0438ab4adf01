/*
 * Holds the package details of a pilgrimage trip for analytics events, and lets that state cross
 * Android components as a Parcelable. The state comes either from a JourneyFeatureData in the
 * second constructor or from the setters, such as setPackage, setFirstInventory and
 * setDepartureAndArrivalTime. Each getter except isPilgrimageEnabled() checks the pilgrimage flag
 * first. When the flag is off, the getter returns an empty string or false, whatever the stored
 * values are. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package `in`.redbus.android.events

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.MemCache

class PackageEventHelper : Parcelable {

    private var packageError: String? = ""
    private var packageSourceCity: String? = ""
    private var packageDestinationCity: String? = ""
    private var departureTime: String? = ""
    private var arrivalTime: String? = ""
    private var arrivalDate: String? = ""
    private var departureDate: String? = ""
    /**
     * This is read from the feature config when the object is built. The Parcel constructor then
     * overwrites it, so a restored copy keeps the flag of the sender rather than the current
     * config.
     */
    private var isPilgrimageEnabled = MemCache.getFeatureConfig().isPilgrimageEnabled
    private var isPackageBannerShown = false
    private var packageModel: SearchResponse.Package? = null
    private var packageInfo: PackageInfo? = null
    private var persuasionTags: MutableList<String>? = null

    constructor()

    /**
     * Marks the package filter as applied, which makes isPackage() true. It then turns the
     * itinerary detail tags into benefits and picks the cities, dates, times and persuasion tags.
     */
    constructor(journeyFeatureData: JourneyFeatureData) {
        packageInfo = journeyFeatureData.packageInfo
        packageError = ""
        packageModel = SearchResponse.Package()
        packageModel?.setIsFilterApplied(true)
        packageModel?.benefits = ArrayList()
        // The set removes duplicate tags, so the benefits follow the set's iteration order rather
        // than itinerary order, and a null tag can appear once.
        val inclusionsSet = HashSet<String?>()
        journeyFeatureData.itineraryData?.details?.forEach {
            it?.forEach {
                inclusionsSet.add(it.tag)
            }
        }

        inclusionsSet.forEach {
            val key = -1
            packageModel?.benefits?.add(SearchResponse.Benefit().apply {
                this.key = key
                value = it
            })
        }
        // When the route has at least two stops, the cities of the first two stops are used.
        // Otherwise the journey's own source and destination are used.
        if (journeyFeatureData.itineraryData != null && journeyFeatureData.itineraryData!!.tripRoute.size > 1) {
            packageSourceCity = journeyFeatureData.itineraryData?.tripRoute?.get(0)?.city
            packageDestinationCity = journeyFeatureData.itineraryData?.tripRoute?.get(1)?.city
        } else {
            packageSourceCity = journeyFeatureData.source
            packageDestinationCity = journeyFeatureData.destination
        }
        val depDateTime = journeyFeatureData.bpDetails?.dateTimeValue
        val arrDateTime = journeyFeatureData.dpDetails?.dateTimeValue
        // The date is the text before the first "T", so each non-null value is expected to contain
        // a "T".
        val indexOfTimeTDept = depDateTime?.indexOf("T")
        val indexOfTimeTArr = arrDateTime?.indexOf("T")
        departureDate = depDateTime?.substring(0, indexOfTimeTDept!!)
        arrivalDate = arrDateTime?.substring(0, indexOfTimeTArr!!)

        departureTime = journeyFeatureData.bpDetails?.timeIn24HrFormat
        arrivalTime = journeyFeatureData.dpDetails?.timeIn24HrFormat
        // Unlike the benefits, inclusion values are kept with their duplicates and in list order.
        persuasionTags = java.util.ArrayList()
        journeyFeatureData.itineraryData?.inclusions?.forEach {
            persuasionTags?.add(it.value)
        }
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to one method
     * needs the same change in the other.
     */
    constructor(parcel: Parcel) {
        isPilgrimageEnabled = parcel.readByte() != 0.toByte()
        isPackageBannerShown = parcel.readByte() != 0.toByte()
        packageModel = parcel.readParcelable(SearchResponse.Package::class.java.classLoader)
        packageInfo = parcel.readParcelable(PackageInfo::class.java.classLoader)
        packageError = parcel.readString()
        packageSourceCity = parcel.readString()
        packageDestinationCity = parcel.readString()
        persuasionTags = parcel.createStringArrayList()
        departureDate = parcel.readString()
        arrivalDate = parcel.readString()
        departureTime = parcel.readString()
        arrivalTime = parcel.readString()
    }

    fun getPackageArrvDate(): String {
        return if (isPilgrimageEnabled) {
            arrivalDate ?: ""
        } else {
            ""
        }
    }


    fun getPackageArrvTime(): String {
        return if (isPilgrimageEnabled) {
            arrivalTime ?: ""
        } else {
            ""
        }
    }


    /**
     * The day is turned into text by string concatenation. getPackageNights and getPackageId work
     * the same way.
     */
    fun getPackageDays(): String {
        return if (isPilgrimageEnabled && packageInfo != null) {
            "" + packageInfo?.day

        } else {
            ""
        }
    }


    fun getPackageDeptDate(): String {
        return if (isPilgrimageEnabled) {
            departureDate ?: ""
        } else {
            ""
        }
    }


    fun getPackageDeptTime(): String {
        return if (isPilgrimageEnabled) {
            departureTime ?: ""
        } else {
            ""
        }
    }


    fun getPackageDestination(): String? {
        return if (isPilgrimageEnabled) {
            if (packageDestinationCity != null) {
                packageDestinationCity
            } else ""
        } else {
            ""
        }
    }


    fun getPackageId(): String {
        return if (isPilgrimageEnabled && packageInfo != null) {
            "" + packageInfo?.id
        } else {
            ""
        }
    }


    fun getPackageInfoName(): String {
        var infoName = ""
        if (isPilgrimageEnabled && packageInfo != null && packageInfo?.name != null) {
            infoName = packageInfo!!.name!!
        }
        return infoName
    }


    fun getPackageNights(): String {
        return if (isPilgrimageEnabled && packageInfo != null) {
            "" + packageInfo?.night
        } else {
            ""
        }
    }


    fun getPackageSource(): String? {
        return if (isPilgrimageEnabled) {
            if (packageSourceCity != null) {
                return packageSourceCity
            } else ""
        } else {
            ""
        }
    }


    /**
     * Joins the tags with commas and then drops the trailing comma. For example, ["A","B"] becomes
     * "A,B," and then "A,B". No tags, or a null list, gives "".
     */
    fun getPersuasionTags(): String? {
        var persuasion_tag = ""
        if (isPilgrimageEnabled) {
            if (persuasionTags != null) {
                for (persuasionTag in persuasionTags!!) {
                    persuasion_tag += "$persuasionTag,"
                }
            }
            if (!TextUtils.isEmpty(persuasion_tag)) {
                persuasion_tag = persuasion_tag.substring(0, persuasion_tag.length - 1)
            }
        }
        return persuasion_tag
    }


    /**
     * && binds tighter than ||. The result is true either for a package model whose filter is
     * applied, or for any non-empty error, even when no model is set.
     */
    fun isPackage(): Boolean {
        return if (isPilgrimageEnabled) {
            packageModel != null && packageModel?.isIsFilterApplied() == true || !TextUtils.isEmpty(packageError)
        } else {
            false
        }
    }


    fun isPackageBannerShown(): Boolean {
        return isPilgrimageEnabled && isPackageBannerShown
    }


    fun isPilgrimageEnabled(): Boolean {
        return isPilgrimageEnabled
    }


    fun packageError(): String? {
        return if (!isPilgrimageEnabled) {
            ""
        } else {
            packageError
        }
    }


    /**
     * Joins the benefit values with commas in the same way as getPersuasionTags. For example,
     * values "X" and "Y" give "X,Y".
     */
    fun packageInclusions(): String {
        var packageInclusions = ""
        if (isPilgrimageEnabled) {
            if (packageModel != null && packageModel?.benefits != null) {
                for (b in packageModel?.benefits!!) {
                    packageInclusions += b.value + ","
                }
            }
            if (!TextUtils.isEmpty(packageInclusions)) {
                packageInclusions = packageInclusions.substring(0, packageInclusions.length - 1)
            }
        }
        return packageInclusions
    }


    // Splits each "date time" value at its first space into date and time parts.
    fun setDepartureAndArrivalTime(departureDateTime: String?, arrivalDateTime: String?) {
        // Each non-null value must contain a space. The time keeps everything after the first
        // space, so "D 10:30 PM" gives the date "D" and the time "10:30 PM".
        val indexOfSpaceDept = departureDateTime?.indexOf(" ")
        val indexOfSpaceArrv = arrivalDateTime?.indexOf(" ")
        departureDate = departureDateTime?.substring(0, indexOfSpaceDept!!)
        arrivalDate = arrivalDateTime?.substring(0, indexOfSpaceArrv!!)

        departureTime = departureDateTime?.substring(indexOfSpaceDept!! + 1)
        arrivalTime = arrivalDateTime?.substring(indexOfSpaceArrv!! + 1)
    }


    /**
     * Takes the cities of the first two route stops, so the route needs at least two entries. The
     * tag list is shared by reference with the inventory. A null inventory clears all three
     * fields.
     */
    fun setFirstInventory(inventory: SearchResponse.Inventory?) {
        packageSourceCity = inventory?.tripRoute?.get(0)?.city
        packageDestinationCity = inventory?.tripRoute?.get(1)?.city
        persuasionTags = inventory?.tags
    }


    fun setIsPackageBannerShown(isPackageBannerShown: Boolean) {
        this.isPackageBannerShown = isPackageBannerShown
    }


    fun setPackage(packageModel: SearchResponse.Package?) {
        this.packageModel = packageModel
    }


    fun setPackageError(packageError: String?) {
        this.packageError = packageError
    }


    fun setPackageInfo(packageInfo: PackageInfo?) {
        this.packageInfo = packageInfo
    }


    fun setPilgrimageEnabled(isPilgrimageEnabled: Boolean) {
        this.isPilgrimageEnabled = isPilgrimageEnabled
    }

    /**
     * The booleans are written as single bytes (1 or 0). The Parcel constructor reads them back by
     * comparing each byte with zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isPilgrimageEnabled) 1 else 0)
        parcel.writeByte(if (isPackageBannerShown) 1 else 0)
        parcel.writeParcelable(packageModel, flags)
        parcel.writeParcelable(packageInfo, flags)
        parcel.writeString(packageError)
        parcel.writeString(packageSourceCity)
        parcel.writeString(packageDestinationCity)
        parcel.writeStringList(persuasionTags)
        parcel.writeString(departureDate)
        parcel.writeString(arrivalDate)
        parcel.writeString(departureTime)
        parcel.writeString(arrivalTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery can find the creator
     * under the name it expects.
     */
    companion object CREATOR : Parcelable.Creator<PackageEventHelper> {
        override fun createFromParcel(parcel: Parcel): PackageEventHelper {
            return PackageEventHelper(parcel)
        }

        override fun newArray(size: Int): Array<PackageEventHelper?> {
            return arrayOfNulls(size)
        }


    }
}
