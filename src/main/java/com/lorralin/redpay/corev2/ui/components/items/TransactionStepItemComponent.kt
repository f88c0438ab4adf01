/*
 * Draws one row of a vertical transaction-step timeline: a narrow left column with connector lines
 * around a status circle, and a text column on the right. TransactionStepItemComponent turns the
 * state's status into a title colour and label for DetailView, and passes the status and imageUrl
 * to StatusComponent, which picks the circle through StatusViewCircle. The row is measured at its
 * intrinsic minimum height, so the left column can fill exactly the height of the text beside it.
 * Callers choose topColor and bottomColor to colour the connectors that join neighbouring steps.
 */
package com.lorralin.redpay.corev2.ui.components.items

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.states.TransactionStepItemUiState

@Composable
fun TransactionStepItemComponent(topColor : RColor = RColor.OUTLINEDISABLED, bottomColor: RColor = RColor.OUTLINEDISABLED, state: TransactionStepItemUiState){
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. That gives the
    // fillMaxHeight on the status column a bounded height equal to the text column, instead of the
    // unbounded height a scrolling parent would offer.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically){
        // imageUrl goes into StatusComponent's message parameter, and from there it is used only
        // as the icon URL of the in-progress circle.
        StatusComponent(Modifier.fillMaxHeight(),topColor, bottomColor, state.status, state.imageUrl)
        // Both whens branch on the same status, so they stay paired. For example, SUCCESS gives
        // the SUCCESS colour with R.string.completed, while PENDING gives secondary text with no
        // label, so its title line is empty.
        DetailView(when(state.status){
            TransactionStepItemUiState.Status.PENDING -> RColor.SECONDARYTEXT
            TransactionStepItemUiState.Status.IN_PROGRESS -> RColor.SECONDARYTEXT
            TransactionStepItemUiState.Status.SUCCESS -> RColor.SUCCESS
            TransactionStepItemUiState.Status.FAILURE -> RColor.DESTRUCTIVE
            else-> RColor.SECONDARYTEXT
        }, when(state.status){
            TransactionStepItemUiState.Status.PENDING -> null
            TransactionStepItemUiState.Status.IN_PROGRESS -> R.string.in_progress
            TransactionStepItemUiState.Status.SUCCESS -> R.string.completed
            TransactionStepItemUiState.Status.FAILURE -> R.string.error
            else -> null
        }, state.message)
    }
}

@Composable
@Preview
fun TransactionStepItemComponentPreview(){
    // Sample state for the preview, using a pending status with no image.
    val itemUiState = TransactionStepItemUiState(
        id = 1,
        message = "Confirming payment with your bank",
        imageUrl = null,
        status = TransactionStepItemUiState.Status.PENDING
    )
    // The preview stacks two standalone circles (a bank icon in the default disabled tint, and an
    // empty success-tinted disc), a pending row, and the in-progress spinner with its hourglass
    // fallback.
    Column(
        modifier = Modifier.background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        IconWithoutProgressBarComponent(iconRes = R.drawable.ic_generic_bank_v2)
        IconWithoutProgressBarComponent(tint = RColor.SUCCESS)
        TransactionStepItemComponent(state = itemUiState)
        IconWithProgressBarComponent()
    }
}

@Composable
fun DetailView(titleColor: RColor, titleStringRes: Int? = null, message: String, subMessage : String? = null){
    // The 32dp bottom padding spaces consecutive steps apart. Because the row height comes from
    // this column, that padding also lengthens the lower connector in StatusComponent.
    Column(modifier = Modifier.padding(top = 4.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // The title is always composed, with an empty string when titleStringRes is null.
        RText(
            text = if(titleStringRes != null) stringResource(titleStringRes) else "",
            color = titleColor.color,
            style = RLocalTypography.footnote_r.textStyle)
        RText(
            text = message,
            color = RColor.PRIMARYTEXT.color,
            style = RLocalTypography.body_r.textStyle)

        // TransactionStepItemComponent never passes subMessage, so this third line appears only
        // for other callers that supply it.
        subMessage?.let {
            RText(
                text = it,
                color = RColor.SECONDARYTEXT.color,
                style = RLocalTypography.subhead_r.textStyle);
        }
    }
}

@Composable
private fun IconWithProgressBarComponent(iconUrl : String? = null){
    Box{
        // The 28dp ring matches the inner box: 4dp padding + 2dp padding + 16dp icon + 2dp + 4dp =
        // 28dp, which centres the green disc inside the spinner.
        CircularProgressIndicator(Modifier.size(28.dp),
            color = RColor.SUCCESS.color,
            strokeWidth = 2.dp,
            strokeCap = StrokeCap.Round)

        // Padding is applied before clip and background, so the disc is inset 4dp from the ring.
        // The second 2dp padding surrounds the 16dp icon, giving a 20dp disc.
        Box(Modifier
            .padding(4.dp)
            .clip(MaterialTheme.localShapes.shape_24dp)
            .background(RColor.SUCCESS.color)
            .padding(2.dp)){
            // A null URL shows the bundled hourglass icon. Any other value is loaded as a remote
            // image at the same 16dp size.
            when(iconUrl){
                null -> RIcon(modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(R.drawable.ic_hourglass_top_v2),
                    size = 16.dp,
                    null,
                    color = RColor.ALWAYSWHITE)

                else -> RImageView(modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                    imageModel = RContent(RContentType.IMAGE_URL, source = iconUrl),
                    contentDescription = "")
            }
        }
    }
}

@Composable
fun IconWithoutProgressBarComponent(@DrawableRes iconRes : Int? = null, tint: RColor = RColor.PRIMARYTEXTDISABLED){
    // Modifier order builds two layers. The first clip and background paint a 40%-alpha halo
    // across the 4dp padding; size(20dp) then makes the outer size 28dp, which matches the
    // progress variant so circles line up across statuses. The second clip and background paint a
    // solid 20dp disc, and the 2dp padding leaves 16dp for the icon.
    Box(modifier = Modifier
        .clip(MaterialTheme.localShapes.shape_24dp)
        .background(tint.color.copy(alpha = 0.4f))
        .padding(4.dp)
        .size(20.dp)
        .clip(MaterialTheme.localShapes.shape_24dp)
        .background(tint.color)
        .padding(2.dp)){
        // With no iconRes, only the two-tone disc is drawn, as for a pending step.
        iconRes?.let {
            RIcon(modifier = Modifier
                .align(Alignment.Center),
                painter = painterResource(it),
                contentDescription = null,
                color = RColor.ALWAYSWHITE)
        }
    }
}

@Composable
fun StatusComponent(modifier: Modifier = Modifier, topColor: RColor = RColor.OUTLINEDISABLED, bottomColor: RColor = RColor.OUTLINEDISABLED, status: TransactionStepItemUiState.Status, message: String?){
    // The caller's modifier, which is fillMaxHeight from the row, is what lets the weighted lower
    // connector stretch.
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){
        // The top connector is fixed at 16dp tall and 2dp wide. Only its bottom corners are
        // rounded, where it meets the circle.
        Spacer(modifier = Modifier
            .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 4.dp, bottomEnd = 4.dp))
            .height(16.dp)
            .width(2.dp)
            .background(topColor.color))
        // The vertical padding leaves a 4dp gap between the circle and each connector.
        Box(modifier = Modifier
            .padding(vertical = 4.dp)){
            StatusViewCircle(status , message)
        }
        // The lower connector takes the remaining height of the row
        Spacer(modifier = Modifier
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
            .width(2.dp)
            .weight(1f)
            .background(bottomColor.color))
    }
}

@Composable
fun StatusViewCircle(status: TransactionStepItemUiState.Status, message: String?){
    // FAILURE tints the circle with ALERT, while DetailView colours its title DESTRUCTIVE. The
    // else branch draws nothing, leaving only the padded empty box between the connectors.
    when(status) {
        TransactionStepItemUiState.Status.PENDING ->  IconWithoutProgressBarComponent(tint = RColor.PRIMARYTEXTDISABLED)
        TransactionStepItemUiState.Status.IN_PROGRESS -> IconWithProgressBarComponent(message)
        TransactionStepItemUiState.Status.SUCCESS -> IconWithoutProgressBarComponent(iconRes = R.drawable.ic_check_v2, tint = RColor.SUCCESS)
        TransactionStepItemUiState.Status.FAILURE -> IconWithoutProgressBarComponent(iconRes = R.drawable.ic_error_v2, tint = RColor.ALERT)
        else -> {}
    }
}
