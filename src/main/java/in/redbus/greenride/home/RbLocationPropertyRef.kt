/*
 * A mutable property reference bound to one RpoolHomeFragment, whose get and set read and write
 * that fragment's rbLocation. name, owner and signature describe the property to Kotlin
 * reflection.
 */
package `in`.redbus.greenride.home

import com.lorralin.core.utils.location.RbLocation
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to the fragment's rbLocation property
internal class RbLocationPropertyRef(rpoolHomeFragment: RpoolHomeFragment) :
    MutablePropertyReference0(rpoolHomeFragment) {

    override val name: String
        get() = "rbLocation"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(RpoolHomeFragment::class.java)
    }

    override fun getSignature(): String {
        return "getRbLocation()Lin/redbus/android/util/RbLocation;"
    }

    override fun get(): Any? {
        return (receiver as RpoolHomeFragment).rbLocation
    }

    /**
     * The non-null cast throws on null or on a value that is not an RbLocation.
     */
    override fun set(value: Any?) {
        (receiver as RpoolHomeFragment).rbLocation = value as RbLocation
    }
}
