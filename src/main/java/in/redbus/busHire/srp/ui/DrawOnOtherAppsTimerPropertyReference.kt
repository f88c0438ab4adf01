package `in`.redbus.busHire.srp.ui

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

/**
 * Exposes fragment.drawOnOtherAppsTimer as a mutable property; set throws for anything but a Timer
 * (the property is lateinit).
 */
internal class DrawOnOtherAppsTimerPropertyReference(val fragment: GPSTrackingFragment) : MutablePropertyReference0(fragment) {
    override fun get() = fragment.drawOnOtherAppsTimer

    override val name get() = "drawOnOtherAppsTimer"

    override fun set(value: Any?) {
        fragment.drawOnOtherAppsTimer = value as java.util.Timer
    }

    override fun getOwner() = Reflection.getOrCreateKotlinClass(GPSTrackingFragment::class.java)

    /**
     * Must match the getter of the drawOnOtherAppsTimer property.
     */
    override fun getSignature() = "getDrawOnOtherAppsTimer()Ljava/util/Timer;"
}
