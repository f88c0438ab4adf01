package `in`.redbus.android.busBooking.velrenia.entities

/**
 * One service type offered with a booking, listed in VelreNiaAction.VelreNiaUpsellRevampAction.serviceTypeList.
 */
class MyBookingsServFeatures
