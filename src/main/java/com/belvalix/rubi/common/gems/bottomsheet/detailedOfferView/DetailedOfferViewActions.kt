/*
 * Closed set of view actions: a copy carries the copied text, while a link tap carries nothing.
 */
package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class DetailedOfferViewActions : Action{
  class CopyClicked(val value: String): DetailedOfferViewActions()
  class LinkClicked : DetailedOfferViewActions()
}
