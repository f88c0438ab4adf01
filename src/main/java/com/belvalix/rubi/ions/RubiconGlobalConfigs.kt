/*
 * Keeps app-wide settings in one singleton whose properties start at fixed defaults. Builder
 * setters write straight into those shared properties as each is called, so every Builder changes
 * the same state and the last call wins. init fills font name and dark mode from app resources and
 * leaves debug and version name unchanged. Each public property stores its value in its own
 * DelegatedProperty.
 */
package com.belvalix.rubi.ions

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object RubiconGlobalConfigs {

    fun builder() = Builder ()

    fun init(context: Context) {
        Builder ().run {
            setFontName(context.getString(R.string.default_font_name))
            setDarkMode(context.resources.getBoolean(R.bool.default_dark_mode))
            build()
        }
    }

    class Builder {

        fun setFontName(font: String): Builder {
            fontName = font
            return this
        }

        fun setDarkMode(darkMode: Boolean): Builder {
            isDarkMode = darkMode
            return this
        }

        fun setDebugMode(isDebug: Boolean): Builder {
            // The object name is needed because the parameter isDebug shadows the property of the
            // same name.
            RubiconGlobalConfigs.isDebug = isDebug
            return this
        }

        fun setAppVersionName(appVersionName: String): Builder {
            RubiconGlobalConfigs.appVersionName = appVersionName
            return this
        }


        fun build() {

        }

    }

    private class DelegatedProperty<T>(default: T) : ReadWriteProperty<Any?, T> {
        var value = default

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
        }
    }
    /**
     * These are the values before any setter runs: font "Inter", dark mode and debug false, and
     * version name null.
     */
    private val fontNameProperty = DelegatedProperty("Inter")

    var fontName : String by fontNameProperty

    private val darkModeProperty = DelegatedProperty(false)

    var isDarkMode : Boolean by darkModeProperty

    private val debugProperty = DelegatedProperty(false)

    var isDebug : Boolean by debugProperty

    private val appVersionNameProperty = DelegatedProperty<String?>(null)

    var appVersionName : String? by appVersionNameProperty
}
