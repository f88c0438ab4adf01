package `in`.redbus.android.feedback.network

/**
 * Response of CustomerFeedback/v1/Ticket (TripRatingService.getTicketDetailsForRating). Nothing in
 * this version calls that endpoint or reads its fields, so none are declared (GUESS: the body is
 * read through Gson, which leaves unknown keys out).
 */
class TicketDetailsForOrder
