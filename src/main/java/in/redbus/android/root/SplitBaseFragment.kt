/*
 * Base for fragments that install SplitCompat on attach, so code and resources from split modules
 * load in them.
 */
package `in`.redbus.android.root

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.play.core.splitcompat.SplitCompat

abstract class SplitBaseFragment: Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SplitCompat.install(context)
    }
}
