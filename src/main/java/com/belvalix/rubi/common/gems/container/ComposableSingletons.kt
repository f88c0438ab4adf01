package com.belvalix.rubi.common.gems.container

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties

// List item that shows a sample card with a fixed title and subtitle.
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    RCard(
        CardType.CARD_TYPE_51,
        Modifier,
        CardDataProperties("Here is my title", "Here is my subTitle"),
        CardDesignProperties()
    )
}
