package `in`.dortarix.trident.security

/** Type of a directory server key; the values callers name (the SDK's own enum is not in the tree). */
enum class KeyType {
    RSA,
    EC
}
