/*
 * Defines the app's fixed palette as top-level Compose Color constants, grouped by hue, with
 * numeric suffixes running roughly from light to dark and letter suffixes adding shades between
 * them. Every hex value except surface1 and transparent has alpha FF, so it is fully opaque.
 * surface1 is a faint tint, while transparent and unspecified cover the two no-color cases. The
 * constants hold no state and need no call order.
 */
package com.belvalix.rubi.ions.ui.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as 0xAARRGGBB, so for purple80 alpha is FF, red D0, green BC and
 * blue FF.
 */
val purple80 = Color(0xFFD0BCFF)
val purpleGrey80 = Color(0xFFCCC2DC)
val pink80 = Color(0xFFEFB8C8)

val purple40 = Color(0xFF6650a4)
val purpleGrey40 = Color(0xFF625b71)
val pink40 = Color(0xFF7D5260)

// Base
val grey0 = Color(0xFFFFFFFF)
val grey50 = Color(0xFFF9FAFB)
val grey100 = Color(0xFFFCFCFC)
val grey150 = Color(0xFFF2F2F8)
val grey200 = Color(0xFFE5E5E5)
val grey250 = Color(0xFFC4C4C4)
val grey300 = Color(0xFFCCCCCC)
val grey250A = Color(0xFFB0B0B0)
val grey300A = Color(0xFFA7A7A7)
val grey300B = Color(0xFFA6A6A6)
val grey300C = Color(0xFF969696)
val grey350 = Color(0xFF8B8B8B)
val grey350A = Color(0xFF747474)
val grey400A = Color(0xFF6F6F6F)
val grey400 = Color(0xFF4A4A4A)
val grey450 = Color(0xFF474747)
val grey500 = Color(0xFF323232)
val grey550A = Color(0xFF202023)
val grey550 = Color(0xFF312326)
val grey600 = Color(0xFF1D1D1D)
val grey650 = Color(0xFF1C1C1F)
val grey650A = Color(0xFF18181A)
val grey700 = Color(0xFF000000)

// Red
val red100 = Color(0xFFFFDAD6)
val red150 = Color(0xFFFAE9EA)
val red200 = Color(0xFFF8ECE3)
val red250 = Color(0xFFFBA297)
val red300 = Color(0xFFFC5658)
val red400 = Color(0xFFD63941)
val red450 = Color(0xFFDE5E65)
val red500 = Color(0xFF93000A)
val red600 = Color(0xFF410005)
val red900 = Color(0xFF352D2B)

// Error
val error100 = Color(0xFFFBA297)
val error200 = Color(0xFFDC3312)

// Blue
val blue100 = Color(0xFFDDE1FF)
val blue150 = Color(0xFFE6EBFD)
val blue200 = Color(0xFFB8C3FF)
val blue300 = Color(0xFF7685FF)
val blue400 = Color(0xFF1D4CE7)
val blue500 = Color(0xFF002279)
val blue550 = Color(0xFF113979)
val blue600 = Color(0xFF000B62)
val blue900 = Color(0xFF30324A)

// Link
val link100 = Color(0xFF9F9EFF)
val link200 = Color(0xFF0000EE)

// Green
val green100 = Color(0xFF95F99D)
val green100A = Color(0xFFADF2B3)
val green150 = Color(0xFFE3F2E8)
val green200 = Color(0xFF79DC84)
val green300 = Color(0xFF00B850)
val green400 = Color(0xFF008531)
val green500 = Color(0xFF00531D)
val green600 = Color(0xFF00210A)
val green900 = Color(0xFF263129)

// Orange
val orange100 = Color(0xFFFFDBC9)
val orange200 = Color(0xFFFFB68E)
val orange300 = Color(0xFFF89155)
val orange350 = Color(0xFFEF6820)
val orange400 = Color(0xFFBD5500)
val orange500 = Color(0xFF763300)
val orange600 = Color(0xFF331100)

// Yellow
val yellow200 = Color(0xFFFFB94F)
val yellow500 = Color(0xFFFAC515)
val yellow600 = Color(0xFFC78500)

// Plum
val plum400 = Color(0xFF86003E)

// Pink
val pink100 = Color(0xFFF8E7F8)
val pink200 = Color(0xFFFFD7F6)
val pink300 = Color(0xFFFFAAF6)
val pink350 = Color(0xFFFF8ED2)
val pink400 = Color(0xFFFF42B3)
val pink450 = Color(0xFFC030C0)
val pink500 = Color(0xFF800083)
val pink600 = Color(0xFF342D38)

// Turquoise
val turquoise100 = Color(0xFFE3EEEE)
val turquoise200 = Color(0xFF6FF6F7)
val turquoise300 = Color(0xFF4CDADB)
val turquoise350 = Color(0xFF00C1C2)
val turquoise400 = Color(0xFF00A2A3)
val turquoise450 = Color(0xFF006A6A)
val turquoise500 = Color(0xFF004F50)
val turquoise600 = Color(0xFF223032)

// Purple
val purple100 = Color(0xFFEFE8FC)
val purple200 = Color(0xFFE4D1FF)
val purple300 = Color(0xFFD3BBFF)
val purple400 = Color(0xFF7331DF)
val purple500 = Color(0xFF5B00C5)
val purple600 = Color(0xFF312D37)

// Yellow
val yellow100 = Color(0xFFFEF9E4)
val yellow200A = Color(0xFFFFDF92)
val yellow300 = Color(0xFFF4BF08)
val yellow350 = Color(0xFF755B00)
val yellow400 = Color(0xFFF4BF08)
val yellow450 = Color(0xFF755B00)
val yellow500A = Color(0xFF594400)
val yellow600A = Color(0xFF27231B)
val yellow650 = Color(0xFFF7C14E)

// Surface
val surface1 = Color(0x0DD63941)

// Utils
val transparent = Color(0x00000000)
val unspecified = Color.Unspecified
