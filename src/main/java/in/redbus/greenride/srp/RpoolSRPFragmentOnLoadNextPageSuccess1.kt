/*
 * Filter predicate that is true only for RiderHeader entries in an SRPEntity list.
 */
package `in`.redbus.greenride.srp

internal object RpoolSRPFragmentOnLoadNextPageSuccess1 : (SRPEntity) -> Boolean {
    override fun invoke(it: SRPEntity): Boolean {
        return it is RiderHeader
    }
}
