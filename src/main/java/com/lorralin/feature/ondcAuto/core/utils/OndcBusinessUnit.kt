/*
 * Names the business units and two shared string key constants.
 */
package com.lorralin.feature.ondcAuto.core.utils

enum class OndcBusinessUnit {
    ONDC_AUTO,
    METRO
}

const val BUSINESS_UNIT = "businessUnit"

const val ORIGIN = "origin"
