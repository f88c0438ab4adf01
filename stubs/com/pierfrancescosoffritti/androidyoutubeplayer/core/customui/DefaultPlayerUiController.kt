// Stand-in for the Android YouTube Player custom-ui module, which no registry here serves: the default
// player controls, as the app's R8-merged click dispatcher reaches them (m: the controls' root view,
// q: the seek bar row).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar

class DefaultPlayerUiController(val m: View, val q: YouTubePlayerSeekBar)
