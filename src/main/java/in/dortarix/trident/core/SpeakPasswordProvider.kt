package `in`.dortarix.trident.core

/**
 * Returns whatever readSetting yields for speak_password, which may be null.
 */
internal class SpeakPasswordProvider(val settings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return settings.readSetting("speak_password")
    }
}
