/*
 * Holds the onboarding content: one asset URL per page, plus the login and skip button labels.
 */
package `in`.redbus.onboardingmodule

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class OnBoardingDataProperties(
    val backgroundContext: List<String>,
    val loginButtonText: String,
    val skipButtonText: String
) : Data
