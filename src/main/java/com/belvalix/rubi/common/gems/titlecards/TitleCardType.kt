/*
 * Closed set of title card variants, each a singleton object overriding the composable TitleCard.
 */
package com.belvalix.rubi.common.gems.titlecards

import androidx.compose.runtime.Composable

/**
 * Being sealed, a when over it needs no else branch.
 */
sealed class TitleCardType() {
  @Composable
  abstract fun TitleCard()

  object Icon : TitleCardType() {
    @Composable
    override fun TitleCard() {

    }
  }

  object Monogram : TitleCardType() {
    @Composable
    override fun TitleCard() {

    }
  }

  object Simple : TitleCardType() {
    @Composable
    override fun TitleCard() {

    }
  }


}
