/*
 * Zero-argument composable that redraws MainContent with the four values it was built with, so a
 * caller can re-render the screen without passing them again.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.solvidor.entities.postbooking.refund.RefundData

internal class MainContentReplayLambda(
    private val navController: NavController,
    private val refundData: RefundData,
    private val statusCode: Int,
    private val statusFlags: Int
) {
    @Composable
    operator fun invoke() {
        MainContent(navController, refundData, statusCode, statusFlags)
    }
}
