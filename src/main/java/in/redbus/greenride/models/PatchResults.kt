/*
 * Pairs an already-accepted flag with the invitation results it accompanies.
 */
package `in`.redbus.greenride.models

data class PatchResults(val isAlreadyAccepted: Boolean, val invitedResults: InvitedResults)
