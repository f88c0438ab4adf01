/*
 * Cross-sell card events as Action subtypes: a carousel item click carrying its position, or a
 * button click.
 */
package com.belvalix.rubi.common.gems.crossSell

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class CrossSellCardActions() : Action {
	data class CarouselItemClickAction(val position: Int) : CrossSellCardActions()
	object BtnClickAction : CrossSellCardActions()
}
