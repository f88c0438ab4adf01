/*
 * Reads a float from Settings.Global through the given resolver, returning def when the setting is
 * undefined or not a valid float.
 */
package `in`.dortarix.trident.core

import android.content.ContentResolver
import android.provider.Settings

internal object GlobalFloatGetter : (ContentResolver, String, Float) -> Float {
    override fun invoke(cr: ContentResolver, name: String, def: Float) = Settings.Global.getFloat(cr, name, def)
}
