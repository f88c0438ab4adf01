/*
 * Connects CancelationFragment's three view fields to views in an inflated layout and later clears
 * them. The constructor fills webview, progressBar and webviewWrapper by id from source. unbind
 * nulls those fields and drops the target, so it can succeed only once per binding.
 */
package com.calretec.gocars.ridedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CancelationFragment_ViewBinding implements Unbinder {
  private CancelationFragment target;

  @UiThread
  public CancelationFragment_ViewBinding(CancelationFragment target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the field's type.
    // The quoted text names the field in the error raised when the view is absent or of another
    // type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.cancellation_webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webviewWrapper = Utils.findRequiredViewAsType(source, R.id.cancellation_web_wrapper, "field 'webviewWrapper'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final Patch patch = EvdezoCrashReporter.getPatch(CancelationFragment_ViewBinding.class, "unbind", null);
    // A patch with callSuper() false replaces the whole clear-out, so the fields stay set and
    // target is not released.
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return;
    }
    CancelationFragment target = this.target;
    // A second call lands here because the first set target to null, and it fails loudly instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;
    target.webviewWrapper = null;
  }
}
