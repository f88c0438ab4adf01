/*
 * Declares TripRatingNetwork, an interface with no members.
 */
package `in`.redbus.android.feedback

interface TripRatingNetwork
