package `in`.redbus.android.busBooking.velrenia.entities

/**
 * State of the trip screen's upsell widget, carried by VelreNiaAction.VelreNiaUpsellRevampAction.
 */
class VelreNiaUpsellWidgetState
