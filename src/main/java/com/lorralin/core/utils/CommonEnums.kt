/*
 * Two shared string constants used as fixed literal values.
 */
package com.lorralin.core.utils

const val ORIGIN = "origin"
const val BUSINESS_UNIT = "businessUnit"
