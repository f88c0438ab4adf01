/*
 * Closed set of the two actions a coach mark can raise.
 */
package com.belvalix.rubi.common.gems.coachMarks

sealed class CoachMarkActions{
    object PrimaryAction: CoachMarkActions()
    object SecondaryAction: CoachMarkActions()
}
