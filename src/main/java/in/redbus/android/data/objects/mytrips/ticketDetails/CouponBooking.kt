/*
 * Models a booking that carries coupon details, stored as a nested Coupon under MyBooking. The
 * full constructor passes the shared booking fields straight to the parent and packs the route,
 * count, cancellation type and email into a new Coupon. The no-argument constructor leaves coupon
 * null. The read-only properties then return null instead of reading through it.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import com.esotericsoftware.kryo.serializers.FieldSerializer

class CouponBooking : MyBooking {

    /**
     * Kryo serializes this field only when its context contains the "coupon" key; otherwise the
     * field stays null after deserialization.
     */
    @FieldSerializer.Optional("coupon")
    var coupon: Coupon? = null

    /**
     * Each getter below delegates to coupon and gives null when coupon is null.
     */
    val cancellationType: String?
        get() = if (coupon != null) coupon!!.cancellationType else null

    val couponCount: String?
        get() = if (coupon != null) coupon!!.couponCount else null

    val destinationId: String?
        get() = if (coupon != null) coupon!!.destinationId else null

    val destinationLocation: String?
        get() = if (coupon != null) coupon!!.destinationLocation else null

    val emailId: String?
        get() = if (coupon != null) coupon!!.emailId else null

    val sourceId: String?
        get() = if (coupon != null) coupon!!.sourceId else null

    val sourceLocation: String?
        get() = if (coupon != null) coupon!!.sourceLocation else null


    /**
     * Unlike ActivityBooking, dateOfJourney and isRated are taken as given, with no date parsing.
     */
    constructor(bookingType: BOOKING_TYPE?, id: String?, status: String?, dateOfJourney: Long, isRated: Boolean, country: String?, orderItemUUID: String?, sourceId: String?, sourceLocation: String?, destinationId: String?, destinationLocation: String?, couponCount: String?, cancellationType: String?, emailId: String?) : super(bookingType, id, status, dateOfJourney, isRated, country, orderItemUUID) {
        coupon = Coupon(sourceId, sourceLocation, destinationId, destinationLocation, couponCount, cancellationType, emailId)
    }

    constructor() : super()

    class Coupon {

        var sourceId: String? = null
        var sourceLocation: String? = null
        var destinationId: String? = null
        var destinationLocation: String? = null
        var couponCount: String? = null
        var cancellationType: String? = null
        var emailId: String? = null
        var orderId: String? = null

        // Every field, orderId included, starts as an empty string rather than null.
        constructor() {
            sourceId = ""
            sourceLocation = ""
            destinationId = ""
            destinationLocation = ""
            couponCount = ""
            cancellationType = ""
            emailId = ""
            orderId = ""
        }

        // orderId is not a parameter and is always set to an empty string here.
        constructor(sourceId: String?, sourceLocation: String?, destinationId: String?, destinationLocation: String?, couponCount: String?, cancellationType: String?, emailId: String?) {
            orderId = ""
            this.sourceId = sourceId
            this.sourceLocation = sourceLocation
            this.destinationId = destinationId
            this.destinationLocation = destinationLocation
            this.couponCount = couponCount
            this.cancellationType = cancellationType
            this.emailId = emailId
        }
    }
}
