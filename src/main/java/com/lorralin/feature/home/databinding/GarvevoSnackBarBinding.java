/*
 * Wraps an inflated garvevo_snack_bar view tree with a typed reference to its LinearLayout root
 * and the required AdImageView with ID snackbar_ad. Both inflate overloads end in bind. A missing
 * ad view makes bind throw instead of returning a binding.
 */
package com.lorralin.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvevo.AdImageView;
import com.lorralin.feature.home.R;

/**
 * Binds the single ad view of R.layout.garvevo_snack_bar.
 */
public final class GarvevoSnackBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdImageView snackbarAd;

  public GarvevoSnackBarBinding(@NonNull LinearLayout rootView, @NonNull AdImageView snackbarAd) {
    this.rootView = rootView;
    this.snackbarAd = snackbarAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarvevoSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params, and the root is added by hand afterwards.
   * A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static GarvevoSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.garvevo_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarvevoSnackBarBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, whose message
    // carries the resource name of snackbar_ad.
    missingId: {
      id = R.id.snackbar_ad;
      AdImageView snackbarAd = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAd == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new GarvevoSnackBarBinding((LinearLayout) rootView, snackbarAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
