/*
 * Callbacks a self-help web view host provides to open a voice recorder or the login screen.
 */
package `in`.redbus.android.root

interface SelfHelpWebViewCallbacks {
    fun openVoiceRecorder()

    fun openLoginScreen()
}
