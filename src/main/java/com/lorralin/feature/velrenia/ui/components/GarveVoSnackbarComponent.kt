/*
 * Compose view that inflates a snackbar ad layout, loads an ad once using ids and cohort JSON from
 * the core communicator, and slides it out when pos() is 0. Clicks route back through the same
 * communicator.
 */
package com.lorralin.feature.velrenia.ui.components

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.garvevo.AdImageView
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.velrenia.databinding.GarvevoSnackBarBinding

import `in`.redbus.garvevo.GarveVoHelper

const val GARVEVO_SNACKBAR = "GarveVoSnackbar"
/**
 * Fetched once when this file initialises; if null, no ad ids exist, so nothing loads and clicks
 * are dropped.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
@Composable
fun GarveVoSnackbarComponentView(pos: () -> Int) {
    val context = LocalContext.current
    // Remembered so the ids and cohort JSON are fetched once per composition, not on every
    // recomposition.
    val pref: String? = remember {
        coreCommunicator?.getVelreNiaSnackbarGarveVoIds()
    }
    var adLoaded: Boolean by remember { mutableStateOf(false) }
    val cohortJson = remember { coreCommunicator?.getCohortJson() }



    AndroidViewBinding(GarvevoSnackBarBinding::inflate) {
        // Load the ad only once per composition
        if (!pref.isNullOrEmpty() && !adLoaded) {
            GarveVoHelper.loadAd(
                this.snackbarAd,
                contextId = pref,
                searchContext = cohortJson
            )
            adLoaded = true
        }
        // Any value other than 0, such as 3, slides the snackbar in instead.
        if(pos() == 0){
            this.snackbarAd.slideOutSnackbar()
        }else{
            this.snackbarAd.slideInSnackbar()
        }
        // Both listeners are replaced with new instances each time this update block runs.
        setUpAdsClickListener(this.snackbarAd, context)
        setUpAdsRenderListener(this)
    }
}

internal fun onGarveVoCardClick(context: Context, url: String) {
    coreCommunicator?.onGarveVoCardClick(context, url)
}

private fun setUpAdsClickListener(view: AdImageView, context: Context) {
    view.adClickListener = GarveVoAdClickListener(context)
}

private fun setUpAdsRenderListener(binding: GarvevoSnackBarBinding) {
    binding.snackbarAd.setAdRenderListener(GarveVoAdRenderListener())
}
