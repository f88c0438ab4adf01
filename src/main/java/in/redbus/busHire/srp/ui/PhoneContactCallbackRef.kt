package `in`.redbus.busHire.srp.ui

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable property reference bound to one fragment's phoneContactCallback. The property is lateinit, so set
 * takes a callback only; null throws.
 */
internal class PhoneContactCallbackRef(fragment: GPSTrackingFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "phoneContactCallback"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GPSTrackingFragment::class.java)
    }

    override fun getSignature(): String {
        // Function2 is the JVM type of a two-argument lambda such as (String, String) -> Unit.
        return "getPhoneContactCallback()Lkotlin/jvm/functions/Function2;"
    }


    override fun get(): Any? {
        return (this.receiver as GPSTrackingFragment).phoneContactCallback
    }

    override fun set(value: Any?) {
        (this.receiver as GPSTrackingFragment).phoneContactCallback = value as (String, String) -> Unit
    }
}
