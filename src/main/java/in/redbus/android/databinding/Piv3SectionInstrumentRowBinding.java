/*
 * Binds the piv3_section_instrument_row layout to public typed fields. It is a ConstraintLayout
 * row holding a barrier, an inner ConstraintLayout, four image views, four text views and a
 * divider. inflate produces the row and delegates to bind, which resolves eleven children by id in
 * declaration order and takes constrainLayoutPaymentInstrument by casting the root. The binding is
 * built only when every lookup succeeds; the first null lookup ends the block, and its id is named
 * in the thrown exception. The object then only holds twelve fields besides rootView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3SectionInstrumentRowBinding implements ViewBinding {
  /**
   * The row root, returned by getRoot; it is the same object as constrainLayoutPaymentInstrument.
   */
  public final ConstraintLayout rootView;

  /**
   * A layout helper that draws nothing, yet bind still requires it.
   */
  @NonNull
  public final Barrier barrierPiv0;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutPaymentInstrument;

  /**
   * A nested ConstraintLayout found by id, unlike constrainLayoutPaymentInstrument, which is the
   * root; the similar names refer to different views.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTitleContainer;

  @NonNull
  public final ImageView imageExpandArrow;

  @NonNull
  public final ImageView imageLogoEnd;

  @NonNull
  public final ImageView imageLogoStart;

  @NonNull
  public final ImageView linkedImageIcon;

  @NonNull
  public final TextView textPivCta;

  @NonNull
  public final TextView textSectionName;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Keeps the references without checks; several parameters share a type, so an ImageView or
   * TextView passed in the wrong slot compiles and binds the wrong view.
   */
  public Piv3SectionInstrumentRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPiv0, @NonNull ConstraintLayout constrainLayoutPaymentInstrument,
      @NonNull ConstraintLayout constraintLayoutTitleContainer,
      @NonNull ImageView imageExpandArrow, @NonNull ImageView imageLogoEnd,
      @NonNull ImageView imageLogoStart, @NonNull ImageView linkedImageIcon,
      @NonNull TextView textPivCta, @NonNull TextView textSectionName,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.barrierPiv0 = barrierPiv0;
    this.constrainLayoutPaymentInstrument = constrainLayoutPaymentInstrument;
    this.constraintLayoutTitleContainer = constraintLayoutTitleContainer;
    this.imageExpandArrow = imageExpandArrow;
    this.imageLogoEnd = imageLogoEnd;
    this.imageLogoStart = imageLogoStart;
    this.linkedImageIcon = linkedImageIcon;
    this.textPivCta = textPivCta;
    this.textSectionName = textSectionName;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3SectionInstrumentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is inflated detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3SectionInstrumentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflater attach is false, so attaching happens only through the addView below; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.piv3_section_instrument_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only barrier_piv0 is checked before the root cast, so a root of another type fails with
   * ClassCastException if the barrier is present, and with the missing-view exception if it is
   * not.
   */
  @NonNull
  public static Piv3SectionInstrumentRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_piv0;
      Barrier barrierPiv0 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPiv0 == null) {
        break missingId;
      }

      ConstraintLayout constrainLayoutPaymentInstrument = (ConstraintLayout) rootView;

      id = R.id.constraintLayout_title_container;
      // The lookup searches below the root, so a ConstraintLayout nested anywhere in the row is
      // found.
      ConstraintLayout constraintLayoutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitleContainer == null) {
        break missingId;
      }

      id = R.id.image_expand_arrow;
      ImageView imageExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandArrow == null) {
        break missingId;
      }

      id = R.id.image_logo_end;
      ImageView imageLogoEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoEnd == null) {
        break missingId;
      }

      id = R.id.image_logo_start;
      ImageView imageLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoStart == null) {
        break missingId;
      }

      id = R.id.linked_image_icon;
      ImageView linkedImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedImageIcon == null) {
        break missingId;
      }

      id = R.id.text_piv_cta;
      TextView textPivCta = ViewBindings.findChildViewById(rootView, id);
      if (textPivCta == null) {
        break missingId;
      }

      id = R.id.text_section_name;
      TextView textSectionName = ViewBindings.findChildViewById(rootView, id);
      if (textSectionName == null) {
        break missingId;
      }

      id = R.id.text_subTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // view_divider is also used as an id in the credit/debit layout; the lookup stays inside
      // this root, so views from that layout are never matched.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new Piv3SectionInstrumentRowBinding((ConstraintLayout) rootView, barrierPiv0,
          constrainLayoutPaymentInstrument, constraintLayoutTitleContainer, imageExpandArrow,
          imageLogoEnd, imageLogoStart, linkedImageIcon, textPivCta, textSectionName, textSubTitle,
          textTitle, viewDivider);
    }
    // For example, with every view present except text_subTitle, the block breaks at the ninth
    // lookup and the message names text_subTitle's full resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
