package com.lorralin.feature.velrenia.ui.components.primo

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.ui.cardBackground

@Composable
fun PrimoVideoComponent(
    modifier: Modifier = Modifier,
    primoVideo: TicketDetailPoko.PrimoVideo?
) {

    // Remembered so the same instance reaches cardBaseContainer on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // Held with remember, so it resets to false when this composable leaves composition.
    val showVideo = remember { mutableStateOf(false) }

    Box(
        modifier.fillMaxWidth().height(184.dp).cardBaseContainer(interactionSource, shadowProperties = MaterialTheme.localShadow.level_2)
            .cardBackground()
            .background(brush = Brush.radialGradient(listOf(Color(0xff113979), Color(0xff3F1179))))
    ) {
        // Video id is the last path segment of the action link, without its query part
        val videoId = primoVideo?.actionLink?.split("/")?.last()?.split("?")?.first()
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.ic_primo_logo_white),
            Modifier.padding(16.dp).align(Alignment.TopEnd)
        )

        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                R.drawable.bb_ic_youtube_player,
                alignment = Alignment.Center
            ),
            Modifier.align(Alignment.Center).clickable {
                // No code here sets the flag back to false, so the player stays once shown.
                showVideo.value = true
            }
        )

        // Drawn last in the Box, so the player sits above both images.
        if (showVideo.value) {
            // A null videoId still shows the player, but nothing is loaded into it.
            VideoWebviewContent(videoId)
        }
    }

}

@Composable
fun VideoWebviewContent(videoId: String?) {
    // onRelease releases the player view when this composable leaves composition.
    AndroidView(
        factory = { context ->
            YouTubePlayerView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    // Loading waits for onReady because the player cannot take commands before it
                    // is initialised.
                    override fun onReady(youTubePlayer: YouTubePlayer) {

                        videoId?.let {
                            // loadVideo starts playback from second 0.
                            youTubePlayer.loadVideo(it, 0F)
                        }
                    }
                })
            }
        },
        onRelease = { it.release() }
    )
}
