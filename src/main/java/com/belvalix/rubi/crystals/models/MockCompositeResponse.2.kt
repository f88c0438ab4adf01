package com.belvalix.rubi.crystals.models

import com.google.gson.Gson
import java.util.Objects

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


/**
 * Each call builds a fresh Gson and reparses the fixed sample; malformed JSON here throws
 * JsonSyntaxException.
 */
fun getMockComposeFromJson(): CompositeResponse {
    val g = Gson()
    val compositeResponse = g.fromJson(dummyResponseJson, CompositeResponse::class.java)
    Objects.toString(compositeResponse)
    return compositeResponse
}
