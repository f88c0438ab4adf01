package com.lorralin.core.entities.home

import com.google.gson.Gson

inline fun <reified D : RtcHomeResponse.RtcHomeSectionData> RtcHomeResponse.Section.toRtcHomeSectionData(
    gson: Gson
): D {
    // Writing the section to JSON and reading it back as D copies the fields that share a name
    // into the requested subtype.
    val json = gson.toJson(this)
    return gson.fromJson(json, D::class.java)
}
