package helpers

/**
 * Shared helper for analytics maps: puts an Int under one key and a second value under another.
 */
object MapPutHelper {
    @JvmStatic
    fun putIntAndPair(value: Int, map: MutableMap<String, Any>, intKey: String, pairKey: String, pairValue: Any) {
        map[intKey] = value
        map[pairKey] = pairValue
    }
}
