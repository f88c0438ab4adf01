// Stand-in for the Android YouTube Player custom-ui module (com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui),
// which no registry here serves: the player's seek bar row, as the app's R8-merged dispatchers reach it
// (h: the current-time text, seekBar: the bar).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views

import android.content.Context
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

class YouTubePlayerSeekBar(context: Context) : LinearLayout(context) {
    val h: TextView = TextView(context)
    val seekBar: SeekBar = SeekBar(context)

    init {
        addView(h)
        addView(seekBar)
    }
}
