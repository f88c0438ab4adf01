/*
 * Builds fixed CompositeResponse values in two ways: in code from a three-item list, and by
 * parsing an embedded JSON string with Gson.
 */
package com.belvalix.rubi.crystals.models

import com.belvalix.rubi.crystals.imageview.RContentType
import com.google.gson.Gson
import java.util.Objects

class MockCompositeResponse {

    /**
     * Built once per instance; the second item leaves size null, and the third uses named
     * arguments to set a size and a nonzero offset.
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
     * A computed getter, so each read makes a new CompositeResponse that shares the same items
     * list.
     */
    val mockComposeResponse: CompositeResponse
        get() = CompositeResponse(Size(300, 300, 1f), "#4c4c4c", items)
}

/**
 * The JSON keys follow the model property names Gson reads; items omit fontType and textColor,
 * which therefore stay null.
 */
val dummyResponseJson = """{
  "size": {
    "w": 200,
    "h": 200
  },
  "background": "#4C4c4c",
  "items": [
    {
      "data": "https://assets.example/images/ICONS/offer-price-generic-tile.svg",
      "size": {
        "w": 250,
        "h": 200
      },
      "offset": {
        "x": 0,
        "y": 0
      },
      "type": "IMAGE_URL",
      "position": "mc"
    },
    {
      "data": "https://assets2.lottiefiles.com/packages/lf20_lg6lh7fp.json",
      "size": {
        "w": 250,
        "h": 200
      },
      "offset": {
        "x": 0,
        "y": 0
      },
      "type": "LOTTIE",
      "position": "mc"
    }
  ]
}"""


fun getMockComposeFromJson(): CompositeResponse {
    val g = Gson()
    // Gson fills fields by reflection without the Kotlin constructor, so parameter defaults are
    // not applied and non-null checks do not run.
    val compositeResponse = g.fromJson(dummyResponseJson, CompositeResponse::class.java)
    Objects.toString(compositeResponse)
    return compositeResponse
}
