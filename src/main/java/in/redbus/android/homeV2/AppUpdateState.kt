/*
 * Lists three update states: start a download, install, or none.
 */
package `in`.redbus.android.homeV2

enum class AppUpdateState {
    INITIATE_DOWNLOAD,
    INSTALL_UPDATE,
    NONE
}
