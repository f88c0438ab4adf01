/*
 * A single top-level string constant shared within the home package.
 */
package com.lorralin.feature.home

const val NORMAL_FLOW: String = "1"
