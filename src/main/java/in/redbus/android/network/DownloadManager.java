/*
 * Deprecated, package-private class that declares no fields or methods.
 */
package in.redbus.android.network;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
class DownloadManager {
}
