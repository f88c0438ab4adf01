package com.lorralin.feature.seatlayout.domain.reducers.helper

import com.lorralin.feature.seatlayout.entities.states.SeatPrefData

private fun getJourneyDurationInHoursAndMinutes(durationInMinutes: Int?): String? {
    // Formats minutes as hours and minutes, e.g. 135 gives "2h 15m" and 45 gives "0h 45m"; null
    // input gives null.
    return durationInMinutes?.let { "${it / 60}h ${(it % 60).toString().take(2)}m" }
}

internal fun getSeatPrefDataList(seatPrefList: List<String>?): List<SeatPrefData> {
    val prefList = mutableListOf<SeatPrefData>()
    seatPrefList?.let {
        seatPrefList.forEach { pref ->
            prefList.add(SeatPrefData(if (pref.contains("-")) pref.replace(" - ", "\n").trimIndent() else pref, pref, false))
        }
    }
    return prefList
}


internal fun updateSeatPrefList(selectedIndex: Int, prefLst: MutableList<SeatPrefData>?): List<SeatPrefData>? {
    prefLst?.forEachIndexed { index, seatPrefData ->
        when (index) {
            // Tapping a selected index deselects it, and every other entry is cleared, so at most
            // one stays selected. An out-of-range index clears all.
            selectedIndex -> prefLst[index] = seatPrefData.copy(isSelected = !seatPrefData.isSelected)
            else -> {
                prefLst[index] = seatPrefData.copy(isSelected = false)
            }
        }
    }
    return prefLst?.toList()
}
