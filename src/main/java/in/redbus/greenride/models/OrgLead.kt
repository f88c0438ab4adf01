/*
 * A BaseLead subtype that pairs a type string with an Org.
 */
package `in`.redbus.greenride.models

data class OrgLead(
    val type: String,
    val org: Org
): BaseLead()
