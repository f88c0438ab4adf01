/*
 * Carries a challenge response as a UiEvent.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.ChallengeResponse2

data class UpdateCRes(
    val cRes: ChallengeResponse2
) : UiEvent
