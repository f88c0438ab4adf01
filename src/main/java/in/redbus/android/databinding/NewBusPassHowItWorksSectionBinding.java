/*
 * Binds the views of the pass how-it-works layout. The layout has five numbered steps, each with a
 * title, a description and an image, plus a heading field and two guidelines. Either inflate
 * overload produces the root view and hands it to bind. Bind looks up every child by id in a fixed
 * order and stops at the first one that is absent. Only when all are found is the constructor
 * called, so every field of a returned binding holds a view, and the binding keeps no state beyond
 * those views.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NewBusPassHowItWorksSectionBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; getRoot returns it, and newPassInfunnelHiwLayout
   * holds the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hiwDescriptionPass1;

  @NonNull
  public final TextView hiwDescriptionPass2;

  @NonNull
  public final TextView hiwDescriptionPass3;

  @NonNull
  public final TextView hiwDescriptionPass4;

  @NonNull
  public final TextView hiwDescriptionPass5;

  @NonNull
  public final ImageView hiwImgPass1;

  @NonNull
  public final ImageView hiwImgPass2;

  @NonNull
  public final ImageView hiwImgPass3;

  @NonNull
  public final ImageView hiwImgPass4;

  @NonNull
  public final ImageView hiwImgPass5;

  @NonNull
  public final TextView hiwTitlePass1;

  @NonNull
  public final TextView hiwTitlePass2;

  @NonNull
  public final TextView hiwTitlePass3;

  @NonNull
  public final TextView hiwTitlePass4;

  @NonNull
  public final TextView hiwTitlePass5;

  @NonNull
  public final Guideline marginEndGuideline;

  @NonNull
  public final Guideline marginStartGuideline;

  /**
   * Not a separate child: bind assigns the root view here, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout newPassInfunnelHiwLayout;

  /**
   * Declared as an editable text field rather than a plain TextView, so code reading it gets the
   * AppCompatEditText API.
   */
  @NonNull
  public final AppCompatEditText passHiwTitle;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * found first.
   */
  public NewBusPassHowItWorksSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hiwDescriptionPass1, @NonNull TextView hiwDescriptionPass2,
      @NonNull TextView hiwDescriptionPass3, @NonNull TextView hiwDescriptionPass4,
      @NonNull TextView hiwDescriptionPass5, @NonNull ImageView hiwImgPass1,
      @NonNull ImageView hiwImgPass2, @NonNull ImageView hiwImgPass3, @NonNull ImageView hiwImgPass4,
      @NonNull ImageView hiwImgPass5, @NonNull TextView hiwTitlePass1,
      @NonNull TextView hiwTitlePass2, @NonNull TextView hiwTitlePass3,
      @NonNull TextView hiwTitlePass4, @NonNull TextView hiwTitlePass5,
      @NonNull Guideline marginEndGuideline, @NonNull Guideline marginStartGuideline,
      @NonNull ConstraintLayout newPassInfunnelHiwLayout, @NonNull AppCompatEditText passHiwTitle) {
    this.rootView = rootView;
    this.hiwDescriptionPass1 = hiwDescriptionPass1;
    this.hiwDescriptionPass2 = hiwDescriptionPass2;
    this.hiwDescriptionPass3 = hiwDescriptionPass3;
    this.hiwDescriptionPass4 = hiwDescriptionPass4;
    this.hiwDescriptionPass5 = hiwDescriptionPass5;
    this.hiwImgPass1 = hiwImgPass1;
    this.hiwImgPass2 = hiwImgPass2;
    this.hiwImgPass3 = hiwImgPass3;
    this.hiwImgPass4 = hiwImgPass4;
    this.hiwImgPass5 = hiwImgPass5;
    this.hiwTitlePass1 = hiwTitlePass1;
    this.hiwTitlePass2 = hiwTitlePass2;
    this.hiwTitlePass3 = hiwTitlePass3;
    this.hiwTitlePass4 = hiwTitlePass4;
    this.hiwTitlePass5 = hiwTitlePass5;
    this.marginEndGuideline = marginEndGuideline;
    this.marginStartGuideline = marginStartGuideline;
    this.newPassInfunnelHiwLayout = newPassInfunnelHiwLayout;
    this.passHiwTitle = passHiwTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the result has no layout parameters from a
   * container and the caller must add it somewhere.
   */
  @NonNull
  public static NewBusPassHowItWorksSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root rather than the
   * parent, and attaching, when asked for, happens afterwards through addView. When attachToParent
   * is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static NewBusPassHowItWorksSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout parameters suited to that container,
    // even though the view is not attached here.
    View root = inflater.inflate(R.layout.new_bus_pass_how_it_works_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order below, so when several views are absent the error names the
   * first, for example hiw_description_pass_1 before any image or title. rootView must be the
   * layout's ConstraintLayout root; any other type fails with a ClassCastException at the casts.
   */
  @NonNull
  public static NewBusPassHowItWorksSectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.hiw_description_pass_1;
      // The result type is inferred from the variable; a view with this id but of another class
      // gives a ClassCastException here rather than null.
      TextView hiwDescriptionPass1 = ViewBindings.findChildViewById(rootView, id);
      if (hiwDescriptionPass1 == null) {
        break missingId;
      }

      id = R.id.hiw_description_pass_2;
      TextView hiwDescriptionPass2 = ViewBindings.findChildViewById(rootView, id);
      if (hiwDescriptionPass2 == null) {
        break missingId;
      }

      id = R.id.hiw_description_pass_3;
      TextView hiwDescriptionPass3 = ViewBindings.findChildViewById(rootView, id);
      if (hiwDescriptionPass3 == null) {
        break missingId;
      }

      id = R.id.hiw_description_pass_4;
      TextView hiwDescriptionPass4 = ViewBindings.findChildViewById(rootView, id);
      if (hiwDescriptionPass4 == null) {
        break missingId;
      }

      id = R.id.hiw_description_pass_5;
      TextView hiwDescriptionPass5 = ViewBindings.findChildViewById(rootView, id);
      if (hiwDescriptionPass5 == null) {
        break missingId;
      }

      id = R.id.hiw_img_pass_1;
      ImageView hiwImgPass1 = ViewBindings.findChildViewById(rootView, id);
      if (hiwImgPass1 == null) {
        break missingId;
      }

      id = R.id.hiw_img_pass_2;
      ImageView hiwImgPass2 = ViewBindings.findChildViewById(rootView, id);
      if (hiwImgPass2 == null) {
        break missingId;
      }

      id = R.id.hiw_img_pass_3;
      ImageView hiwImgPass3 = ViewBindings.findChildViewById(rootView, id);
      if (hiwImgPass3 == null) {
        break missingId;
      }

      id = R.id.hiw_img_pass_4;
      ImageView hiwImgPass4 = ViewBindings.findChildViewById(rootView, id);
      if (hiwImgPass4 == null) {
        break missingId;
      }

      id = R.id.hiw_img_pass_5;
      ImageView hiwImgPass5 = ViewBindings.findChildViewById(rootView, id);
      if (hiwImgPass5 == null) {
        break missingId;
      }

      id = R.id.hiw_title_pass_1;
      TextView hiwTitlePass1 = ViewBindings.findChildViewById(rootView, id);
      if (hiwTitlePass1 == null) {
        break missingId;
      }

      id = R.id.hiw_title_pass_2;
      TextView hiwTitlePass2 = ViewBindings.findChildViewById(rootView, id);
      if (hiwTitlePass2 == null) {
        break missingId;
      }

      id = R.id.hiw_title_pass_3;
      TextView hiwTitlePass3 = ViewBindings.findChildViewById(rootView, id);
      if (hiwTitlePass3 == null) {
        break missingId;
      }

      id = R.id.hiw_title_pass_4;
      TextView hiwTitlePass4 = ViewBindings.findChildViewById(rootView, id);
      if (hiwTitlePass4 == null) {
        break missingId;
      }

      id = R.id.hiw_title_pass_5;
      TextView hiwTitlePass5 = ViewBindings.findChildViewById(rootView, id);
      if (hiwTitlePass5 == null) {
        break missingId;
      }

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

      // The root is used for this field directly instead of being searched for, so it needs no
      // lookup or null check.
      ConstraintLayout newPassInfunnelHiwLayout = (ConstraintLayout) rootView;

      id = R.id.pass_hiw_title;
      AppCompatEditText passHiwTitle = ViewBindings.findChildViewById(rootView, id);
      if (passHiwTitle == null) {
        break missingId;
      }

      return new NewBusPassHowItWorksSectionBinding((ConstraintLayout) rootView,
          hiwDescriptionPass1, hiwDescriptionPass2, hiwDescriptionPass3, hiwDescriptionPass4,
          hiwDescriptionPass5, hiwImgPass1, hiwImgPass2, hiwImgPass3, hiwImgPass4, hiwImgPass5,
          hiwTitlePass1, hiwTitlePass2, hiwTitlePass3, hiwTitlePass4, hiwTitlePass5,
          marginEndGuideline, marginStartGuideline, newPassInfunnelHiwLayout, passHiwTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed; the name comes
    // back in package:type/entry form, such as in.redbus.android:id/hiw_img_pass_3.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so callers never
    // receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
