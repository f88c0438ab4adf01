package com.belvalix.rubi.common.gems.bottomsheet.apprating

import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection

/** The streak collection (PRIMO or DEFAULT) of the item's operator id. */
fun getStreakOpId(item: StreakItemState, collection: StreakOpIdCollection.Companion): StreakOpIdCollection =
    collection.fromOpId(item.id)

@JvmName("streakOpIdOf")
fun StreakItemState.getStreakOpId(collection: StreakOpIdCollection.Companion): StreakOpIdCollection =
    getStreakOpId(this, collection)
