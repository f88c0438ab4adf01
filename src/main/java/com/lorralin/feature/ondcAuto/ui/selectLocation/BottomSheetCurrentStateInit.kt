/*
 * Supplies a factory lambda that creates a fresh mutable state starting at ErrorCase.NONE.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.runtime.mutableStateOf

import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCase

private val bottomSheetCurrentState = { mutableStateOf(ErrorCase.NONE) }
