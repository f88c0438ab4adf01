/*
 * Defines the actions of a preference-switching flow, each also an Action. Several carry
 * callbacks, an Int-taking nudge and a no-argument confirmation, which the handler can call back
 * into. A config download ends as either a success holding a CountryServerConfiguration or an
 * error with no payload.
 */
package com.lorralin.core.preferenceSwitch.entities.action

import com.alrovex.flywheel.Action
import com.lorralin.core.preferenceSwitch.helpers.PreferenceItem
import com.lorralin.core.preferenceSwitch.helpers.PreferenceType
import com.lorralin.core.utils.data.CountryServerConfiguration

interface PreferenceSwitchAction : Action {

    data class GetAllConfigData(
        val showNudge: (Int) -> Unit,
        val confirmUserPreference: () -> Unit,
    ) : PreferenceSwitchAction

    /**
     * A singleton object, since the error case holds no data.
     */
    object OnConfigSettingsDownloadError : PreferenceSwitchAction

    data class OnConfigSettingsDownloaded(
        val response: CountryServerConfiguration,
        val confirmUserPreference: () -> Unit,
    ) : PreferenceSwitchAction

    data class UpdateUserNewPreference(
        val item: PreferenceItem,
        val type: PreferenceType,
    ) : PreferenceSwitchAction

    data class ChangeLanguageSettings(
        val newPreference: PreferenceItem,
        val showNudge: (Int) -> Unit,
        val confirmUserPreference: () -> Unit,
    ) : PreferenceSwitchAction

    /**
     * Carries only the confirm button's loading flag.
     */
    data class ConfirmButtonLoading(val isLoading: Boolean) : PreferenceSwitchAction
}
