/*
 * Collects activity-booking values through chained setters and turns them into an ActivityBooking
 * when build is called. Each setter stores one value and returns the same builder, so calls can be
 * chained in any order before build. The builder is mutable, and build reads whatever values are
 * current at the moment it is called.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule

import `in`.redbus.android.data.objects.mytrips.ticketDetails.ActivityBooking
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking

class ActivityBookingBuilder {
    private var id: String? = null
    private var bookingType: MyBooking.BOOKING_TYPE? = null
    /**
     * orderUuid, itemUuid and status start as empty strings rather than null, so a booking built
     * without setting them carries an empty string; the other fields start as null.
     */
    private var orderUuid: String? = ""
    private var itemUuid: String? = ""
    private var optionId: Int? = null
    private var activityId: Int? = null
    private var activityName: String? = null
    private var optionName: String? = null
    private var status: String? = ""
    private var validityDescription: String? = null
    private var dateOfService: String? = null
    private var dateOfExpiry: String? = null
    private var country: String? = null
    private var ratePlanName: String? = null
    private var count: Int? = null
    private var isFreehold: Boolean? = null


    fun setId(id: String) = apply { this.id = id }
    fun setBookingType(bookingType: MyBooking.BOOKING_TYPE?) = apply { this.bookingType = bookingType }
    fun setOrderUuid(orderUuid: String?) = apply { this.orderUuid = orderUuid }
    fun setItemUuid(itemUuid: String?) = apply { this.itemUuid = itemUuid }
    fun setActivityId(activityId: Int?) = apply { this.activityId = activityId }
    fun setOptionId(optionId: Int?) = apply { this.optionId = optionId }
    fun setStatus(status: String?) = apply { this.status = status }
    fun setOptionName(optionName: String?) = apply { this.optionName = optionName }
    fun setActivityName(activityName: String?) = apply { this.activityName = activityName }
    /**
     * validityDescription, dateOfService, country, ratePlanName and count take non-null arguments,
     * unlike most setters here, so callers holding nullable values must resolve them first.
     */
    fun setValidityDescription(validityDescription: String) = apply { this.validityDescription = validityDescription }
    fun setDateOfService(dateOfService: String) = apply { this.dateOfService = dateOfService }
    fun setDateOfExpiry(dateOfExpiry: String?) = apply { this.dateOfExpiry = dateOfExpiry }
    fun setCountry(country: String) = apply { this.country = country }
    fun setRatePlanName(ratePlanName: String) = apply { this.ratePlanName = ratePlanName }
    fun setCount(count: Int) = apply { this.count = count }
    fun setFreehold(freehold: Boolean?) = apply { this.isFreehold = freehold }

    /**
     * Maps the stored values onto ActivityBooking's named parameters; each call creates a new
     * instance, so later setter calls don't change a booking already built.
     */
    fun build() = ActivityBooking(
        orderUuid = orderUuid,
        status = status,
        activityName = activityName,
        activityId = activityId,
        validityDescription = validityDescription,
        bookingType = bookingType,
        dateOfExpiry = dateOfExpiry,
        dateOfService = dateOfService,
        id = id,
        country = country
    )

}
