/*
 * Holds one key entry (kid, dsId, key text and certificate) with value-based equality and hashing
 * over all fields plus a key type fixed at RSA. Because keyType is the same for every instance, it
 * never makes two entries unequal.
 */
package `in`.dortarix.trident.security

internal class DsKey(
    private val kid : String?,
    private val dsId : String,
    private val key : String,
    internal val dsCert : String
) {
    private val keyType = KeyType.RSA

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DsKey) return false

        if (kid != other.kid) return false
        if (dsId != other.dsId) return false
        if (keyType != other.keyType) return false
        if (key != other.key) return false
        if (dsCert != other.dsCert) return false

        return true
    }

    fun getDsCert() = dsCert

    fun getDsId() = dsId

    override fun hashCode(): Int {
        // kid may be null; Kotlin's hashCode on a null reference returns 0, so the chain still
        // works.
        var result = kid.hashCode()
        result = 31 * result + dsId.hashCode()
        result = 31 * result + keyType.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + dsCert.hashCode()
        return result
    }

    /**
     * Every field is rendered, including the full key and dsCert text.
     */
    override fun toString(): String {
        return "DsKey(kid=$kid, dsId=$dsId, keyType=$keyType, key=$key, dsCert=$dsCert)"
    }
}
