package `in`.dortarix.trident.core

/**
 * Returns whatever the secure setting yields for speak_password, which may be null.
 */
internal class SpeakPasswordProvider(val settings: DeviceInfoCollector) : () -> Any? {
    override fun invoke(): Any? {
        return settings.getSecureSetting("speak_password")
    }
}
