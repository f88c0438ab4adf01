/*
 * Filter predicate that is true only for KnownRiderViewMore entries in an SRPEntity list.
 */
package `in`.redbus.greenride.srp

internal object RpoolSRPFragmentOnLoadNextPageSuccess2 : (SRPEntity) -> Boolean {
    override fun invoke(it: SRPEntity): Boolean {
        return it is KnownRiderViewMore
    }
}
