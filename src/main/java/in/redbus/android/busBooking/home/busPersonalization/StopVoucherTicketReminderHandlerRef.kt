/*
 * Property reference that returns or assigns voucherTicketReminderHandler on a
 * PersonalizedBusHomeFragment receiver, casting the receiver on every access.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import `in`.redbus.android.busBooking.home.VoucherTicketReminderHandler
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Reference to the fragment's voucherTicketReminderHandler property.
private class StopVoucherTicketReminderHandlerRef internal constructor() : MutablePropertyReference0Impl(
  null,
  null,
  null,
  0
) {

  override fun get() = (receiver as PersonalizedBusHomeFragment).voucherTicketReminderHandler

  /**
   * Null is stored and clears the handler, while a value of another type throws
   * ClassCastException.
   */
  override fun set(value: Any?) {
    (receiver as PersonalizedBusHomeFragment).voucherTicketReminderHandler =
      value as VoucherTicketReminderHandler?
  }
}
