/*
 * Carries an IsSave flag, true unless given, and string key-value details.
 */
package com.lorralin.core.entities.profile

import java.util.HashMap

data class SaveReqBody(
    val IsSave: Boolean = true,
    val NeftDetails: HashMap<String, String>
)
