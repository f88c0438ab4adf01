package in.redbus.android.bppano;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The boarding point's panorama, enlarged: the pano page the trip screen's pano card loads, in a web
 * view titled with the point's name. newInstance takes what VelreNiaPresenter.launchBPPano passes
 * (pano id, pano URL, pano name); the id is not needed to show the page.
 */
public class ExpandedPanoDialog extends DialogFragment {

    private static final String PANO_URL = "panoUrl";
    private static final String PANO_NAME = "panoName";

    public static ExpandedPanoDialog newInstance(String panoId, String panoUrl, String panoName) {
        ExpandedPanoDialog dialog = new ExpandedPanoDialog();
        Bundle args = new Bundle();
        args.putString(PANO_URL, panoUrl);
        args.putString(PANO_NAME, panoName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // As the pano card: the page needs JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getArguments().getString(PANO_URL));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(PANO_NAME))
                .setView(webView)
                .create();
    }
}
