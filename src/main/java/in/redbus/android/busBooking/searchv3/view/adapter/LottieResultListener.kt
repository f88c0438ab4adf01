/*
 * Plays a loaded Lottie composition in the loader view of a view holder, with type deciding which
 * kind of holder it is. Type 0 plays only the first half of the animation on a
 * BottomFilterViewHolder. Any other type plays the full animation on an LMBViewHolder.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

import `in`.redbus.android.busBooking.searchv3.view.viewholder.LMBViewHolder

class LottieResultListener(private val holder: RecyclerView.ViewHolder, private val type: Int) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        // The cast in each branch throws ClassCastException if type does not match the holder's
        // real class.
        when (type) {
            0 -> {
                (holder as BottomFilterViewHolder).loaderView.run {
                    // A progress range of 0 to 0.5 stops the animation halfway through.
                    setMinAndMaxProgress(
                        0f,
                        0.5f
                    )
                    setComposition(result)
                    playAnimation()
                }
            }
            else -> {
                (holder as LMBViewHolder).loaderView.apply {
                    setComposition(result)
                    playAnimation()
                    // A repeatCount of 0 means the animation plays once with no repeats.
                    repeatCount = 0
                }
            }
        }
    }
}
