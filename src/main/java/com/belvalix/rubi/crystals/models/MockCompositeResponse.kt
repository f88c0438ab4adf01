package com.belvalix.rubi.crystals.models

import com.belvalix.rubi.crystals.imageview.RContentType

class MockCompositeResponse {

    /**
     * Covers an all-null Size, a null size, and a sized item with a negative offset.
     */
    val items = listOf(
        CompositeItem(
            "https://assets.example/images/ICONS/offer-price-generic-tile.svg",
            Size(null, null, null), Offset(0, 0), "c", RContentType.IMAGE_URL.value
        ),
        CompositeItem(
            "https://assets2.lottiefiles.com/packages/lf20_lg6lh7fp.json",
            null, Offset(0, 0), "c", RContentType.LOTTIE.value
        ),
        CompositeItem(
            data = "https://assets2.lottiefiles.com/packages/lf20_liuaqrbl.json",
            size = Size(50, 50, 1f),
            offset = Offset(0, -10),
            position = "bl",
            type = RContentType.LOTTIE.value
        )
    )
    /**
     * Each read builds a new CompositeResponse around the same items list.
     */
    val mockComposeResponse: CompositeResponse
        get() = CompositeResponse(Size(300, 300, 1f), "#4c4c4c", items)
}
