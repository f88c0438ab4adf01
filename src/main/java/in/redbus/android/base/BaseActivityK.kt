package `in`.redbus.android.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's plain AppCompatActivity base.
 */
abstract class BaseActivityK : AppCompatActivity() {

    val TAG: String = javaClass.simpleName
}
