/*
 * Fragment base that installs SplitCompat on the attaching context each time the fragment is
 * attached, after the superclass's onAttach runs.
 */
package `in`.redbus.android

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.play.core.splitcompat.SplitCompat

abstract class SplitBaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        SplitCompat.install(context)
    }
}
