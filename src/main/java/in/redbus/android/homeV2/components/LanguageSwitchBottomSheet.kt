/*
 * Shows a modal bottom sheet asking the user whether to switch the app language, with bilingual
 * text chosen from the current app language and the previously selected language, both read from
 * AppUtils. LanguageSwitchBottomSheet fills one LanguageData with six display strings. It hands
 * the title pair to the private BottomSheetHeader and renders the rest as body text and two
 * buttons. The caller supplies the actions: confirming runs changeLanguage and then onDismiss,
 * declining logs a denial event and then calls onDismiss, and the header close icon or a sheet
 * dismiss request calls onDismiss alone.
 */
package `in`.redbus.android.homeV2.components

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.bottomSheets.material3.ModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.homeV2.HomeV2Events

/**
 * Holds no language-switching logic of its own; every exit path (confirm, decline, close icon,
 * dismiss request) ends in onDismiss, so the caller can use that one callback to take the sheet
 * out of composition.
 */
@Composable
fun LanguageSwitchBottomSheet(
    changeLanguage: () -> Unit,
    onDismiss: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(true)
    // The cast throws ClassCastException when LocalContext is not an Activity, so the sheet must
    // be composed under an Activity context rather than a wrapper around one.
    val context = LocalContext.current as Activity

    // The app language is converted to a CAPI language code before comparison, while the previous
    // selection is compared as returned; the branches below match both against two-letter codes
    // such as "en" and "hi".
    val currentAppLanguageCode = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
    val previousSelectedLanguage = AppUtils.getPreviousSelectedLanguage()

    // Create default empty data
    val emptyLanguageData = LanguageData(
        null,
        null,
        null,
        null,
        null,
        null
    )

    // Use when to determine the translation based on language codes
    val languageData = when {
        // Branches are tried top to bottom and the first match wins. From English, a
        // language-specific offer appears only when the previous language is hi, ta, te or kn;
        // current "en" with previous "ml" or null falls through to the generic else branch.
        currentAppLanguageCode == "en" && previousSelectedLanguage == "hi" ->
            emptyLanguageData.copy(
                titleA = "Switch language to Hindi?",
                subTitleA = "भाषा को हिंदी में बदलें?",
                btnA = "Yes (हाँ)",
                titleB = "The app will restart and change to Hindi",
                subTitleB = "ऐप रीस्टार्ट होगा और हिंदी में बदल जाएगा",
                btnB = "Continue in English (अंग्रेजी में जारी रखें)"
            )

        currentAppLanguageCode == "en" && previousSelectedLanguage == "ta" ->
            emptyLanguageData.copy(
                titleA = "Switch language to Tamil?",
                subTitleA = "மொழியை தமிழுக்கு மாற்றவா?",
                btnA = "Yes (ஆம்)",
                titleB = "The app will restart and change to Tamil",
                subTitleB = "பயன்பாடு மறுதொடக்கம் செய்யப்பட்டு தமிழுக்கு மாறும்",
                btnB = "Continue in English (ஆங்கிலத்தில் தொடரவும்)"
            )

        currentAppLanguageCode == "en" && previousSelectedLanguage == "te" ->
            emptyLanguageData.copy(
                titleA = "Switch language to Telugu?",
                subTitleA = "భాషను తెలుగు మార్చాలా?",
                btnA = "Yes (అవును)",
                titleB = "The app will restart and change to Telugu",
                subTitleB = "యాప్ రీస్టార్ట్ అవుతుంది మరియు తెలుగు కి మారుతుంది",
                btnB = "Continue in English (ఇంగ్లీష్\u200cలో కొనసాగించు)"
            )

        currentAppLanguageCode == "en" && previousSelectedLanguage == "kn" ->
            emptyLanguageData.copy(
                titleA = "Switch language to Kannada?",
                subTitleA = "ಭಾಷೆಯನ್ನು ಕನ್ನಡಕ್ಕೆ ಬದಲಾಯಿಸೋಣವೇ?",
                btnA = "Yes (ಹೌದು)",
                titleB = "The app will restart and change to Kannada",
                subTitleB = "ಆ್ಯಪ್ ಮರುಪ್ರಾರಂಭಗೊಳ್ಳುತ್ತದೆ ಮತ್ತು ಕನ್ನಡಕ್ಕೆ ಬದಲಾಗುತ್ತದೆ",
                btnB = "Continue in English (ಇಂಗ್ಲಿಷ್\u200cನಲ್ಲಿ ಮುಂದುವರಿಸಿ)"
            )

        // The last alternative makes the earlier two redundant, so any current "hi" lands here
        // whatever the previous language is; for example, current "hi" with previous "kn" still
        // offers a switch to English.
        currentAppLanguageCode == "hi" && previousSelectedLanguage == "ta" ||
                currentAppLanguageCode == "hi" && previousSelectedLanguage == "en" ||
                currentAppLanguageCode == "hi" ->
            emptyLanguageData.copy(
                titleA = "भाषा को अंग्रेजी में बदलें?",
                subTitleA = "Switch language to English?",
                btnA = "हाँ (Yes)",
                titleB = "ऐप रीस्टार्ट होगा और अंग्रेजी में बदल जाएगा",
                subTitleB = "The app will restart and change to English",
                btnB = "हिंदी में जारी रखें (Continue in Hindi)"
            )

        // As with Hindi, the final alternative matches every current "ta", so the previous
        // language never changes the outcome of this branch.
        currentAppLanguageCode == "ta" && previousSelectedLanguage == "hi" ||
                currentAppLanguageCode == "ta" && previousSelectedLanguage == "en" ||
                currentAppLanguageCode == "ta" ->
            emptyLanguageData.copy(
                titleA = "மொழியை ஆங்கிலத்திற்கு மாற்றவா?",
                subTitleA = "Switch language to English?",
                btnA = "ஆம் (Yes)",
                titleB = "பயன்பாடு மறுதொடக்கம் செய்யப்பட்டு ஆங்கிலத்திற்கு மாறும்",
                subTitleB = "The app will restart and change to English",
                btnB = "தமிழில் தொடரவும் (Continue in Tamil)"
            )

        // Telugu and Kannada as current languages always offer English, with no check on the
        // previous selection.
        currentAppLanguageCode == "te" ->
            emptyLanguageData.copy(
                titleA = "భాషను ఇంగ్లీష్\u200cకు మార్చాలా?",
                subTitleA = "Switch language to English?",
                btnA = "అవును (Yes)",
                titleB = "యాప్ రీస్టార్ట్ అవుతుంది మరియు ఇంగ్లీష్ కి మారుతుంది",
                subTitleB = "The app will restart and change to English",
                btnB = "తెలుగులో కొనసాగించు (Continue in Telugu)"
            )

        currentAppLanguageCode == "kn" ->
            emptyLanguageData.copy(
                titleA = "ಭಾಷೆಯನ್ನು ಇಂಗ್ಲಿಷ್\u200cಗೆ ಬದಲಾಯಿಸೋಣವೇ?",
                subTitleA = "Switch language to English?",
                btnA = "ಹೌದು (Yes)",
                titleB = "ಆ್ಯಪ್ ಮರುಪ್ರಾರಂಭಗೊಳ್ಳುತ್ತದೆ ಮತ್ತು ಇಂಗ್ಲಿಷ್\u200cಗೆ ಬದಲಾಗುತ್ತದೆ",
                subTitleB = "The app will restart and change to English",
                btnB = "ಕನ್ನಡಲ್ಲಿ ಮುಂದುವರಿಸಿ (Continue in Kannada)"
            )

        else ->
            emptyLanguageData.copy(
                titleA = "Switch language?",
                subTitleA = null,
                btnA = "Yes",
                titleB = "The app will restart",
                subTitleB = null,
                btnB = "No"
            )
    }


    // With dragHandle set to null no handle is drawn. A dismiss request from the sheet goes
    // straight to onDismiss and records no analytics event.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = BottomSheetDefaults.ExpandedShape,
        dragHandle = null
    ) {
        // The header only draws when titleA is non-null, and every branch of the when above sets
        // it.
        BottomSheetHeader(
            title = languageData.titleA,
            subtitle = languageData.subTitleA,
            onClose = onDismiss
        )

        Spacer(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp))

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            RText(
                text = languageData.titleB ?: "",
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().subhead_m,
            )

            // Null body strings render as empty text instead of being skipped. In the generic else
            // branch subTitleB is null, so this second line is blank.
            RText(
                text = languageData.subTitleB ?: "",
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().subhead_m,
            )
        }

        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The confirm path calls changeLanguage before onDismiss. Unlike the decline button,
            // it sends no HomeV2Events call from here.
            RButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = languageData.btnA ?: "",
                enabled = true,
                onClick = {
                    changeLanguage()
                    onDismiss()
                }
            )
            // This decline button is the only path that sends "langSwitchDenied"; the cross icon
            // and the sheet's own dismiss request close it without that event.
            ROutlineButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = languageData.btnB ?: "",
                enabled = true,
                onClick = {
                    HomeV2Events.sendLanguageSwitchEvent("langSwitchDenied")
                    onDismiss()
                }
            )
        }

    }
}


/**
 * Renders the title and subtitle with a trailing cross icon. When title is null it renders
 * nothing, including the icon, so the sheet then has no visible close control. zIndex 5f draws
 * this column above overlapping siblings.
 */
@Composable
private fun BottomSheetHeader(title: String?, subtitle: String?, onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .zIndex(5f)
            .padding(top = 8.dp)
    ) {
        title?.let {
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = title,
                    subTitle = subtitle
                ),
                properties = TitleContentProperties(
                    title = TextDesignProperties(
                        titleType = TitleStyle.STANDARD
                    ),
                    trailingSecondaryAction = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_ic_cross_icon
                    )
                ), provider = object : ActionProvider {
                    // Any action RTitle reports triggers onClose; the action argument is not
                    // inspected, so this works only while the cross icon is the title's sole
                    // action.
                    override fun performedAction(action: Action) {
                        onClose()
                    }
                }
            )
        }

    }
}
