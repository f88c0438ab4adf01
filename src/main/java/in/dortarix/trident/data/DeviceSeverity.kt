package `in`.dortarix.trident.data

/** Severity of a device Warning; the values callers name (the SDK's own enum is not in the tree). */
enum class DeviceSeverity {
    HIGH,
    MEDIUM
}
