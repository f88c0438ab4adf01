/*
 * Binds the rtc_offer_tnc_fragment layout, whose root is a NestedScrollView holding a description
 * text view, an SVGImageView icon and two LinearLayout containers. Both inflate overloads pass the
 * new root to bind, which looks up the four children in order. bind builds the instance only when
 * every child is found; otherwise it throws naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class RtcOfferTncFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView desc;

  /**
   * An SVG-rendering image view from the AndroidSVG library; if the view under R.id.icon is some
   * other class, the assignment in bind fails with ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  public final SVGImageView icon;

  @NonNull
  public final LinearLayout tncContainer;

  @NonNull
  public final LinearLayout topContainer;

  public RtcOfferTncFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView desc, @NonNull SVGImageView icon,
      @NonNull LinearLayout tncContainer, @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.tncContainer = tncContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcOfferTncFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcOfferTncFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; attaching is done by the branch below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rtc_offer_tnc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcOfferTncFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if desc and icon exist but tnc_container does not, the break leaves id set to
    // R.id.tnc_container, top_container is never looked up, and the exception names tnc_container.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      SVGImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tnc_container;
      LinearLayout tncContainer = ViewBindings.findChildViewById(rootView, id);
      if (tncContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, matching the type returned by
      // getRoot.
      return new RtcOfferTncFragmentBinding((NestedScrollView) rootView, desc, icon, tncContainer,
          topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
