/*
 * Event action that holds the title and message shown in an error bottom sheet.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.EventAction

data class ShowErrorBottomSheetDialogAction(val title: String, val message: String): EventAction
