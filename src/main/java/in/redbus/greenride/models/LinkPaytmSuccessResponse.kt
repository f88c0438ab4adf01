/*
 * Holds the state and status strings of a link success response.
 */
package `in`.redbus.greenride.models

data class LinkPaytmSuccessResponse(
    val state: String,
    val status: String
)
