package `in`.redbus.android

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The native half of the maps SDK's key reader (libnative-lib.so, built for devices only), which the host JVM can't
 * load: the request-signing key it hands out, a stand-in value (the stand-in server checks no signature). Registered
 * for every run in robolectric.properties (with `instrumentedPackages=com.lorralin.mapsdk.jni`, whose loadLibrary
 * Robolectric then skips).
 */
@Implements(className = "com.lorralin.mapsdk.jni.JniReaderFactory", isInAndroidSdk = false)
class ShadowJniReaderFactory {

    @Implementation
    protected fun getRedbusValue(): String = "stand-in-key"

    @Implementation
    protected fun getBusHireApiValue(): String = "stand-in-key"

    @Implementation
    protected fun getBusApiValue(): String = "stand-in-key"

    @Implementation
    protected fun getrPoolApiValue(): String = "stand-in-key"
}
