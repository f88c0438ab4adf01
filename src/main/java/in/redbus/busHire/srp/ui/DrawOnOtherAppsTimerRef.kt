/*
 * Mutable property reference bound to one fragment's drawOnOtherAppsTimer, so reads and writes go
 * straight to that fragment's field, while name, owner and the JVM getter signature describe the
 * property for reflection.
 */
package `in`.redbus.busHire.srp.ui

import java.util.Timer

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DrawOnOtherAppsTimerRef(fragment: GPSTrackingFragment) : MutablePropertyReference0(fragment) {

    override val name: String
        get() = "drawOnOtherAppsTimer"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GPSTrackingFragment::class.java)
    }

    override fun getSignature(): String {
        return "getDrawOnOtherAppsTimer()Ljava/util/Timer;"
    }


    override fun get(): Any? {
        return (this.receiver as GPSTrackingFragment).drawOnOtherAppsTimer
    }

    /**
     * The cast takes only a Timer; null or any other value throws.
     */
    override fun set(value: Any?) {
        (this.receiver as GPSTrackingFragment).drawOnOtherAppsTimer = value as Timer
    }
}
