/*
 * Watches the service's action stream and, whenever a destination-change action arrives,
 * dispatches a screen-name update whose title comes from a string resource picked by the
 * destination. One collector starts when the composable enters composition and runs in the
 * composition's coroutine scope on the default dispatcher. It reads strings through a resource
 * repository that stays current across recompositions, and for the add-card case it also consults
 * the current state's selected instrument. Destinations without a branch dispatch nothing.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState.RedPayUiState.Destination
import com.lorralin.redpay.foundationv2.repository.AndroidResourceRepository
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Composable
internal fun RedPayScreenNameSideEffect(redPayServices: RedPayServices) {

    // The collector is launched in this scope, so it is cancelled when the composable leaves
    // composition, not when the effect block returns.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Each recomposition builds a repository from the current context, and delegating through the
    // updated state lets the long-running collector read the newest one instead of the instance
    // captured at launch.
    val androidResourceRepository by rememberUpdatedState(AndroidResourceRepository(context))

    // The Unit key starts the block once per entry into composition, so only one collector is
    // registered.
    LaunchedEffect(Unit) {

        // Collection and string lookups run on the default dispatcher, and results leave this
        // coroutine only through dispatch.
        scope.launch(redPayServices.dispatchers.default) {

            // Each emitted item carries an action, and keeping only destination changes means
            // other actions never alter the title.
            redPayServices.actionStates.map {
                it.action
            }.filterIsInstance<RedPayNavigateAction.SetDestinationAction>().collect {

                // Most branches forward the action's subtitle, but the UPI, additional-fields and
                // transaction-steps branches pass only a name and leave the subtitle to the
                // action's default.
                when (it.destination) {
                    Destination.S_WEB -> {
                        redPayServices.dispatch(
                            RedPayUiAction.UpdateScreenNameAction(
                                name =
                                androidResourceRepository.getString(com.lorralin.redpay.foundationv2.R.string.processing_payment),
                                subtitle = it.subtitle
                            )
                        )
                    }

                    Destination.S_SECTION_INSTRUMENTS -> {
                        redPayServices.dispatch(
                            RedPayUiAction.UpdateScreenNameAction(
                                name =
                                androidResourceRepository.getString(com.lorralin.redpay.corev2.R.string.select_bank_v2),
                                subtitle = it.subtitle
                            )
                        )
                    }

                    Destination.S_ADD_CARD -> {
                        // The section is read from state when the action is handled, and with no
                        // selected instrument it is null, which yields the regular card title.
                        val sectionId = redPayServices.state().selectedPaymentInstrumentData?.sectionId
                        redPayServices.dispatch(
                            RedPayUiAction.UpdateScreenNameAction(
                                name =
                                // Sections 58 and 34 get the installment title
                                if (sectionId == 58 || sectionId == 34)
                                    androidResourceRepository.getString(com.lorralin.redpay.corev2.R.string.enter_card_details_installment)
                                else
                                    androidResourceRepository.getString(com.lorralin.redpay.corev2.R.string.enter_card_details_v2),
                                subtitle = it.subtitle
                            )
                        )
                    }

                    Destination.S_ADD_UPI -> {
                        redPayServices.dispatch(
                            RedPayUiAction.UpdateScreenNameAction(
                                name =
                                androidResourceRepository.getString(com.lorralin.redpay.corev2.R.string.add_upi_v2)
                            )
                        )
                    }

                    Destination.S_ADDITIONAL_FIELDS_INPUT -> {
                        redPayServices.dispatch(
                            RedPayUiAction.UpdateScreenNameAction(
                                name =
                                androidResourceRepository.getString(com.lorralin.redpay.foundationv2.R.string.additional_fields_screen),
                            )
                        )
                    }

                    Destination.S_TRANSACTION_STEPS -> {
                        redPayServices.dispatch(RedPayUiAction.UpdateScreenNameAction(
                            name = androidResourceRepository.getString(com.lorralin.redpay.corev2.R.string.transaction_processing_v2)
                        ))
                    }

                    Destination.S_VERIFY_USER_DOCUMENTS -> {
                        redPayServices.dispatch(RedPayUiAction.UpdateScreenNameAction(
                            name = androidResourceRepository.getString(com.lorralin.redpay.corev2.R.string.enter_your_details),
                            subtitle = it.subtitle
                        ))
                    }

                    // The title comes from the action's own text: name "A" gives "A", a null name
                    // with subtitle "B" gives "B", and with both null it is the literal "Payment".
                    Destination.S_HOME -> {
                        redPayServices.dispatch(RedPayUiAction.UpdateScreenNameAction(
                            name = it.name ?: it.subtitle ?: "Payment"
                        ))
                    }

                    // Both destinations share one title, built from the pay_later_name string with
                    // a fixed provider name substituted as its format argument.
                    Destination.KREDIVO_REGISTRATION,
                    Destination.KREDIVO_INSTALLMENTS -> {
                        redPayServices.dispatch(RedPayUiAction.UpdateScreenNameAction(
                            name = androidResourceRepository.getString(com.lorralin.redpay.corev2.R.string.pay_later_name, "Kredivo"),
                            subtitle = it.subtitle
                        ))
                    }


                    else -> Unit
                }

            }

        }

    }
}
