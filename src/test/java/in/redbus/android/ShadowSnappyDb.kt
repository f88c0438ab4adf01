package `in`.redbus.android

import com.snappydb.SnappydbException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The native half of SnappyDB (its LevelDB engine, libsnappydb-native.so, built for devices only), which the host JVM
 * can't load: keys and values per database path, kept in memory. The library's own Java half (Kryo serialisation,
 * argument checks) runs as shipped. Registered for every run, the start command included, in robolectric.properties (with `instrumentedPackages=com.snappydb`).
 */
@Implements(className = "com.snappydb.internal.DBImpl", isInAndroidSdk = false)
class ShadowSnappyDb {

    companion object {
        private val databases = HashMap<String, HashMap<String, ByteArray>>()

        @JvmStatic
        @Implementation
        protected fun __staticInitializer__() {
            // The library loads its native engine here.
        }

        @JvmStatic
        @Resetter
        fun reset() = databases.clear()
    }

    private var path: String? = null

    private val values: HashMap<String, ByteArray>
        get() = databases[path ?: throw SnappydbException("Database is not open")]!!

    @Implementation
    protected fun __open(dbPath: String) {
        path = dbPath
        databases.getOrPut(dbPath) { HashMap() }
    }

    @Implementation
    protected fun __close() {
        path = null
    }

    @Implementation
    protected fun __put(key: String, value: ByteArray) {
        values[key] = value.copyOf()
    }

    @Implementation
    protected fun __del(key: String) {
        values.remove(key)
    }

    @Implementation
    protected fun __exists(key: String): Boolean = values.containsKey(key)

    @Implementation
    protected fun __getBytes(key: String): ByteArray =
        values[key]?.copyOf() ?: throw SnappydbException("Failed to get a byte array: NotFound: $key")
}
