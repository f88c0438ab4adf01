// Stand-in for the payment SDK's DortarixWebViewClient (in.dortarix.godel.browser): the WebViewClient the app extends
// for the SDK's browser fragment. A plain WebViewClient here.
package in.dortarix.godel.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.dortarix.godel.ui.DortarixBrowserFragment;

public class DortarixWebViewClient extends WebViewClient {

    public DortarixWebViewClient(WebView webView, DortarixBrowserFragment browserFragment) {
    }
}
