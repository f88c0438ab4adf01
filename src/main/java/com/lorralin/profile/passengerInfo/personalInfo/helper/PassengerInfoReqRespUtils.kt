/*
 * Looks up one rails preference by its code in the seat, berth or meal list held in
 * RailsInfoPreferences.data and returns it as a PreferenceItem carrying only title and id. The
 * result is null when that data is null, the preference is empty, the field is not one of those
 * three, or no code matches.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.entities.profile.RailsPrefItem
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields

@StabilityInferred(parameters = 0)
internal object PassengerInfoReqRespUtils {

    fun getRailsPrefItem(preference: String, type: PassengerInfoFields): PreferenceItem? {
        return RailsInfoPreferences.data?.let {
            var rprefList: List<RailsPrefItem>? = null
            when(type){
                PassengerInfoFields.SEAT -> rprefList = it.seatPref
                PassengerInfoFields.BERTH -> rprefList = it.berthPref
                PassengerInfoFields.MEAL -> rprefList = it.foodPref
                else -> {}
            }
            var rprefItem: PreferenceItem? = null
            if (preference.isNotEmpty() && rprefList!=null){
                // Scanning continues after a match, so if codes repeat the last matching item is
                // returned.
                rprefList.forEach{
                    if (preference == it.code)
                        rprefItem = PreferenceItem(
                            title = it.name,
                            id = it.code,
                        )
                }
            }
            rprefItem
        }
    }
}
