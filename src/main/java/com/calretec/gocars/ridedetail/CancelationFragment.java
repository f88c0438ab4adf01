/*
 * Shows one web page inside a WebView, hiding a progress bar and revealing the page's card once
 * loading finishes. The static factory a stores the page address in the arguments bundle.
 * onCreateView inflates the layout and keeps the Unbinder. onActivityCreated reads the address
 * back, installs a WebViewClient and starts the load, and onDestroyView destroys the WebView
 * before unbinding. Most methods first ask EvdezoCrashReporter for a patch, and when one is found
 * they either apply it or call the superclass method, skipping their own body.
 */
package com.calretec.gocars.ridedetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CancelationFragment extends Fragment {

    @BindView(R.id.cancellation_webview)
    WebView webview;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.cancellation_web_wrapper)
    CardView webviewWrapper;

    private Unbinder unbinder;

    /**
     * Builds the fragment through arguments rather than a constructor, so the address lives in the
     * bundle that onActivityCreated reads under the same "URL" key. A null url is stored as is.
     */
    public static CancelationFragment a(String url) {
        // A remotely delivered Evdezo patch may replace the body of this method.
        Patch patch = EvdezoCrashReporter.getPatch(CancelationFragment.class, "a", String.class);
        CancelationFragment cancelationFragment;
        // Only a patch whose callSuper() is false replaces the result, and its return value is
        // cast to this class. A patch asking for the super path falls through to the normal
        // construction below.
        if (patch != null && !patch.callSuper()) {
            cancelationFragment = (CancelationFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(CancelationFragment.class).setArguments(new Object[]{url}).toPatchJoinPoint());
        } else {
            Bundle args = new Bundle();
            // The key must match the one read in onActivityCreated, or getString there returns
            // null instead of the address.
            args.putString("URL", url);
            cancelationFragment = new CancelationFragment();
            cancelationFragment.setArguments(args);
        }
        return cancelationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CancelationFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        View view;
        // When any patch exists, the inflation and binding below are skipped, so unbinder stays
        // null and onDestroyView then neither destroys the WebView nor unbinds.
        if (patch != null) {
            if (!patch.callSuper()) {
                view = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                view = super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            super.onCreateView(inflater, container, savedInstanceState);
            view = inflater.inflate(R.layout.fragment_cancellation, container, false);
            // The Unbinder is kept so onDestroyView can clear the bound fields, and its non-null
            // value also marks that binding happened here.
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CancelationFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Requires the fragment to have been created through a, since getArguments() would
        // otherwise be null and this call would throw.
        String url = getArguments().getString("URL");
        // The client is installed before the load starts below so that the first page's callbacks
        // already reach it.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = true;
                // getClass() here is the anonymous client class, not the fragment, so patches for
                // these callbacks are looked up under that class.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "shouldOverrideUrlLoading",
                        WebView.class, String.class);
                if (patch != null) {
                    // With a patch, the answer is the patch's return converted to boolean, or the
                    // default WebViewClient answer when callSuper() is true. The initial true only
                    // survives on the no-patch path.
                    handled = !patch.callSuper()
                            ? Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{view, url}).toPatchJoinPoint()))
                            : Conversions.booleanValue(Boolean.valueOf(super.shouldOverrideUrlLoading(view, url)));
                } else {
                    // Without a patch, every link is loaded in this same WebView and true is
                    // returned, telling the WebView the host handled the navigation itself.
                    view.loadUrl(url);
                }
                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onPageStarted",
                        WebView.class, String.class, Bitmap.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{view, url, favicon}).toPatchJoinPoint());
                    return;
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onPageFinished",
                        WebView.class, String.class);
                if (patch != null) {
                    if (!patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{view, url}).toPatchJoinPoint());
                    } else {
                        super.onPageFinished(view, url);
                    }
                    return;
                }
                super.onPageFinished(view, url);
                // Runs after each finished page, including ones reached through links. After the
                // first page these two calls change nothing.
                progressBar.setVisibility(View.GONE);
                webviewWrapper.setVisibility(View.VISIBLE);
            }

        });
        webview.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when onCreateView took a patch path or after an earlier call here, and
        // the WebView is only destroyed inside this check.
        if (unbinder != null) {
            if (webview != null) {
                // Destroyed before unbind because unbind sets webview to null.
                webview.destroy();
            }
            unbinder.unbind();
            // Cleared so a second onDestroyView does not call unbind again, which would throw
            // IllegalStateException from the binding class.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
