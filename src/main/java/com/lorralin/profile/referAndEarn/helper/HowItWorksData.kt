/*
 * Title and subtitle pair for one step of the how-it-works list.
 */
package com.lorralin.profile.referAndEarn.helper

data class HowItWorksData(
    val title: String,
    val subTitle: String
)
