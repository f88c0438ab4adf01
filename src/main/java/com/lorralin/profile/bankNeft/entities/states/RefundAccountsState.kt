/*
 * Holds one snapshot of the refund accounts screen for the Flywheel store. The defaults describe a
 * loading screen with empty account, form and detail collections, and no snackbar or error.
 */
package com.lorralin.profile.bankNeft.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.taxDetails.entities.states.ErrorUiState

/**
 * Default values are evaluated on each construction, so every fresh state reads the title string
 * from resources again.
 */
data class RefundAccountsState(

    val title : String = AppUtils.getStringResource(R.string.refund_accounts),
    val uiState: GenericUIState = GenericUIState.Loading,
    val accDetails: ArrayList<AccountDetails> = arrayListOf(),
    val neftForm: ArrayList<NeftFormDetails> = arrayListOf(),
    val detailsMap : HashMap<String,String> = hashMapOf(),
    val snackBarState: RefundAccountsNudgeUiState? = null,
    val errorUiState: ErrorUiState? = null,
    val isBtnLoading: Boolean = false

) : State
