/*
 * Abstract activity base that hands its view-binding factory to BaseActivityVB and installs
 * SplitCompat for each activity when its base context is attached.
 */
package `in`.redbus.android

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.splitcompat.SplitCompat
import `in`.redbus.android.base.BaseActivityVB

/**
 * Base class for Activities to provide SplitCompat support.
 */
abstract class SplitBaseActivityVB<VB : ViewBinding>(
    bindingFactory: (LayoutInflater) -> VB,
) : BaseActivityVB<VB>(bindingFactory) {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super so the base context is set before SplitCompat installs into this
        // activity.
        SplitCompat.installActivity(this)
    }
}
