/*
 * A mutable property reference bound to one RpoolHomeFragment, whose get and set read and write
 * that fragment's responseHomeConfig. name, owner and signature describe the property to Kotlin
 * reflection.
 */
package `in`.redbus.greenride.home

import `in`.redbus.greenride.models.RPoolHomeConfigResponse
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to the fragment's responseHomeConfig property
internal class RideCreationHomeConfigRef(rpoolHomeFragment: RpoolHomeFragment) :
    MutablePropertyReference0(rpoolHomeFragment) {

    override val name: String
        get() = "responseHomeConfig"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(RpoolHomeFragment::class.java)
    }

    override fun getSignature(): String {
        // JVM getter name plus return-type descriptor; it must stay in step with the fragment's
        // property if that property is renamed or retyped.
        return "getResponseHomeConfig()Lin/redbus/greenride/models/RPoolHomeConfigResponse;"
    }

    override fun get(): Any? {
        return (receiver as RpoolHomeFragment).responseHomeConfig
    }

    /**
     * The non-null cast throws on null or on a value that is not an RPoolHomeConfigResponse.
     */
    override fun set(value: Any?) {
        (receiver as RpoolHomeFragment).responseHomeConfig = value as RPoolHomeConfigResponse
    }
}
