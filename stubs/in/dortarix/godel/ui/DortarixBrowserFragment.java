// Stand-in for the payment SDK's DortarixBrowserFragment (in.dortarix.godel.ui): the fragment that hosts the payment
// gateway's pages. Here it shows an empty DortarixWebView and tells the app once the view is ready; no gateway page is
// loaded by startPaymentWithArguments, so no payment is ever made. A back press reports the transaction as cancelled.
package in.dortarix.godel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class DortarixBrowserFragment extends Fragment {

    public interface DortarixWebviewCallback {
        void webviewReady();
    }

    public interface DortarixBackButtonCallback {
        void transactionCancelled(JSONObject response);
    }

    /** Readies the gateway connection before the fragment is shown; the stand-in has none to open. */
    public static void openDortarixConnection(Activity activity) {
    }

    private DortarixWebView webView;
    private DortarixWebviewCallback webviewCallback;
    private DortarixBackButtonCallback backButtonCallback;
    private boolean readyReported;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new DortarixWebView(inflater.getContext());
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportReady();
    }

    public void setupDortarixWebviewCallbackInterface(DortarixWebviewCallback callback) {
        webviewCallback = callback;
        reportReady();
    }

    public void setupDortarixBackButtonCallbackInterface(DortarixBackButtonCallback callback) {
        backButtonCallback = callback;
    }

    public DortarixWebView getWebView() {
        return webView;
    }

    public void startPaymentWithArguments(Bundle arguments) {
    }

    public void dortarixBackPressedHandler(boolean confirmed) {
        if (backButtonCallback != null) {
            backButtonCallback.transactionCancelled(new JSONObject());
        }
    }

    private void reportReady() {
        if (!readyReported && webView != null && webviewCallback != null) {
            readyReported = true;
            webviewCallback.webviewReady();
        }
    }
}
