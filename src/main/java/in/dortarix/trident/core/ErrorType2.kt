package `in`.dortarix.trident.core

/** Kind of an ErrorData2; the value callers name (the SDK's own enum is not in the tree). */
enum class ErrorType2 {
    PROTOCOL_ERROR
}
