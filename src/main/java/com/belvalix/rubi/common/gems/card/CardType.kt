/*
 * Maps each card variant to exactly one card composable through a sealed set of singleton objects,
 * each turning the shared GetCard signature into a call on its own RCard composable. A caller
 * picks a CardType and invokes GetCard from composable code. Modifier and data go through
 * untouched, onclick is handed on as the provider argument, and designProperties is first passed
 * through a defaults function chosen per object. Cards 11 to 13 share applyCard1Defaults, 21 to 24
 * share applyCard2Defaults, and 31 to 34 share applyCard3Defaults. Card 41 uses
 * applyCard4Defaults, 51 and 52 share applyCard5Defaults, 61 uses applyCard6Defaults, and 63, 65
 * and 71 to 74 each use their own, while 64 applies none. The objects hold no state, so GetCard
 * may be called in any order and any number of times.
 */
package com.belvalix.rubi.common.gems.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.RCard11
import com.belvalix.rubi.crystals.cards.RCard12
import com.belvalix.rubi.crystals.cards.RCard13
import com.belvalix.rubi.crystals.cards.RCard21
import com.belvalix.rubi.crystals.cards.RCard22
import com.belvalix.rubi.crystals.cards.RCard23
import com.belvalix.rubi.crystals.cards.RCard24
import com.belvalix.rubi.crystals.cards.RCard31
import com.belvalix.rubi.crystals.cards.RCard32
import com.belvalix.rubi.crystals.cards.RCard33
import com.belvalix.rubi.crystals.cards.RCard34
import com.belvalix.rubi.crystals.cards.RCard41
import com.belvalix.rubi.crystals.cards.RCard51
import com.belvalix.rubi.crystals.cards.RCard52
import com.belvalix.rubi.crystals.cards.RCard61
import com.belvalix.rubi.crystals.cards.RCard63
import com.belvalix.rubi.crystals.cards.RCard64
import com.belvalix.rubi.crystals.cards.RCard65
import com.belvalix.rubi.crystals.cards.RCard71
import com.belvalix.rubi.crystals.cards.RCard72
import com.belvalix.rubi.crystals.cards.RCard73
import com.belvalix.rubi.crystals.cards.RCard74
import com.belvalix.rubi.crystals.cards.applyCard1Defaults
import com.belvalix.rubi.crystals.cards.applyCard2Defaults
import com.belvalix.rubi.crystals.cards.applyCard3Defaults
import com.belvalix.rubi.crystals.cards.applyCard4Defaults
import com.belvalix.rubi.crystals.cards.applyCard5Defaults
import com.belvalix.rubi.crystals.cards.applyCard6Defaults
import com.belvalix.rubi.crystals.cards.applyCard63Defaults
import com.belvalix.rubi.crystals.cards.applyCard65Defaults
import com.belvalix.rubi.crystals.cards.applyCard71Defaults
import com.belvalix.rubi.crystals.cards.applyCard72Defaults
import com.belvalix.rubi.crystals.cards.applyCard73Defaults
import com.belvalix.rubi.crystals.cards.applyCard74Defaults
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider

/**
 * Being sealed with only object subclasses, every variant is a singleton known at compile time, so
 * a when over CardType can be exhaustive without an else branch, and adding an object here makes
 * such whens handle it.
 */
sealed class CardType {
    /**
     * First of three objects, 11, 12 and 13, that share applyCard1Defaults and differ only in
     * which RCard composable they call.
     */
    object CARD_TYPE_11 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // RCard11 receives what applyCard1Defaults returns rather than the designProperties
            // argument itself, while the click handler is renamed from onclick to provider on the
            // way through.
            RCard11(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard1Defaults(),
                provider = onclick,
            )
        }
    }

    /**
     * Same wiring as CARD_TYPE_11 with the same group-1 defaults, so an edit to applyCard1Defaults
     * changes cards 11, 12 and 13 together.
     */
    object CARD_TYPE_12 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard12(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard1Defaults(),
                provider = onclick,
            )
        }
    }

    /**
     * Last of the group-1 objects; swapping its defaults for another function would make it
     * diverge from 11 and 12 while keeping the same inputs.
     */
    object CARD_TYPE_13 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard13(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard1Defaults(),
                provider = onclick,
            )
        }
    }

    /**
     * Opens the group of four objects, 21 to 24, that all apply applyCard2Defaults, so a change to
     * that function reaches RCard21 through RCard24 at once.
     */
    object CARD_TYPE_21 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // Only designProperties is transformed here; modifier and data reach RCard21 as given,
            // and a null onclick arrives as a null provider.
            RCard21(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard2Defaults(),
                provider = onclick,
            )
        }
    }

    /**
     * Group-2 object wired identically to CARD_TYPE_21 apart from the composable it calls.
     */
    object CARD_TYPE_22 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard22(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard2Defaults(),
                provider = onclick,
            )
        }
    }

    /**
     * Group-2 object; its defaults come from applyCard2Defaults like the rest of 21 to 24.
     */
    object CARD_TYPE_23 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard23(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard2Defaults(),
                provider = onclick,
            )
        }
    }

    /**
     * Last of the group-2 objects, calling RCard24 with the group-2 defaults applied.
     */
    object CARD_TYPE_24 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard24(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard2Defaults(),
                provider = onclick,
            )
        }

    }

    /**
     * Opens group 3, cards 31 to 34, which all run designProperties through applyCard3Defaults
     * before the call.
     */
    object CARD_TYPE_31 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // Argument order and names match the other overrides, so moving a card between groups
            // only means changing the defaults function used here.
            RCard31(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard3Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Group-3 object wired the same as CARD_TYPE_31 but calling RCard32.
     */
    object CARD_TYPE_32 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard32(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard3Defaults(),
                provider = onclick
            )
        }

    }

    /**
     * Group-3 object; its design values pass through applyCard3Defaults like its siblings.
     */
    object CARD_TYPE_33 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard33(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard3Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Last group-3 object, calling RCard34.
     */
    object CARD_TYPE_34 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard34(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard3Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * The only object that applies applyCard4Defaults, so that function affects this card alone.
     */
    object CARD_TYPE_41 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // Same pass-through of modifier, data and onclick as every other override, with only
            // the design step specific to group 4.
            RCard41(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard4Defaults(),
                provider = onclick
            )
        }

    }

    /**
     * Cards 51 and 52 share applyCard5Defaults, so an edit there changes both.
     */
    object CARD_TYPE_51 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // RCard51 gets the design values produced by applyCard5Defaults.
            RCard51(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard5Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Second group-5 object, identical to CARD_TYPE_51 except for calling RCard52.
     */
    object CARD_TYPE_52 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            RCard52(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard5Defaults(),
                provider = onclick
            )
        }

    }

    /**
     * The only object that uses applyCard6Defaults; the other 6x cards either use their own
     * function or none.
     */
    object CARD_TYPE_61 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // Design values reach RCard61 after applyCard6Defaults, not applyCard63Defaults or
            // applyCard65Defaults.
            RCard61(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard6Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Uses its own applyCard63Defaults rather than the group-6 function used by CARD_TYPE_61.
     */
    object CARD_TYPE_63 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // RCard63 receives the result of applyCard63Defaults alongside the unchanged modifier,
            // data and provider.
            RCard63(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard63Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * The only object whose GetCard hands designProperties to its composable unchanged, so a
     * caller relying on defaults being filled in gets none for this card.
     */
    object CARD_TYPE_64 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // Design properties are passed through without applying card defaults
            RCard64(
                modifier = modifier,
                data = data,
                designProperties = designProperties,
                provider = onclick
            )
        }
    }

    /**
     * Uses applyCard65Defaults, a function no other object applies.
     */
    object CARD_TYPE_65 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // RCard65 sees the caller's design values only after applyCard65Defaults has run.
            RCard65(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard65Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Cards 71 to 74 each have a separate defaults function, so unlike groups 1 to 3 a change to
     * one of them affects a single card.
     */
    object CARD_TYPE_71 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // RCard71 receives the result of applyCard71Defaults.
            RCard71(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard71Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Applies applyCard72Defaults, used by no other object.
     */
    object CARD_TYPE_72 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // Same pass-through pattern, with applyCard72Defaults as the only card-specific step.
            RCard72(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard72Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Applies applyCard73Defaults, used by no other object.
     */
    object CARD_TYPE_73 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // RCard73 receives the result of applyCard73Defaults with modifier, data and provider
            // as given.
            RCard73(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard73Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * Last object, applying applyCard74Defaults, used by no other object.
     */
    object CARD_TYPE_74 : CardType() {
        @Composable
        override fun GetCard(
            modifier: Modifier,
            data: CardDataProperties,
            designProperties: CardDesignProperties,
            onclick: ActionProvider?,
        ) {
            // RCard74 gets the design values after applyCard74Defaults and the click handler as
            // provider.
            RCard74(
                modifier = modifier,
                data = data,
                designProperties = designProperties.applyCard74Defaults(),
                provider = onclick
            )
        }
    }

    /**
     * The one abstract member every object overrides. Being Composable, it can only be called from
     * composable code. Each override calls exactly one RCard composable with the caller's modifier
     * and data. onclick is nullable and every override forwards it unchecked as provider, so the
     * called composable decides what happens when it is null.
     */
    @Composable
    abstract fun GetCard(
        modifier: Modifier,
        data: CardDataProperties,
        designProperties: CardDesignProperties,
        onclick: ActionProvider?,
    )
}
