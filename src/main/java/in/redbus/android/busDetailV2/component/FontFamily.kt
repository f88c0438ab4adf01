/*
 * Defines a Montserrat font family that is downloaded at run time through the Google Play services
 * font provider rather than bundled with the app. The provider is verified against the certificate
 * array resource. The family lists the normal weight plus Light, Medium, SemiBold and Bold, so
 * text asking for any of those weights gets a matching font.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

import `in`.redbus.android.R

// Downloadable fonts are fetched through the Google Play services font provider
val provider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = R.array.com_google_android_gms_fonts_certs
)
val montserratFont = GoogleFont(name = "Montserrat")
/**
 * Weights not listed here are resolved by Compose's font matching to one of these five entries.
 */
val montserratFontFamily = FontFamily(
    Font(googleFont = montserratFont, fontProvider = provider),
    Font(googleFont = montserratFont, fontProvider = provider, weight = FontWeight.Light),
    Font(googleFont = montserratFont, fontProvider = provider, weight = FontWeight.Medium),
    Font(googleFont = montserratFont, fontProvider = provider, weight = FontWeight.SemiBold),
    Font(googleFont = montserratFont, fontProvider = provider, weight = FontWeight.Bold)
)
