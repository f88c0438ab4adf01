/*
 * Holds fare break-up entries as a HashMap from String keys to OOFareBreakUpData values. Each
 * override below only forwards to the HashMap version. So lookups, removal and the entries, keys,
 * size and values views behave exactly as in HashMap, including get and remove returning null for
 * a key that is absent.
 */
package `in`.redbus.android.data.objects.seat

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class OOFareBreakUpResponse : HashMap<String, OOFareBreakUpData>() {
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: OOFareBreakUpData): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): OOFareBreakUpData? {
        return super.get(key)
    }

    /**
     * Returns defaultValue only when the key is absent; a present key gives back its stored value.
     */
    override fun getOrDefault(key: String, defaultValue: OOFareBreakUpData): OOFareBreakUpData {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): OOFareBreakUpData? {
        return super.remove(key)
    }

    override fun remove(key: String, value: OOFareBreakUpData): Boolean {
        return super.remove(key, value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, OOFareBreakUpData>>
        get() = super.entries

    override val keys: MutableSet<String>
        get() = super.keys

    override val size: Int
        get() = super.size

    override val values: MutableCollection<OOFareBreakUpData>
        get() = super.values
}
