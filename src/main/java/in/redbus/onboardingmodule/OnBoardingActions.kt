/*
 * Lists the two user actions the onboarding UI reports: login and skip.
 */
package `in`.redbus.onboardingmodule

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class OnBoardingActions : Action {
    object LoginClick : OnBoardingActions()
    object SkipClick : OnBoardingActions()
}
