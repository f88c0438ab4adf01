/*
 * Declares the entry points that the rails code offers the rest of the app: fragment factories,
 * activity launchers, and suspend PNR lookups. Launchers take either an app-link flag or explicit
 * station, name and date arguments. DordeNiaHelper obtains an implementation by reflection, so
 * callers receive it as a nullable reference.
 */
package `in`.redbus.android.rails

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bellezo.red.railsnetworkmodule.pnr.repository.data.PNRToolKitResponse

/**
 * Contract for the rails screens and PNR lookups. DordeNiaHelper.getRailsCommunicatorInstance
 * returns it, or null when it cannot be loaded.
 */
interface DordeNiaCommunicator {

    fun getRailsHomeFragment(): Fragment
    fun startRailsHomeActivity(context: Context)
    fun startCoachPositionHomeActivity(context: Context, isFromAppLink : Boolean)
    fun startLTSHomeActivity(context: Context, isFromAppLink : Boolean)
    fun startPnrHomeActivity(context: Context, isFromAppLink : Boolean)
    fun startScheduleHomeActivity(context: Context, isFromAppLink : Boolean)

    fun getRailsSRPFragment(): Fragment
    fun getRailsBookingFragment(): Fragment

   fun startRailsSrpActivity(context: Context, fromStationCode: String, toStationCode: String,
                             srcName: String, destName: String, doj: String, fromWhere: String)
   fun startRailsSrpActivityFromAppLink(context: Context, fromStationCode: String, toStationCode: String,
                                        srcName: String, destName: String, doj: String)
   fun updateRailSrpDetails(fragment: Fragment, bundle: Bundle?)
   fun sendCheckOutStep2Event(railsOrderId: String)
   /**
    * Reports its outcome through the two callbacks rather than a return value, and as a suspend
    * function it must be called from a coroutine.
    */
   suspend fun getPnrDetails(pnrNumber: String,response: (PNRToolKitResponse) -> Unit,error: (String) -> Unit)
   suspend fun getLastSavedPnr(): PNRToolKitResponse?
   fun startPnrActivity(context: Context, pnrNumber: String, risSource: String?)
   fun startIrctcAuthenticationActivity(
        context: Context,
        irctcUrl: String,
        railsOrderId: String,
        wsTxnId: String,
        wsloginId: String,
        returnUrl: String,
        sourceName: String?,
        destName: String?,
        srcCode: String?,
        destCode: String?,
        trainNumber: String?
   )
   /**
    * Overloads the one-argument launcher above. A call with only a context resolves to that one,
    * because Kotlin prefers the overload that needs no default arguments, so singleTop must be
    * passed explicitly to reach this version.
    */
   fun startRailsHomeActivity(context: Context, singleTop: Boolean = false)


}
