package in.redbus.android.root.BottomNavigationFragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.homeV2.HelpScreenNavigation;
import in.redbus.android.homeV2.TopBar;
import in.redbus.android.root.SelfHelpWebViewCallbacks;

/**
 * The help tab: the self-help V2 web page (URLConfig SELFHELP_V2_URL) with the fragment's arguments
 * as query parameters and SelfHelpJavascriptInterface as its bridge. It is hosted by HomeScreen
 * (through CSInterface) or by the home graph (through HelpScreenNavigation).
 */
public class CustomerSupportWebViewFragment extends Fragment implements SelfHelpWebViewCallbacks {

    /** Request code of the login the page asks for. */
    public static final int LOGIN_REQUEST_CODE = 372;

    public WebView webView;
    public HelpScreenNavigation navigation;

    /**
     * Callbacks of the host activity when the page cannot be shown or the flow ends.
     */
    public interface CSInterface {
        void onSelfHelpFailure();

        void onSelfHelpFlowCompleted();
    }

    public void setNavigation(HelpScreenNavigation navigation) {
        this.navigation = navigation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new SelfHelpJavascriptInterface(requireActivity(), this), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page load counts; failed images or scripts leave the page as it is.
                if (request.isForMainFrame()) {
                    onSelfHelpFailure();
                }
            }
        });
        webView.loadUrl(buildUrl());
        return webView;
    }

    /**
     * Every String, Boolean or Number argument is added as a query parameter of the self-help URL.
     */
    public String buildUrl() {
        Uri.Builder builder = Uri.parse(MemCache.getURLConfig().getSelfHelpV2Url()).buildUpon();
        Bundle arguments = getArguments();
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                Object value = arguments.get(key);
                if (value instanceof String || value instanceof Boolean || value instanceof Number) {
                    builder.appendQueryParameter(key, String.valueOf(value));
                }
            }
        }
        return builder.build().toString();
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Goes back one page; on the first page the self-help flow is over.
     */
    public void onBackPressed() {
        if (canGoBack()) {
            webView.goBack();
        } else if (navigation != null) {
            navigation.navigateToScreen("home", TopBar.TABS);
        } else if (getActivity() instanceof CSInterface) {
            ((CSInterface) getActivity()).onSelfHelpFlowCompleted();
        }
    }

    public void onSelfHelpFailure() {
        if (getActivity() instanceof CSInterface) {
            ((CSInterface) getActivity()).onSelfHelpFailure();
        }
    }

    @Override
    public void openVoiceRecorder() {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void openLoginScreen() {
        startActivityForResult(AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext()), LOGIN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a sign-in the page is loaded again so it sees the signed-in user.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK && webView != null) {
            webView.loadUrl(buildUrl());
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
