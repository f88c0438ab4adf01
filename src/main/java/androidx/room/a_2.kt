package androidx.room

import android.os.Bundle
import com.lorralin.core.utils.AppUtils

/**
 * Helpers the minifier outlined into this package (not part of the room library); written from
 * their callers in the app.
 */
object a_2 {

    /** Saves a string (null clears it) in the common shared preferences. */
    @JvmStatic
    fun x(key: String, value: String?) {
        AppUtils.getCommonSharedPrefs()?.edit()?.putString(key, value)?.commit()
    }

    /** A bundle with one string argument. */
    @JvmStatic
    fun a(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** A bundle with two string arguments. */
    @JvmStatic
    fun b(key: String, value: String?, secondKey: String, secondValue: String?): Bundle =
        Bundle().apply {
            putString(key, value)
            putString(secondKey, secondValue)
        }
}
