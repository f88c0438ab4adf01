/*
 * Tracks the short-route flow, from the route dialog and result screen through bp/dp selection to
 * booking confirmation. Most methods push an event to AnalyticsEngine, some using the name
 * constants at the top and others using inline strings. Each method builds a fresh parameter map
 * per call, so the class holds no mutable state. The two screen-open methods instead pass a fixed
 * screen name to BusEvents.gaOpenScreen.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import `in`.redbus.android.events.BusEvents

class ShortRouteEvents {
   /**
    * These event names are reused by the methods below, so changing a value renames the event
    * wherever it is pushed.
    */
   val dialogOpenEvent = "shortRouteDialogOpen"
    val busesInNextHrEvent = "busesInNextOneHr"
    val showOldSrpEvent = "showOldSrp"
    val busesInNextHrFromSrpEvent = "busesInNextOneHrFromSrp"
    /**
     * The tapped item's name and id are both sent as strings under the keys name and id.
     */
    fun sendBPDPItemTabEvent(name:String,id :String){
        val map = hashMapOf<String, Any>("name" to name,
                                   "id" to id)
        AnalyticsEngine.instance.pushEvent(
            "shortRouteBpDpItemTap",map)
    }

    fun  sendShowBusesInNextHr(){
        AnalyticsEngine.instance.pushEvent(busesInNextHrEvent)
    }

    fun  sendSeeAllBuses(showOldSrpFrom : String){
        val map = hashMapOf<String, Any>(
                                       "showOldSrpFrom" to
                                       showOldSrpFrom)
        // The caller's showOldSrpFrom string is the only parameter, so callers must pass distinct
        // values to tell their entry points apart.
        AnalyticsEngine.instance.pushEvent(showOldSrpEvent,map)
    }

    fun sendDialogOpenScreenEvent(src : String , dest:String){
        val map=HashMap<String,Any>()
        map.put("src",src)
        map.put("dest",dest)
        AnalyticsEngine.instance.pushEvent(dialogOpenEvent,map)
    }

    fun sendShowBusesInNextHrFromSRP(){
        AnalyticsEngine.instance.pushEvent(busesInNextHrFromSrpEvent)
    }

    fun sendShowShortRouteTupleVisible(){
        AnalyticsEngine.instance.pushEvent(
            "shortRouteTupleVisible")
    }

    fun sendEventOnShortRouteSRPScreenOpen(){
        BusEvents.gaOpenScreen("LMBSRPScreen")
    }

    fun sendEventOnBackPressFromBPDP(){
        AnalyticsEngine.instance.pushEvent(
            "shortRouteBackPressOnBpDp")
    }

    fun sendEventOnBPDPSelectionForShortRoutes(bpName:String,dpName:String){
        val map = hashMapOf<String, Any>("bpName" to bpName,"dpName" to dpName)
        AnalyticsEngine.instance.pushEvent(
            "shortRoutBpDPSelected",map)
    }

    fun sendEventOnApiFailure(){
        AnalyticsEngine.instance.pushEvent(
            "shortRouteBpDpApiFailure")
    }

    fun srpScreenError(errorType:String){
          AnalyticsEngine.instance.pushEvent(
            "shortRouteSRPScreenError" ,hashMapOf<String, Any>("errorType" to errorType))
    }

    fun sentEventForBpDpScreenOpen(){
        BusEvents.gaOpenScreen("LMBBpDpScreen")
    }

    /**
     * The ETAs arrive already joined into one CSV string and are pushed with the caller's type
     * label as a second key.
     */
    fun sendAllEtaAsCsv(type:String,etaAsCsv:String){
        val map = hashMapOf<String, Any>("etaAsCsv" to etaAsCsv,"type" to type)
        AnalyticsEngine.instance.pushEvent(
            "shortRouteAllEtas",map)
    }

    fun onMASRTCCardTap(){
        AnalyticsEngine.instance.pushEvent(
            "shortRouteOnMSRTCCardTap")
    }

    fun onShortRouteBusCardTap( eta : Int,
                                routeId : Int,
                                operatorId : Int,
                                seatsLeft : Int,
                                price : Int){
        // The five Int arguments are boxed into the Any-typed map, so they reach the engine as
        // numbers rather than text.
        val map = HashMap<String,Any>()
        map.put("eta",eta)
        map.put("routeId",routeId)
        map.put("operatorId",operatorId)
        map.put("seatsLeft",seatsLeft)
        map.put("price",price)

        AnalyticsEngine.instance.pushEvent(
            "shortRouteBusCardTap",map)
    }

    fun onShortRoutesConfirmation(pnr:String, tin:String){
        // pnr and tin are pushed as given, and no check for blank values is made here.
        val map = hashMapOf<String, Any>("pnr" to pnr,"tin" to tin)
        AnalyticsEngine.instance.pushEvent(
            "shortRouteOnConfirmation",map )
    }

    fun onSuccessEventWithExactAndPartialCount(exactCount : Int, partialCount : Int){
        // Both counts are sent as numbers; for example, 3 and 5 mean three exact and five partial
        // matches, reported in one event.
        val map = HashMap<String,Any>()
        map.put("exactCount",exactCount)
        map.put("partialCount",partialCount)
        AnalyticsEngine.instance.pushEvent(
            "shortRouteExactAndPartialCount",map)
    }

    fun onViewMoreTap(viewMoreOf:String){
        val map = hashMapOf<String, Any>("viewMoreOf" to viewMoreOf)
        AnalyticsEngine.instance.pushEvent(
            "shortRouteOnViewMoreTap",map)
    }

    fun onChangBpDPClick(changeButtonName:String){
        val map = hashMapOf<String, Any>("changeButtonName" to changeButtonName)
        AnalyticsEngine.instance.pushEvent(
            "shortRouteOnBPDPChangeTap",map)
    }

}
