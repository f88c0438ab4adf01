package `in`.redbus.android.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's plain AppCompatActivity base. Subclasses may pass their content layout, which
 * AppCompatActivity then sets in onCreate.
 */
abstract class BaseActivityK : AppCompatActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    val TAG: String = javaClass.simpleName
}
