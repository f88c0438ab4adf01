/*
 * Renders the sheet shown when there are no promotions: two centered headings, a gift-box Lottie
 * animation with a details panel laid over it, and a closing line. The shared visible state is
 * flipped by the animation's callback. Together with a non-empty message, it decides whether the
 * details panel shows. The count, message and click handler pass unchanged to
 * NoOffersBottomSheetDetails.
 */
package com.lorralin.feature.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.home.R

/**
 * The caller owns visible, so toggles made here are also seen by the caller; invoke must run
 * inside a composable context.
 */
internal class NoOffersBottomSheetContent(
    private val count: Int,
    private val visible: MutableState<Boolean>,
    private val message: String?,
    private val onViewBusesClicked: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    val theme = MaterialTheme
    // The callback lambda and the details panel capture these local copies of the fields.
    val localVisible: MutableState<Boolean> = visible;
    val localMessage: String? = message;
    val localOnViewBusesClicked: () -> Unit = onViewBusesClicked;
    val localCount: Int = count;
    Column(
      modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      RText(
        text = stringResource(R.string.no_promos_message),
        style = theme.localTypography.title2_b,
        textAlign = TextAlign.Center,
      );
      RText(
        text = stringResource(R.string.special_coupon_message),
        style = theme.localTypography.body_b,
        textAlign = TextAlign.Center,
      );
      Spacer(Modifier.height(16.dp));
      // The Box stacks the animation column and the details panel; the column's spacers and 108dp
      // image form a 140dp area (16 + 108 + 16) that the panel is centered on.
      Box(contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top) {
          Spacer(Modifier.height(16.dp));
          // A null or empty message loops the animation Integer.MAX_VALUE times; any text, such as
          // "SAVE10", plays it once, and iterations mirrors animIteration. Each time RImageView
          // invokes widgetCallback, the visible flag is inverted. Because remember is keyed on the
          // state object, the same lambda is kept across recompositions.
          RImageView(
            imageModel = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.offer_gift_box,
                scaleType = ContentScale.FillHeight,
                animIteration = if ((localMessage == null || localMessage.length == 0)) {
                    Integer.MAX_VALUE
                } else {
                    1
                }
            ),
            modifier = Modifier.height(108.dp),
            widgetCallback = remember(localVisible) {
                { _: Any? -> localVisible.value = !localVisible.value }
            },
            iterations = if ((localMessage == null || localMessage.length == 0)) {
                Integer.MAX_VALUE
            } else {
                1
            },
          );
          Spacer(Modifier.height(16.dp));
        }
        // Resolves to the outer ColumnScope's AnimatedVisibility
        AnimatedVisibility(
          visible = localVisible.value && !localMessage.isNullOrEmpty(),
          modifier = Modifier.align(Alignment.Center),
          enter = expandIn(expandFrom = Alignment.Center),
        ) {
          // This runs only while visible is true and message is non-empty, so the message passed
          // here is never null or empty; the panel expands outward from the Box centre.
          NoOffersBottomSheetDetails(localMessage, localOnViewBusesClicked, localCount);
        }
      }
      // The 32dp top padding adds to the column's 8dp spacing, so this line sits 40dp below the
      // Box.
      RText(
        text = stringResource(R.string.use_coupon_message),
        modifier = Modifier.padding(top = 32.dp),
        style = theme.localTypography.subhead_r,
        textAlign = TextAlign.Center,
      );
    }
  }
}
