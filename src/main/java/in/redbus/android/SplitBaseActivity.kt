package `in`.redbus.android

import android.content.Context
import com.google.android.play.core.splitcompat.SplitCompat
import `in`.redbus.android.base.BaseActivityK

/**
 * Base class for Activities to provide SplitCompat support.
 */
abstract class SplitBaseActivity : BaseActivityK() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        SplitCompat.installActivity(this)
    }
}
