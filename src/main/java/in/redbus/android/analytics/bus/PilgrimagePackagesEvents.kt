/*
 * Sends analytics events for the pilgrimage package search and booking flow through
 * AnalyticsEngine. The methods keep no state and do not depend on each other. The parameterless
 * ones push a bare event name, while the route-related ones attach the source and destination
 * names under the sourceName and destinationName keys. Nothing here enforces the order of the
 * booking steps, so each event fires whenever its caller invokes it.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class PilgrimagePackagesEvents {
    fun sendSrpPageEvent(src: String, dest: String) {
        // The toMap call copies the HashMap into a read-only Map, while the other route events
        // pass the HashMap itself.
        AnalyticsEngine.instance.pushEvent(
            "packageSRP", hashMapOf<String, Any>(
                "sourceName" to src,
                "destinationName" to dest
            ).toMap()
        )
    }

    /**
     * Pushes viewPackages, an event name separate from packageBannerShown below, even though both
     * carry the same source and destination keys.
     */
    fun sendPackageBannerView(src: String, dest: String) {
        AnalyticsEngine.instance.pushEvent(
            "viewPackages", hashMapOf<String, Any>(
                "sourceName" to src,
                "destinationName" to dest
            )
        )
    }

    /**
     * The step events from packageSeat through packagePayment carry no parameters, so nothing
     * about the chosen seat, BP, DP or payment is recorded by these calls.
     */
    fun packageSeatEvent() {
        AnalyticsEngine.instance.pushEvent("packageSeat")
    }

    fun packageBPEvent() {
        AnalyticsEngine.instance.pushEvent("packageBP")
    }

    fun packageDPEvent() {
        AnalyticsEngine.instance.pushEvent("packageDP")
    }

    fun packageCustInfoEvent() {
        AnalyticsEngine.instance.pushEvent("packageCustInfo")
    }

    fun packageConfirmEvent() {
        AnalyticsEngine.instance.pushEvent("packageConfirm")
    }

    fun packagePaymentEvent() {
        AnalyticsEngine.instance.pushEvent("packagePayment")
    }

    fun packagePaymentExpandEvent() {
        AnalyticsEngine.instance.pushEvent("packagePaymentExpandInfo")
    }

    fun packageResumeBookingEvent(resumeType: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageResumeBooking", hashMapOf<String, Any>(
                "resumeType" to resumeType
            )
        )
    }

    fun sendErrorEvent(error: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageError", hashMapOf<String, Any>(
                "error" to error
            )
        )
    }

    fun sendBackEvent() {
        AnalyticsEngine.instance.pushEvent("packageSearchBack")
    }

    fun sendPrevDojEvent() {
        AnalyticsEngine.instance.pushEvent("packageSearchPrevDoj")
    }

    fun sendNextDojEvent() {
        AnalyticsEngine.instance.pushEvent("packageSearchNextDoj")
    }

    fun sendPackageBannerEvent(src: String, dest: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageBannerShown", hashMapOf<String, Any>(
                "sourceName" to src,
                "destinationName" to dest
            )
        )
    }

    fun sendPackageBannerClose(src: String, dest: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageBannerClose", hashMapOf<String, Any>(
                "sourceName" to src,
                "destinationName" to dest
            )
        )
    }

    fun sendPackageActionCardEvent(src: String, dest: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageActionCardClick", hashMapOf<String, Any>(
                "sourceName" to src,
                "destinationName" to dest
            )
        )
    }
}
