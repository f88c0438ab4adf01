/*
 * A mutable property reference bound to one RpoolHomeFragment, whose get and set read and write
 * that fragment's userStatusResponse. name, owner and signature describe the property to Kotlin
 * reflection.
 */
package `in`.redbus.greenride.home

import `in`.redbus.greenride.models.RpoolUserStatusResponse
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to the fragment's userStatusResponse property
internal class ProfileCompletionUserStatusRef(rpoolHomeFragment: RpoolHomeFragment) :
    MutablePropertyReference0(rpoolHomeFragment) {

    override val name: String
        get() = "userStatusResponse"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(RpoolHomeFragment::class.java)
    }

    override fun getSignature(): String {
        // JVM getter name plus return-type descriptor; it must stay in step with the fragment's
        // property if that property is renamed or retyped.
        return "getUserStatusResponse()Lin/redbus/greenride/models/RpoolUserStatusResponse;"
    }

    override fun get(): Any? {
        return (receiver as RpoolHomeFragment).userStatusResponse
    }

    /**
     * The non-null cast throws on null or on a value that is not an RpoolUserStatusResponse.
     */
    override fun set(value: Any?) {
        (receiver as RpoolHomeFragment).userStatusResponse = value as RpoolUserStatusResponse
    }
}
