/*
 * Pairs an OpenTicketRouteItemCell with a listener that takes a nullable route, a position and a
 * group position; the model only holds both and passes them on.
 */
package `in`.redbus.android.busBooking.openTicket.educate.viewmodel

import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTicketRoutesResponse
import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTicketRouteItemCell

class OpenTicketRouteItemModel(val data: OpenTicketRouteItemCell,
                               val eventListener: (item: OpenTicketRoutesResponse.Routes?,
                                                   position: Int,
                                                   groupPosition: Int) -> Unit)
