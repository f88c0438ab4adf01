/*
 * Holds an optional search widget animation, which is null unless one is supplied.
 */
package com.lorralin.core.entities.moe

import com.lorralin.core.entities.home.PersonalizedModel

data class MoeSelfData(
    val SearchWidgetLottie: PersonalizedModel.SearchWidgetAnimation? = null
)
