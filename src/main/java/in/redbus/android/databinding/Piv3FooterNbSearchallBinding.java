/*
 * Holds typed references into the piv3_footer_nb_searchall layout: a ConstraintLayout root with an
 * image, a LinearLayout container, a text view and a plain divider View. Callers obtain an
 * instance from inflate or bind; bind checks the four children in order and throws on the first
 * one missing, so every field of a returned object is non-null.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3FooterNbSearchallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSearch;

  /**
   * Only the container itself is stored; no views inside it are looked up or required by this
   * binding.
   */
  @NonNull
  public final LinearLayout linearLayoutOtherInstrumentsContainer;

  @NonNull
  public final TextView textViewAll;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewDividerFooter;

  public Piv3FooterNbSearchallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSearch, @NonNull LinearLayout linearLayoutOtherInstrumentsContainer,
      @NonNull TextView textViewAll, @NonNull View viewDividerFooter) {
    this.rootView = rootView;
    this.imgSearch = imgSearch;
    this.linearLayoutOtherInstrumentsContainer = linearLayoutOtherInstrumentsContainer;
    this.textViewAll = textViewAll;
    this.viewDividerFooter = viewDividerFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3FooterNbSearchallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3FooterNbSearchallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never attaches here; attaching happens
    // through addView only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.piv3_footer_nb_searchall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3FooterNbSearchallBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so a break leaves it naming the missing child; if
    // text_view_all is absent, the message names it and view_divider_footer is not checked.
    missingId: {
      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.linearLayout_other_instruments_container;
      LinearLayout linearLayoutOtherInstrumentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOtherInstrumentsContainer == null) {
        break missingId;
      }

      id = R.id.text_view_all;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.view_divider_footer;
      View viewDividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFooter == null) {
        break missingId;
      }

      return new Piv3FooterNbSearchallBinding((ConstraintLayout) rootView, imgSearch,
          linearLayoutOtherInstrumentsContainer, textViewAll, viewDividerFooter);
    }
    // Converts the numeric ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
