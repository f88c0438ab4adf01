/*
 * Holds typed references to the views of the fragment_dbtin_progress layout: a ConstraintLayout
 * root with a button, three text views and a Lottie animation. Both inflate overloads end in bind,
 * and bind can also be called directly on a view tree that already exists. bind looks up each
 * child by id and throws if any is absent, so every field of a returned instance refers to a view
 * that was found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class FragmentDbtinProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAllVouchers;

  @NonNull
  public final TextView labelHeading;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView textOnceConfirmed;

  @NonNull
  public final TextView timer;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that finds and verifies
   * them before calling this.
   */
  public FragmentDbtinProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAllVouchers, @NonNull TextView labelHeading,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView textOnceConfirmed,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.buttonAllVouchers = buttonAllVouchers;
    this.labelHeading = labelHeading;
    this.loadingAnimation = loadingAnimation;
    this.textOnceConfirmed = textOnceConfirmed;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDbtinProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so parent only supplies layout
   * params; attaching is a separate addView when asked. Passing true with a null parent fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static FragmentDbtinProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dbtin_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order button, heading, animation, confirmation text, timer; if
   * the animation is missing, id still holds R.id.loadingAnimation when the block is left, and
   * that is the id reported.
   */
  @NonNull
  public static FragmentDbtinProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAllVouchers;
      Button buttonAllVouchers = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllVouchers == null) {
        break missingId;
      }

      id = R.id.label_heading;
      TextView labelHeading = ViewBindings.findChildViewById(rootView, id);
      if (labelHeading == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.textOnceConfirmed;
      TextView textOnceConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (textOnceConfirmed == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other view type throws
      // ClassCastException even when every child was found.
      return new FragmentDbtinProgressBinding((ConstraintLayout) rootView, buttonAllVouchers,
          labelHeading, loadingAnimation, textOnceConfirmed, timer);
    }
    // Turns the failing id into its resource name so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
