/*
 * Turns an (index, item) key function into an index-only one by reading list[index].
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val list: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val item = list[index]
        return key(index, item)
    }
}
