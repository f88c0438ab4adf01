package `in`.redbus.busHire.srp.ui

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

/**
 * Exposes fragment.timer as a mutable property; set accepts only a Timer (the property is lateinit),
 * anything else throws.
 */
internal class TimerPropertyReference(val fragment: GPSTrackingFragment) : MutablePropertyReference0(fragment) {
    override val name get() = "timer"

    override fun get() = fragment.timer

    override fun set(value: Any?) {
        fragment.timer = value as java.util.Timer
    }

    override fun getOwner() = Reflection.getOrCreateKotlinClass(GPSTrackingFragment::class.java)

    override fun getSignature() = "getTimer()Ljava/util/Timer;"
}
