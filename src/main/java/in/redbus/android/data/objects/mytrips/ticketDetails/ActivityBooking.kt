/*
 * Models a booking that carries an activity, stored as a nested Activity object under MyBooking.
 * The full constructor builds that Activity from its arguments. It also converts dateOfService to
 * a long through DateUtils.getDateAsLong for the parent's date slot. The no-argument constructor
 * leaves activity null. The read-only properties pass through to activity and yield null whenever
 * it is absent.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import com.esotericsoftware.kryo.serializers.FieldSerializer
import `in`.redbus.android.util.DateUtils

class ActivityBooking: MyBooking {

    /**
     * Kryo's Optional annotation serializes this field only when the Kryo context holds the
     * "activity" key, so a read without that key leaves it null.
     */
    @FieldSerializer.Optional("activity")
    var activity: Activity? = null

    /**
     * Each of these getters returns null rather than throwing when activity is null.
     */
    val activityname: String?
        get() = if (activity != null) activity!!.activityName else null

    val dateOfExpiry: String?
        get() = if (activity != null) activity!!.dateOfExpiry else null

    val dateOfService: String?
        get() = if (activity != null) activity!!.dateOfService else null

    val validityDescription: String?
        get() = if (activity != null) activity!!.validityDescription else null


    /**
     * The super call fills the same positions that CouponBooking names dateOfJourney and isRated,
     * here with the parsed service date and false.
     */
    constructor(orderUuid:String?,status : String?, activityName:String?, activityId:Int?, validityDescription:String?, bookingType:BOOKING_TYPE?, dateOfExpiry:String?, dateOfService:String?, id:String? = null, country:String? = null) : super(bookingType, id, status, DateUtils.getDateAsLong(dateOfService), false, country, orderUuid) {
        activity = Activity(activityId, activityName, dateOfExpiry, validityDescription, dateOfService)
    }

    constructor() : super()

    class Activity {
        var optionId: Long? = null
        var activityName: String? = null
        var dateOfExpiry: String? = null
        var optionName: String? = null
        var validityDescription: String? = null
        var dateOfService: String? = null
        var activityId: Int? = null


        // optionName becomes an empty string while optionId stays null.
        constructor(activityId: Int?, activityName: String?, dateOfExpiry: String?, validityDescription: String?, dateOfService: String?) {
            optionName = ""
            this.activityId = activityId
            this.activityName = activityName
            this.dateOfExpiry = dateOfExpiry
            this.validityDescription = validityDescription
            this.dateOfService = dateOfService
        }

        // Only the string fields are set to empty strings; optionId and activityId remain null.
        constructor() {
            activityName = ""
            dateOfExpiry = ""
            optionName = ""
            validityDescription = ""
            dateOfService = ""
        }


    }
}
