package com.lorralin.feature.ondcAuto.ui.bottomsheets

class ItemsIndexedContentType(
    private val list: List<Any?>
) : (Int) -> Any? {

    // Items carry no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, even though null is returned.
        val item = list[index]
        return null
    }
}
