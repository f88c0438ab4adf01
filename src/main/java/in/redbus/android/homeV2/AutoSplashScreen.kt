/*
 * Builds a consent splash screen in Compose. A looping animation fills the upper area, and a
 * bottom section with legal text and two buttons appears when consent is not hidden and at least
 * one of the terms or privacy URLs is non-empty. Each link is stored as a string annotation whose
 * tag and item are both the URL. A tap maps the character offset back to that URL and hands it to
 * onTncClick. The proceed button sets a remembered loading flag before calling onProceedClick,
 * after which the row shows only a disabled loading button.
 */
package `in`.redbus.android.homeV2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R

@Composable
fun AnnotatedClickableText(termsUrl: String?, privacyUrl: String?, onTncClick: (String) -> Unit) {
    // The text is built as the prefix, an optional terms link, a separator, and an optional
    // privacy link, so either URL may be absent without leaving a dangling link.
    val annotatedLinkString = buildAnnotatedString {
        append(stringResource(R.string.ny_tnc) + " ")
        if (!termsUrl.isNullOrEmpty()) {
            withStyle(
                style = SpanStyle(
                    color = Color.Blue,
                    fontWeight = FontWeight.Medium
                )
            ) {
                appendLink(
                    stringResource(R.string.ny_terms_of_use),
                    termsUrl
                )
            }
        }
        if (!privacyUrl.isNullOrEmpty()) {
            // The separator appears only when both links are present. For example, a null termsUrl
            // with a set privacyUrl produces just the prefix followed by the privacy link.
            if (!termsUrl.isNullOrEmpty()) {
                append(" ${stringResource(R.string.and)} ")
            }
            withStyle(
                style = SpanStyle(
                    color = Color.Blue,
                    fontWeight = FontWeight.Medium
                )
            ) {
                appendLink(
                    stringResource(R.string.ny_privacy_policy),
                    privacyUrl
                )
            }
            // The language suffix sits inside the privacy branch, so it is omitted whenever
            // privacyUrl is null or empty, even for hi-rIN.
            if (AppUtils.getAppLanguage() == "hi-rIN") {
                append(" के अधीन है। ")
            }
        }
    }

    ClickableText(
        text = annotatedLinkString,
        style = TextStyle(
            color = Color(0xFF6F6F6F),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        ),
        onClick = { annotatedLinkString.onLinkClick(it) { link -> onTncClick(link) } }
    )
}

/**
 * Marks the range covering linkText with the URL as both tag and item. pop() closes the range so
 * that text appended afterwards is not treated as part of the link.
 */
fun AnnotatedString.Builder.appendLink(linkText: String, linkUrl: String) {
    pushStringAnnotation(tag = linkUrl, annotation = linkUrl)
    append(linkText)
    pop()
}

/**
 * Looks up annotations covering exactly this offset, with any tag, and uses the first one. A tap
 * on plain text finds nothing and does not call onClick.
 */
fun AnnotatedString.onLinkClick(offset: Int, onClick: (String) -> Unit) {
    getStringAnnotations(offset, offset)
        .firstOrNull()
        ?.let { onClick(it.item) }
}

@Composable
fun SplashScreen(
    termsUrl: String?,
    privacyUrl: String?,
    hideConsent :Boolean,
    onProceedClick: () -> Unit,
    onDeniedClick: () -> Unit,
    onTncClick: (String) -> Unit
) {

        // The same value of 30 is used as the horizontal padding of the animation and as the
        // height of both spacers, in dp.
        val padding = 30f
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            // weight(1f) gives the animation column all the leftover height, which pushes the
            // consent section to the bottom.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                RImageView(
                    RContent(RContentType.LOTTIE_RAW, R.raw.auto_splash),
                    modifier = Modifier.padding(start = padding.dp, end = padding.dp),
                    scale = ContentScale.Fit,
                    iterations = Int.MAX_VALUE
                )
            }
            // Both conditions must hold: consent is not hidden, and at least one URL is non-empty.
            if(hideConsent==false && (!termsUrl.isNullOrEmpty() || !privacyUrl.isNullOrEmpty())) {
                // Bottom section with Text and Button
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    AnnotatedClickableText(termsUrl, privacyUrl, onTncClick)
                    Spacer(modifier = Modifier.height(padding.dp))
                    UserConsentButton(onProceedClick, onDeniedClick)
                    Spacer(modifier = Modifier.height(padding.dp))
                }
            }
        }

}

@Composable
fun UserConsentButton(onProceedClick: () -> Unit, onDeniedClick: () -> Unit) {

    // remember keeps the flag across recompositions but not across leaving composition, and it is
    // not saved across configuration changes.
    val loadingState = remember { mutableStateOf(false) }

    val text = if (loadingState.value) "Loading..."
        else
            stringResource(R.string.agree_and_continue)


    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // While loading is false, the row shows the back and agree buttons spaced apart, and text
        // resolves to the agree string.
        if (!loadingState.value) {
            ROutlineButton(
                buttonText = stringResource(R.string.go_back_lower),
                onClick = onDeniedClick
            )
            RButton(
                modifier = Modifier.wrapContentWidth().wrapContentHeight().animateContentSize(animationSpec = tween(100, easing = LinearOutSlowInEasing)),
                buttonText = text,
                onClick = {
                    loadingState.value = !loadingState.value
                    onProceedClick()
                }
            )
        } else
            RButton(
                modifier = Modifier.animateContentSize().fillMaxWidth().wrapContentHeight(),
                buttonText = text,
                isLoading = true,
                enabled = false,
                onClick = {
                }
            )
    }
}
