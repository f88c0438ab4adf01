/*
 * Wraps an OpenTicketExactRoutesHeaderCell so it can travel as a header model.
 */
package `in`.redbus.android.busBooking.openTicket.educate.viewmodel

import `in`.redbus.android.busBooking.openTicket.educate.view.OpenTicketExactRoutesHeaderCell

class OpenTicketHeaderModel(val data: OpenTicketExactRoutesHeaderCell)
