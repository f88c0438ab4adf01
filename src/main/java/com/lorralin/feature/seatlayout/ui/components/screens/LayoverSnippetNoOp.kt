package com.lorralin.feature.seatlayout.ui.components.screens

import com.belvalix.rubi.crystals.foundation.crystal.Action
import kotlin.jvm.functions.Function1

/** Action handler of the layover snippet that ignores every action. */
internal object LayoverSnippetNoOp : Function1<Action, Unit> {
    /**
     * Every action is dropped, whatever its kind, and nothing is forwarded.
     */
    override fun invoke(p1: Action) = Unit
}
