/*
 * Binds the dialog_partner_offer_tandc layout, exposing its close and partner images, header text,
 * order button, scroll container and WebView under a RelativeLayout root. inflate builds the views
 * from the layout and passes the root to bind. bind resolves the seven children by id in a fixed
 * order and either returns a binding holding all of them or throws for the first one absent.
 * Instances share no state beyond the views each one holds.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DialogPartnerOfferTandcBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPartnerOffer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Typed as AppCompatButton despite the tv prefix; bind assigns the view found under
   * R.id.tvOrderNow to this type, so the layout must declare a compatible view there.
   */
  @NonNull
  public final AppCompatButton tvOrderNow;

  @NonNull
  public final WebView webViewTandC;

  public DialogPartnerOfferTandcBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constrainLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPartnerOffer, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatButton tvOrderNow,
      @NonNull WebView webViewTandC) {
    this.rootView = rootView;
    this.constrainLayout = constrainLayout;
    this.ivClose = ivClose;
    this.ivPartnerOffer = ivPartnerOffer;
    this.nestedScrollView = nestedScrollView;
    this.tvHeader = tvHeader;
    this.tvOrderNow = tvOrderNow;
    this.webViewTandC = webViewTandC;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartnerOfferTandcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartnerOfferTandcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the add happens just below, so
    // the inflater returns the layout root for bind instead of the parent.
    View root = inflater.inflate(R.layout.dialog_partner_offer_tandc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartnerOfferTandcBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being sought, so the code after the block can report
    // which one was missing.
    int id;
    missingId: {
      id = R.id.constrainLayout;
      ConstraintLayout constrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPartnerOffer;
      AppCompatImageView ivPartnerOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerOffer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOrderNow;
      AppCompatButton tvOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNow == null) {
        break missingId;
      }

      id = R.id.webViewTandC;
      WebView webViewTandC = ViewBindings.findChildViewById(rootView, id);
      if (webViewTandC == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding a root of another type
      // throws ClassCastException here, after all children were found.
      return new DialogPartnerOfferTandcBinding((RelativeLayout) rootView, constrainLayout, ivClose,
          ivPartnerOffer, nestedScrollView, tvHeader, tvOrderNow, webViewTandC);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so a
    // missing web view is reported by its resource name rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
