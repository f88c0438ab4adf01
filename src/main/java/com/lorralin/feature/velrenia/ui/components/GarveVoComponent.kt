/*
 * Renders a titled partner card that hosts a classic ad view through view binding, and renders
 * nothing when the id list is empty. Inside the binding it loads ads for the ids, passing the
 * cohort JSON from the core communicator as search context. It then forwards ad clicks to the
 * communicator and collapses the ad container when rendering reports no successful ids. The title
 * card sits outside the binding, so it stays visible even when the container is hidden.
 */
package com.lorralin.feature.velrenia.ui.components

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.databinding.GarvevoLayoutBinding
import `in`.redbus.garvevo.GarveVoHelper

/**
 * Read once when the file is initialised. If it is null, every safe call below skips the cohort
 * lookup and click forwarding.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

@Composable
fun GarveVoComponent(
  modifier: Modifier = Modifier,
  ids: List<String>,
) {
  val interactionSource = remember { MutableInteractionSource() }
  val context = LocalContext.current
  
  // remember has no key, so the array keeps the ids from the first composition even if the caller
  // later passes a different list.
  val idsArray = remember { ids.toTypedArray()}
  if (idsArray.isNotEmpty()){
    Column(
      modifier = modifier
        .background(RColor.COMPONENT.color)
        .padding(bottom = 16.dp),
      verticalArrangement = Arrangement.Top,
    ) {
      RTitleCard(
        contentProperties = TitleContentProperties(
          title = TextDesignProperties(
            titleType = TitleStyle.LARGE,
          )
        ),
        dataProperties = RTitleDataProperties(
          title = AppUtils.getStringResource(R.string.exclusive_partner_txt),
        ),
      )

      // Converted to an ARGB Int because the View API setBackgroundColor takes a packed colour,
      // not a Compose Color.
      val backgroundColor = RColor.FULLWHITE.color.toArgb()
      // Fetched once and kept across recompositions. It is null when no communicator exists, and
      // the ad then loads without a search context.
      val cohortJson = remember { coreCommunicator?.getCohortJson() }
      // The update lambda runs after inflation and again whenever state it reads changes, so the
      // load and the listener setup can repeat on later recompositions.
      AndroidViewBinding(GarvevoLayoutBinding::inflate) {
        adView.setBackgroundColor(backgroundColor)
        if (idsArray.isNotEmpty()) {
          adView.let {
            GarveVoHelper.loadAd(
              it,
              idsArray,
              searchContext = cohortJson
            )
          }
          adView.trackFirstAd()
        }

        adView.setAdClickListener(object : AdImageView.AdClickListener {
          override fun onAdClicked(ad: AdMetadata) {
            val url = ad.redirectUrl
            // Only urlType 1 with a non-null redirectUrl reaches the communicator, and every other
            // click is ignored. For example, an ad with urlType 2 does nothing.
            if (ad.urlType == 1) {
              url?.let {
                coreCommunicator?.onGarveVoCardClick(context, it)
              }
            }
          }
        })

        val callback: () -> Unit = {}
        adView.setAdRenderListener(object : AdImageView.AdRenderListener {
          override fun onAdDetailsReceived(ad: AdMetadata) {
          }

          // A null response leaves the container's visibility unchanged.
          override fun onAdRendered(adResponseInfo: AdResponseInfo?) {
            adResponseInfo?.let {
              if (it.successIds.isNotEmpty()) {
                callback.invoke()
              }
              // Hide the whole ad container when no ad could be shown
              if (it.successIds.isEmpty()) {
                // GONE also removes the container from layout, so it takes up no space.
                linearGarvevoContainer.visibility = View.GONE
              }
            }
          }
        })
      }
    }
  }
}

@Composable
@Preview
fun GarveVoPreview() {
}
