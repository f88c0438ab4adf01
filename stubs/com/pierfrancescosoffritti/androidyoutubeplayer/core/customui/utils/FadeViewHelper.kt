// Stand-in for the Android YouTube Player custom-ui module, which no registry here serves: fades the
// player controls; a(alpha) animates the target view to that alpha, as the app's R8-merged runnable calls it.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils

import android.view.View

class FadeViewHelper(val targetView: View) {
    companion object {
        fun FadeViewHelper.a(alpha: Float) {
            targetView.animate().alpha(alpha).start()
        }
    }
}
