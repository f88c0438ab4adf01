package `in`.redbus.android.payment.bus.dbt.ui

// Parameter types of ApplyOrRemoveVoucher; the composable reads none of their members.

/** The screen event handed to ApplyOrRemoveVoucher. */
class FragmentEvent

/** What ApplyOrRemoveVoucher passes to its event handler. */
class NewHandler

/** String lookup given to ApplyOrRemoveVoucher. */
class StringHelper

/** Key of the fare map given to ApplyOrRemoveVoucher. */
class PriceInfoKey

/** The signed-in user's profile given to ApplyOrRemoveVoucher. */
class UserProfileEntity
