/*
 * Mutable property reference bound to one fragment's timer, so get and set read and write that
 * fragment's field, while name, owner and the JVM getter signature describe the property for
 * reflection.
 */
package `in`.redbus.busHire.srp.ui

import java.util.Timer

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class TimerPropertyRef(fragment: GPSTrackingFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "timer"

    /**
     * The owner is the fragment class, not the bound instance passed as the receiver.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GPSTrackingFragment::class.java)
    }

    override fun getSignature(): String {
        return "getTimer()Ljava/util/Timer;"
    }

    override fun get(): Any? {
        return (this.receiver as GPSTrackingFragment).timer
    }

    /**
     * The timer is lateinit, so only a Timer is taken; null or any other value throws.
     */
    override fun set(value: Any?) {
        (this.receiver as GPSTrackingFragment).timer = value as Timer
    }
}
