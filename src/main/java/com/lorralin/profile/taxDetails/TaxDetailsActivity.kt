/*
 * The view model comes lazily from TaxDependencyProvider through the activity's own store and is
 * cast to the tax state type. The composed content asks for the saved details once, then places
 * the top bar above TaxDetailsScreen, which reads state and sends actions through that view model.
 */
package com.lorralin.profile.taxDetails

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelLazy
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.uistate.RubiconBaseActivity
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsApiAction
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsState
import com.lorralin.profile.taxDetails.helper.TaxDependencyProvider
import com.lorralin.profile.taxDetails.ui.TaxDetailTopAppBar

/**
 * Hosts the tax (RUC) details screen under its top bar and loads the saved details when opened.
 */
class TaxDetailsActivity : RubiconBaseActivity<TaxDetailsState>() {

    /**
     * The factory runs only when the activity's store has no view model yet, so the same instance
     * is kept across configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(BaseFlywheelViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { BaseViewModelFactory { TaxDependencyProvider.viewModel } },
        extrasProducer = { this.defaultViewModelCreationExtras })

    /**
     * ViewModelLazy knows only the raw class, so the state type is cast unchecked. Generics are
     * erased, so a wrong type shows up only when state is used.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: BaseFlywheelViewModel<TaxDetailsState>
        get() = viewModelLazy.value as BaseFlywheelViewModel<TaxDetailsState>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Keyed on Unit, this runs once per composition. Because setContent runs on every
            // onCreate, a recreated activity asks for the details again.
            LaunchedEffect(key1 = Unit) {
                viewModel.dispatch(TaxDetailsApiAction.GetRuc)
            }
            RubiconTheme {
                Column {
                    TaxDetailTopAppBar(isDividerEnabled = true) { onBackPressedDispatcher.onBackPressed() }
                    TaxDetailsScreen({ viewModel.state() }, viewModel.states, viewModel::dispatch)
                }
            }
        }
    }
}
