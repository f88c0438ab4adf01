/*
 * Draws a bottom sheet that reports a rebook status, taking every label and icon from a
 * RebookStatusUiState. It has a header row with an icon, a title and a close button, then an
 * optional subtitle, an optional icon beside the content text, a full-width action button, a
 * footer, and a help row. The close button and the action button only call dismiss. The help link
 * dispatches a navigation action and then dismisses. When the sheet leaves composition it
 * dispatches ClearRebookStatusAction, whatever closed it.
 */
package com.lorralin.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alrovex.flywheel.Action
import com.lorralin.common.entities.states.RebookStatusUiState
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction

@Composable
fun RebookBottomSheetComponent(state: RebookStatusUiState, dismiss: () -> Unit, dispatch: (Action) -> Unit) {
    // With a key of Unit the effect starts once when the sheet enters composition and is never
    // restarted by recomposition, so onDispose runs exactly once, when the sheet leaves
    // composition.
    DisposableEffect(key1 = Unit, effect = {
        onDispose {
            // Runs on every exit path, whether it is the close icon, the action button, the help
            // link or the host removing the sheet. The callbacks therefore don't need to dispatch
            // the clear action themselves.
            dispatch(PaymentAction.RebookStatusAction.ClearRebookStatusAction)
        }
    })
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            AsyncImage(
                model = state.titleIconUrl,
                modifier = Modifier.size(24.dp),
                contentDescription = null
            )

            // The weight gives the title all width left between the 24dp icon and the close
            // button, so a long title wraps instead of pushing the close button out of the row.
            Text(
                modifier = Modifier
                    .padding(
                        start = 8.dp
                    )
                    .weight(1f),

                text = state.title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )

            IconButton(onClick = {
                dismiss.invoke()
            }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }

        // The two padding modifiers add up, giving 16dp on the left, right and bottom and no top
        // inset, so the subtitle sits directly under the header row.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null subtitle emits nothing, and the content row's 16dp top padding then follows
            // the header directly.
            state.subTitle?.let {
                Text(
                    modifier = Modifier,

                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Normal
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // With a null contentIconUrl no image or spacer is emitted, so the weighted
                // content text fills the whole row from the left edge.
                state.contentIconUrl?.let { url ->
                    AsyncImage(
                        modifier = Modifier
                            .padding(
                                end = 16.dp
                            )
                            .size(24.dp),
                        contentDescription = null,
                        model = url
                    )
                }

                Text(
                    modifier = Modifier.weight(1f),

                    text = state.content,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Normal
                )
            }

            // Only closes the sheet and dispatches nothing. Any follow-up work comes from the
            // clear action fired by the disposal effect.
            Button(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                onClick = {
                    dismiss.invoke()
                }, shape = RoundedCornerShape(8.dp)
            ) {
                Text(
                    text = state.buttonText
                )
            }

            Text(
                text = state.footerText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Normal,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = com.caldroid.R.string.still_need_help),
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Normal
                )

                // The navigation action is dispatched before dismiss, so it goes out while the
                // sheet is still composed. The clear action follows when dismissal removes the
                // sheet.
                TextButton(
                    onClick = {
                        dispatch(PaymentNavigateAction.OpenHelpScreenAction)
                        dismiss.invoke()

                    }
                ) {
                    Text(text = "Help")
                }
            }
        }
    }
}


@Composable
@Preview
fun RebookBottomSheetComponentPreview() {
    // The callbacks are no-ops, so taps in the preview do nothing. The null contentIconUrl shows
    // the content row with text only.
    RebookBottomSheetComponent(
        state = RebookStatusUiState(
            titleIconUrl = "",
            title = "Sorry, your payment failed",
            subTitle = "Try again with a different payment option",
            content = "Some content",
            contentIconUrl = null,
            buttonText = "CHANGE PAYMENT OPTION",
            footerText = "If any amount taken, you will get it back"
        ),
        dismiss = {

        },
        dispatch = {

        }
    )
}
