/*
 * Gathers coupon-booking values through chained setters and assembles a CouponBooking from them in
 * build. Each setter stores one value and returns the same builder, so calls chain in any order.
 * Unset string fields reach the booking as empty strings and an unset journey date as 0, while
 * bookingType stays null until set.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule

import `in`.redbus.android.data.objects.mytrips.ticketDetails.CouponBooking
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking

class CouponBookingBuilder {
    private var bookingType: MyBooking.BOOKING_TYPE? = null
    private var couponCount: String? = ""
    private var couponId: String? = ""
    private var orderUuid: String? = ""
    private var itemUuid: String? = ""
    private var status: String? = ""
    /**
     * dateOfJourney is a non-null Long, so it can't be cleared; if setDateOfJourney is never
     * called the booking gets 0.
     */
    private var dateOfJourney: Long = 0
    private var country: String? = ""
    private var cancellationType: String? = ""
    private var sourceId: String? = ""
    private var destinationId: String? = ""
    private var sourceLocation: String? = ""
    private var destinationLocation: String? = ""
    private var emailId: String? = ""


    fun setBookingType(bookingType: MyBooking.BOOKING_TYPE?) = apply { this.bookingType = bookingType }
    fun setCouponCount(couponCount: String?) = apply { this.couponCount = couponCount }
    /**
     * The value set here becomes the booking's id in build, not a separate coupon field.
     */
    fun setCouponId(couponId: String?) = apply { this.couponId = couponId }
    /**
     * The stored orderUuid is handed to CouponBooking as orderItemUUID.
     */
    fun setOrderUuid(orderUuid: String?) = apply { this.orderUuid = orderUuid }
    fun setItemUuid(itemUuid: String?) = apply { this.itemUuid = itemUuid }
    fun setStatus(status: String?) = apply { this.status = status }
    fun setSourceId(sourceId: String?) = apply { this.sourceId = sourceId }
    fun setSourceLocation(sourceLocation: String?) = apply { this.sourceLocation = sourceLocation }
    fun setEmailId(emailId: String?) = apply { this.emailId = emailId }
    /**
     * country takes a non-null String, though the field itself is nullable and defaults to empty.
     */
    fun setCountry(country: String) = apply { this.country = country }
    fun setDateOfJourney(dateOfJourney: Long) = apply { this.dateOfJourney = dateOfJourney }
    fun setDestinationId(destinationId: String?) = apply { this.destinationId = destinationId }
    fun setDestinationLocation(destinationLocation: String?) = apply { this.destinationLocation = destinationLocation }
    fun setCancellationType(cancellationType: String?) = apply { this.cancellationType = cancellationType }

    /**
     * isRated is always false here, whatever the setters received.
     */
    fun build() = CouponBooking(
        bookingType = bookingType,
        id = couponId,
        couponCount = couponCount,
        status = status,
        emailId = emailId,
        sourceId = sourceId,
        sourceLocation = sourceLocation,
        destinationId = destinationId,
        destinationLocation = destinationLocation,
        cancellationType = cancellationType,
        country = country,
        orderItemUUID = orderUuid,
        dateOfJourney = dateOfJourney,
        isRated = false
    )

}
