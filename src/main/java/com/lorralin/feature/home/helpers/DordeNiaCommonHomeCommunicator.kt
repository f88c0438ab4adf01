/*
 * Declares the operations the home feature calls on the rails side: fetching PNR status, opening
 * rails screens with their arguments, and reading a launch flag. Callers hold no state here; each
 * call stands alone, and results from the two suspending fetches come back either through
 * callbacks or as a nullable value.
 */
package com.lorralin.feature.home.helpers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.bellezo.red.railsnetworkmodule.pnr.repository.data.PNRToolKitResponse

/**
 * Callers get this through DordeNiaCommonHelper, which returns null when no implementation can be
 * resolved, so every use must handle absence.
 */
interface DordeNiaCommonHomeCommunicator {
    /**
     * Suspends, but delivers its outcome only through the two callbacks and not as a return value,
     * so callers must handle both paths.
     */
    suspend fun getPnrDetails(pnrNumber: String, response: (PNRToolKitResponse) -> Unit, error: (String) -> Unit)
    fun startPnrActivity(context: Context, pnrNumber: String, risSource: String?)
    fun startPNRDetailsActivity(context: Context, pnr: String?, subTitle: String?)
    fun startRailsSrpActivity(
        context: Context,
        fromStationCode: String,
        toStationCode: String,
        sourceName: String,
        destinationName: String,
        dateOfJourney: String,
        fromWhere: String
    )

    /**
     * Nullable, so callers must allow for having no saved PNR.
     */
    suspend fun getLastSavedPnr(): PNRToolKitResponse?
    fun startGetNotifiedScreen(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>)
    fun startRailsHomeFragment(context: Context, bundle: Bundle)
    fun startTicketDetails(context: Context, itemUuid: String  )

    fun isUnifiedSRPLaunch(): Boolean

    /**
     * Every argument, including the flag-like ones such as isFc, isCluster and isAlternate, is
     * passed as a String.
     */
    fun startTravellerActivity(
        context: Context,
        trainNumber: String,
        trainClass: String,
        quota: String,
        isFc: String,
        arrivalDate: String,
        departureDate: String,
        travelType: String,
        totalFare: String,
        availabilityType: String,
        isCluster: String,
        isAlternate: String

    )


}
