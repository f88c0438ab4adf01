/*
 * Holds the phone numbers shown, in order, as rows of the call-bus sheet.
 */
package com.belvalix.rubi.common.gems.livetrackingui.bottomsheets

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class CallBusData(val phoneNumbers: List<String>) : Data
