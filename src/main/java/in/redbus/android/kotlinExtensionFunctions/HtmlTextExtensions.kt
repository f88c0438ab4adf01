package `in`.redbus.android.kotlinExtensionFunctions

private val HTML_TAG = Regex("<\\s*/?\\s*[a-zA-Z][^>]*>")

/** True when the text holds an HTML tag (e.g. "<b>", "</p>", "<br/>"), so it is to be shown as HTML. */
fun String.isHTMLText(): Boolean = HTML_TAG.containsMatchIn(this)
