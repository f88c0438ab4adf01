/*
 * Binds the tpp_how_it_works_section layout, a ConstraintLayout root with a heading text, two
 * guidelines and three numbered sets of icon, text and container views. bind is reached directly
 * or through the inflate overloads. It looks up each of the fifteen children by id and throws on
 * the first one that is absent, naming it. Otherwise it wraps the root and all children in one
 * immutable holder.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TppHowItWorksSectionBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; bind casts its argument to this type, so a root of another class
   * raises ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView busPassInfoText;

  /**
   * Same object as rootView: it is the cast root, because child lookups never match the root's own
   * id.
   */
  @NonNull
  public final ConstraintLayout howItWorks;

  /**
   * The icon fields are declared One, Three, Two, which is also the order bind looks them up and
   * the constructor takes them; match them by name, not by position.
   */
  @NonNull
  public final ImageView imgBusPassIconOne;

  @NonNull
  public final ImageView imgBusPassIconThree;

  @NonNull
  public final ImageView imgBusPassIconTwo;

  /**
   * Guidelines are invisible helpers that other views constrain against; a caller can move them by
   * changing their layout params.
   */
  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  @NonNull
  public final TextView textBpDesc1;

  @NonNull
  public final TextView textBpDesc2;

  @NonNull
  public final TextView textBpDesc3;

  @NonNull
  public final TextView textBusPasst1;

  @NonNull
  public final TextView textBusPasst2;

  @NonNull
  public final TextView textBusPasst3;

  @NonNull
  public final ConstraintLayout tppView1;

  @NonNull
  public final ConstraintLayout tppView2;

  @NonNull
  public final ConstraintLayout tppView3;

  public TppHowItWorksSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busPassInfoText, @NonNull ConstraintLayout howItWorks,
      @NonNull ImageView imgBusPassIconOne, @NonNull ImageView imgBusPassIconThree,
      @NonNull ImageView imgBusPassIconTwo, @NonNull Guideline marginEndGuideline,
      @NonNull Guideline marginStartGuideline, @NonNull TextView textBpDesc1,
      @NonNull TextView textBpDesc2, @NonNull TextView textBpDesc3, @NonNull TextView textBusPasst1,
      @NonNull TextView textBusPasst2, @NonNull TextView textBusPasst3,
      @NonNull ConstraintLayout tppView1, @NonNull ConstraintLayout tppView2,
      @NonNull ConstraintLayout tppView3) {
    this.rootView = rootView;
    this.busPassInfoText = busPassInfoText;
    this.howItWorks = howItWorks;
    this.imgBusPassIconOne = imgBusPassIconOne;
    this.imgBusPassIconThree = imgBusPassIconThree;
    this.imgBusPassIconTwo = imgBusPassIconTwo;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
    this.textBpDesc1 = textBpDesc1;
    this.textBpDesc2 = textBpDesc2;
    this.textBpDesc3 = textBpDesc3;
    this.textBusPasst1 = textBusPasst1;
    this.textBusPasst2 = textBusPasst2;
    this.textBusPasst3 = textBusPasst3;
    this.tppView1 = tppView1;
    this.tppView2 = tppView2;
    this.tppView3 = tppView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TppHowItWorksSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TppHowItWorksSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the real attaching is the addView below, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.tpp_how_it_works_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TppHowItWorksSectionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first; on a break, id names the missing child, and only the first
    // failure in this order is reported.
    missingId: {
      id = R.id.bus_pass_info_text;
      TextView busPassInfoText = ViewBindings.findChildViewById(rootView, id);
      if (busPassInfoText == null) {
        break missingId;
      }

      // Not a lookup and does not change id; this cast and the one at the end both require the
      // root to be a ConstraintLayout.
      ConstraintLayout howItWorks = (ConstraintLayout) rootView;

      id = R.id.imgBusPassIconOne;
      ImageView imgBusPassIconOne = ViewBindings.findChildViewById(rootView, id);
      if (imgBusPassIconOne == null) {
        break missingId;
      }

      id = R.id.imgBusPassIconThree;
      ImageView imgBusPassIconThree = ViewBindings.findChildViewById(rootView, id);
      if (imgBusPassIconThree == null) {
        break missingId;
      }

      id = R.id.imgBusPassIconTwo;
      ImageView imgBusPassIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusPassIconTwo == null) {
        break missingId;
      }

      // Guidelines are found the same way as visible views, so each guide id must exist in the
      // layout or bind fails.
      id = R.id.margin_end_guideline;
      Guideline marginEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginEndGuideline == null) {
        break missingId;
      }

      id = R.id.margin_start_guideline;
      Guideline marginStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginStartGuideline == null) {
        break missingId;
      }

      id = R.id.textBpDesc1;
      TextView textBpDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textBpDesc1 == null) {
        break missingId;
      }

      id = R.id.textBpDesc2;
      TextView textBpDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textBpDesc2 == null) {
        break missingId;
      }

      id = R.id.textBpDesc3;
      TextView textBpDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (textBpDesc3 == null) {
        break missingId;
      }

      id = R.id.textBusPasst1;
      TextView textBusPasst1 = ViewBindings.findChildViewById(rootView, id);
      if (textBusPasst1 == null) {
        break missingId;
      }

      id = R.id.textBusPasst2;
      TextView textBusPasst2 = ViewBindings.findChildViewById(rootView, id);
      if (textBusPasst2 == null) {
        break missingId;
      }

      id = R.id.textBusPasst3;
      TextView textBusPasst3 = ViewBindings.findChildViewById(rootView, id);
      if (textBusPasst3 == null) {
        break missingId;
      }

      // The three numbered containers are looked up last, so a layout missing both an earlier view
      // and one of these reports the earlier one.
      id = R.id.tpp_view1;
      ConstraintLayout tppView1 = ViewBindings.findChildViewById(rootView, id);
      if (tppView1 == null) {
        break missingId;
      }

      id = R.id.tpp_view2;
      ConstraintLayout tppView2 = ViewBindings.findChildViewById(rootView, id);
      if (tppView2 == null) {
        break missingId;
      }

      id = R.id.tpp_view3;
      ConstraintLayout tppView3 = ViewBindings.findChildViewById(rootView, id);
      if (tppView3 == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root is passed twice, once as rootView and once as
      // howItWorks.
      return new TppHowItWorksSectionBinding((ConstraintLayout) rootView, busPassInfoText,
          howItWorks, imgBusPassIconOne, imgBusPassIconThree, imgBusPassIconTwo, marginEndGuideline,
          marginStartGuideline, textBpDesc1, textBpDesc2, textBpDesc3, textBusPasst1, textBusPasst2,
          textBusPasst3, tppView1, tppView2, tppView3);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
