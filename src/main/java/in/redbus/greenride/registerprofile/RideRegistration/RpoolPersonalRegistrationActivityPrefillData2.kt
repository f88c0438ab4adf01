/*
 * Gives get and set access by reference to the activity's userStatusResponse. get reads it from
 * the receiver activity, and set casts the value to RpoolUserStatusResponse and stores it.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import `in`.redbus.greenride.models.RpoolUserStatusResponse

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RpoolPersonalRegistrationActivityPrefillData2(activity: RpoolPersonalRegistrationActivity) : MutablePropertyReference0Impl(activity, RpoolPersonalRegistrationActivity::class.java, "userStatusResponse", "getUserStatusResponse()Lin/redbus/greenride/models/RpoolUserStatusResponse;", 0) {
    /**
     * Reading before assignment throws, as for any unset lateinit property.
     */
    override fun get() = (this.receiver as RpoolPersonalRegistrationActivity).userStatusResponse
    override fun set(value: Any?) { (this.receiver as RpoolPersonalRegistrationActivity).userStatusResponse = (value as RpoolUserStatusResponse) }
}
