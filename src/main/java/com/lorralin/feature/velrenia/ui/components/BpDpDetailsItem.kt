/*
 * Renders one lazy-list item as a BpDpUiComponent, reading gallery, CTA feedback and van pickup
 * data from the current screen state. The item is cast to the BpDp details subtype, so callers
 * must pass only that subtype, because any other subtype throws a ClassCastException. Trace start
 * and end calls bracket the render only while a trace is running.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.ui.components.bpdp.BpDpUiComponent
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

internal class BpDpDetailsItem(
    private val item: VelreNiaItemUIState,
    private val onItemClick: (Any?) -> Unit,
    private val changed: Int,
    private val screenState: State<VelreNiaScreenState>
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, flags: Int) {
        // When this flag test holds while the composer is skipping, the whole group is skipped,
        // and nothing is rendered or traced.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2020634995, flags, -1,
                    "com.lorralin.feature.velrenia.ui.components.VelreNiaHomeScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VelreNiaHomeScreen.kt:380)"
                )
            }
            val modifier = Modifier.lazyColumnCardPadding()
            // screenState.value is read three times during composition, so a change to the screen
            // state recomposes this item. The changed flags keep only the bits under 0x380 and add
            // fixed bits plus GalleryData's stability value.
            BpDpUiComponent(
                modifier,
                item as VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState,
                onItemClick,
                screenState.value.galleryData,
                screenState.value.ctaFeedback,
                screenState.value.vanPickupData,
                composer,
                changed and 0x380 or 0x8040 or (GalleryData.`$stable` shl 9),
                0
            )
            // This call pairs with the start call above and runs only while a trace is in
            // progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
