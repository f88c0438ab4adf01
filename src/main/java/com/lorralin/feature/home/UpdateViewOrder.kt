package com.lorralin.feature.home

/**
 * Fixed display order of home cards by card id (a lower order goes first). The table itself is not
 * known here: with no entry every card keeps the order the server sent.
 */
enum class UpdateViewOrder(val cardId: Int, val order: Int)
