package `in`.dortarix.trident.core

// Rejects the "def" fallback that stands for a missing key
internal object NonDefaultFilter : (String) -> Boolean {
    /**
     * A genuine value of "def" is also rejected and read as missing.
     */
    override operator fun invoke(value: String): Boolean = value != "def"
}
