/*
 * Renders a collapsible wallet section for the payment screen from a RedBusWalletState and sends
 * checkbox changes upward through dispatch as PaymentAction.RedBusWalletSelectionChangedAction.
 * Nothing is drawn unless redBusWalletData.isEnabled is true. When isSectionEnabled is not true,
 * the section is faded to 40% opacity and its expand button and checkbox are disabled. Two pieces
 * of local state drive it: toggleState opens or closes a breakdown of promo cash, core cash and
 * usable totals, while checkedState mirrors the selection so the checkbox reacts at once and is
 * resynced whenever the incoming isSelected changes. Core cash headings, amounts and totals appear
 * only when coreCash is above zero.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedBusWalletState
import `in`.redbus.android.R

/**
 * Every displayed value comes from redBusWalletState, and user choices leave only through
 * dispatch. The remembered state below survives recomposition but starts over if this composable
 * leaves and re-enters composition.
 */
@Composable
fun RedWalletComponent(redBusWalletState: RedBusWalletState, dispatch: (Action) -> Unit) {

    // Expanded flag for the balance breakdown. It starts collapsed and is flipped only by the
    // arrow button in the header row.
    val toggleState = remember {
        mutableStateOf(false)
    }

    // Maps the expanded flag to an arrow angle: 0 degrees when collapsed, 180 when expanded, so
    // the down arrow points up while open. Each toggle animates over 300 ms with an easing that
    // speeds up toward the end, and a toggle during an animation continues from the current angle.
    val arrowRotationDegree by animateFloatAsState(
        targetValue = if (toggleState.value) 180f else 0f,
        animationSpec = tween(easing = FastOutLinearInEasing, durationMillis = 300)
    )

    // Local copy of the selection, seeded once from isSelected. The remember call has no key, so
    // later changes to isSelected do not reseed it; the effect below covers that case.
    val checkedState = remember {
        mutableStateOf(redBusWalletState.isSelected)
    }


    // Restarts whenever the incoming isSelected changes and copies it into checkedState. This lets
    // the state holder override a tap, for example by refusing the selection, and the box then
    // shows the held value rather than the last tap.
    LaunchedEffect(key1 = redBusWalletState.isSelected) {
        // The comparison skips a redundant write when the local value already matches, as it does
        // right after a tap that dispatched that same value.
        if (checkedState.value != redBusWalletState.isSelected) {
            checkedState.value = redBusWalletState.isSelected
        }
    }

    // Opacity factor: 1 when isSectionEnabled is exactly true, and 0.4 when it is false, null, or
    // redBusWalletData itself is null.
    var enabledWallet =
        if (redBusWalletState.redBusWalletData?.isSectionEnabled == true) 1f else 0.4f

   // When redBusWalletData is null or isEnabled is false or null, the function emits nothing at
   // all. Without braces, this if governs only the Column call that follows.
   if(redBusWalletState.redBusWalletData?.isEnabled == true)
        // animateContentSize smooths the height change when the breakdown opens or closes. The
        // alpha modifier fades the section's contents whenever the section is disabled.
        Column(
            modifier = Modifier
                .animateContentSize()
                .background(colorResource(id = R.color.very_light_pink))
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                .alpha(enabledWallet)
                .semantics {
                    // Exposes the testTag strings used below as resource ids to UI automation for
                    // every node inside this column.
                    this.testTagsAsResourceId = true
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row with a wallet icon, a title that takes the remaining width through
            // weight(1f), and the expand button at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Color.Unspecified leaves the drawable's own colors untinted.
                Icon(
                    painter = painterResource(id = R.drawable.ic_wallet_blue),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )

                Text(
                    text = stringResource(id = com.caldroid.R.string.redBus_wallet),
                    style = MaterialTheme.typography.titleMedium,
                    color = colorResource(
                        id = R.color.dusky_blue
                    ),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f)
                )


                // The button is disabled together with the section, so a faded section cannot be
                // expanded. A tap inverts toggleState, which drives both the arrow rotation and
                // the conditional breakdown below.
                IconButton(
                    enabled = redBusWalletState.redBusWalletData!!.isSectionEnabled
                    , onClick = { toggleState.value = !toggleState.value }) {
                    Icon(
                        modifier = Modifier
                            .rotate(arrowRotationDegree)
                            .size(16.dp)
                            .testTag("in.redbus.android:id/button_rbwallet_expand"),
                        painter = painterResource(id = R.drawable.ic_just_arrow_down_blue),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }

            // Selection row. When the checkbox is hidden, the label alone fills the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The checkbox appears only when showCheckBoxToUseWalletCash is true, but the
                // label after it is shown either way.
                if (redBusWalletState.showCheckBoxToUseWalletCash)
                {
                    // onCheckedChange updates local state first for immediate feedback and then
                    // dispatches the new value. If the state holder later sets isSelected to
                    // something else, the LaunchedEffect above overwrites this local value.
                    Checkbox(
                        checked = checkedState.value,
                        onCheckedChange = {
                            checkedState.value = it
                            dispatch(PaymentAction.RedBusWalletSelectionChangedAction(checkedState.value))
                        },
                        modifier = Modifier
                            .testTag("in.redbus.android:id/checkbox_use_wallet"),
                        enabled = redBusWalletState.redBusWalletData!!.isSectionEnabled
                    )

                }
                // checkBoxTextWithColor pairs the label text with a color integer. Color(Int)
                // reads that integer as packed ARGB, so 0xFF000000 gives opaque black, while a
                // value with zero alpha bits would draw transparent text.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("in.redbus.android:id/text_total_usable"),
                    text = redBusWalletState.checkBoxTextWithColor.first,
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Normal,
                    color = Color(redBusWalletState.checkBoxTextWithColor.second)
                )
            }

            // The breakdown is composed only while expanded. Collapsing removes these children
            // entirely, and animateContentSize on the column animates the resulting height change.
            if (toggleState.value) {
                Text(
                    text = stringResource(id = com.caldroid.R.string.wallet_bal),
                    style = MaterialTheme.typography.titleSmall,
                    color = colorResource(R.color.track_blue_dark),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 0.dp, end = 16.dp, bottom = 4.dp, top = 16.dp)
                )
                Divider(
                    color = colorResource(R.color.voucher_light_blue),
                    modifier = Modifier.padding(end = 16.dp)
                )
                // Heading row. Promo cash is always shown. Core cash is added only when coreCash
                // is above zero, and with both present each heading takes half the width through
                // weight(1f).
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 16.dp, bottom = 0.dp, top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = com.caldroid.R.string.promo_Cash),
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // This is the same coreCash test used by the amounts row and the total core
                    // cash row, so a heading, its amount and its total appear or disappear
                    // together.
                    if (redBusWalletState.redBusWalletData!!.coreCash > 0){
                        Text(
                            modifier = Modifier.weight(1f),
                            text = stringResource(id = com.caldroid.R.string.core_Cash),
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    }

                }
                // Amounts row that mirrors the heading row's weights and alignment, so each amount
                // sits directly under its heading. The amounts arrive as preformatted strings that
                // already carry their currency symbol.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 16.dp, bottom = 0.dp, top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = redBusWalletState.redBusWalletData!!.promoCashWithCurrencySymbol,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.primaryColor),
                        textAlign = TextAlign.Start
                    )
                    if (redBusWalletState.redBusWalletData!!.coreCash > 0) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = redBusWalletState.redBusWalletData!!.coreCashWithCurrencySymbol,
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.primaryColor),
                            textAlign = TextAlign.End
                        )
                    }
                }

                // Heading for the usable balance part of the breakdown, styled like the wallet
                // balance heading above.
                Text(
                    text = stringResource(id = com.caldroid.R.string.usable_balance),
                    modifier = Modifier.padding(top = 24.dp, start = 0.dp, end = 16.dp, bottom = 4.dp),
                    style = MaterialTheme.typography.titleSmall,
                    color = colorResource(R.color.track_blue_dark),
                    fontWeight = FontWeight.Bold,
                )
                Divider(
                    color = colorResource(R.color.voucher_light_blue),
                    modifier = Modifier.padding(end = 16.dp)
                )
                // The total core cash row is left out entirely when coreCash is zero or below, so
                // the promo total then follows the divider directly.
                if (redBusWalletState.redBusWalletData!!.coreCash > 0) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, end = 16.dp, bottom = 0.dp, top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = stringResource(id = com.caldroid.R.string.total_core_cash),
                            style = MaterialTheme.typography.bodyLarge,
                            textAlign = TextAlign.Start
                        )
                        Text(
                            modifier = Modifier.weight(1f),
                            text = redBusWalletState.redBusWalletData!!.totalCoreCashWithCurrencySymbol,
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End,
                            color = colorResource(R.color.track_blue_dark),
                        )
                    }
                }
                // The total promo cash row is always shown, whatever the value of coreCash.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 16.dp, bottom = 0.dp, top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = com.caldroid.R.string.total_promo_cash),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        modifier = Modifier.weight(1f),
                        text = redBusWalletState.redBusWalletData!!.totalPromoCashWithCurrencySymbol,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                        color = colorResource(R.color.track_blue_dark),
                    )
                }
                // maxUsageLimit is shown as ready-made text across the full width. No limit is
                // computed or formatted here.
                Text(
                    text = redBusWalletState.redBusWalletData!!.maxUsageLimit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, start = 0.dp, bottom = 0.dp, end = 16.dp),
                    style = MaterialTheme.typography.labelMedium
                )
                // This divider has its own top padding to separate the limit note from the grand
                // total row.
                Divider(
                    color = colorResource(R.color.voucher_light_blue),
                    modifier = Modifier.padding(top = 16.dp, bottom = 0.dp, end = 16.dp)
                )
                // Grand total row in the largest type style used in this section.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 16.dp, bottom = 0.dp, top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = com.caldroid.R.string.total_usable),
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    // The usable total is also a preformatted string, so this composable does no
                    // arithmetic on any balance; every figure it shows comes from
                    // redBusWalletData.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = redBusWalletState.redBusWalletData!!.totalUsableWithCurrencySymbol,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                    )
                }
            }
        }
}
