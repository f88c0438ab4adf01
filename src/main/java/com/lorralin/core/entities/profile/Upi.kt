/*
 * Holds one saved UPI address, read from JSON key Vpa, plus an optional icon name.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class Upi(@SerializedName("Vpa") val savedUPI : String , @SerializedName("IconName") val iconName: String?)
