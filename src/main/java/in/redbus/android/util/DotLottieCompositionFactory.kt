package `in`.redbus.android.util

import android.content.Context
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask

/**
 * Loads the app's dotLottie animations (.lottie archives in res/raw). Lottie reads an archive
 * and a plain JSON composition from the same raw resource, so this hands over to
 * LottieCompositionFactory; the task caches by resource and reports to its listeners.
 */
object DotLottieCompositionFactory {
    @JvmStatic
    fun fromRawRes(context: Context, @RawRes rawRes: Int): LottieTask<LottieComposition> =
        LottieCompositionFactory.fromRawRes(context, rawRes)
}
