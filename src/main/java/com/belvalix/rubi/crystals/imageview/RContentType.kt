/*
 * Enumerates the content kinds an RContent can declare, each tagged with a string value; RContent
 * defaults to IMAGE_URL.
 */
package com.belvalix.rubi.crystals.imageview

@Suppress("unused")
enum class RContentType(val value: String) {
    IMAGE_URL("IMAGE_URL"),

    LOTTIE("LOTTIE"),

    LOTTIE_V2("LOTTIE_V2"),

    LOCAL_ID("LOCAL_ID"),

    VECTOR("VECTOR"),

    LOTTIE_RAW("LOTTIE_RAW"),

    LOTTIE_RAW_JSON("LOTTIE_RAW_JSON"),

    TEXT("TEXT"),

    BUTTON("BUTTON"),

    IMAGE_DRAWABLE("IMAGE_DRAWABLE"),

    ICON("ICON"),

    ICON_URL("ICON"),

    COMPOSITE("COMPOSITE"),
}
