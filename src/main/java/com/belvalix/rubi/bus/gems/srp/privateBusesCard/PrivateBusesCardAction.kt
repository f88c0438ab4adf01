/*
 * Lists the actions the card can report; only the explore-buses button tap exists.
 */
package com.belvalix.rubi.bus.gems.srp.privateBusesCard

sealed class PrivateBusesCardAction {
    object ExploreBusesCTA : PrivateBusesCardAction()
}
