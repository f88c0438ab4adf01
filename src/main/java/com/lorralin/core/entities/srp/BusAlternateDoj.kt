/*
 * Gson maps the JSON key alternateDOJs onto a nullable list here.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class BusAlternateDoj(@field:SerializedName("alternateDOJs") val alternateDOJsList: ArrayList<AlternateDOJs>?)
