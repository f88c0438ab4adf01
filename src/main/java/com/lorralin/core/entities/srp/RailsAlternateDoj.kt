/*
 * Gson binds the alternateDOJs and Meta keys; either stays null when its key is absent.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class RailsAlternateDoj(@field:SerializedName("alternateDOJs") val alternateDOJsList:ArrayList<AlternateDOJs>?,
                             @field:SerializedName("Meta")val meta:Meta?)
