/*
 * Binds the wallet activation error layout, which holds a title, four message labels and three
 * buttons. inflate loads the layout and hands the root to bind, which looks up all eight children
 * by id, then casts the root and passes everything to the constructor. bind returns a binding with
 * every field set, or throws a NullPointerException naming the first child it cannot find.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor stores its arguments without checks; only bind ensures they are present and of
 * the declared types.
 */
public final class LayoutWalletActivationErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final TextView labelMessageFirst;

  @NonNull
  public final TextView labelMessageFourth;

  @NonNull
  public final TextView labelMessageSecond;

  @NonNull
  public final TextView labelMessageThird;

  @NonNull
  public final TextView labelTitle;

  public LayoutWalletActivationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatImageButton buttonClose,
      @NonNull AppCompatButton buttonConfirm, @NonNull TextView labelMessageFirst,
      @NonNull TextView labelMessageFourth, @NonNull TextView labelMessageSecond,
      @NonNull TextView labelMessageThird, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.buttonConfirm = buttonConfirm;
    this.labelMessageFirst = labelMessageFirst;
    this.labelMessageFourth = labelMessageFourth;
    this.labelMessageSecond = labelMessageSecond;
    this.labelMessageThird = labelMessageThird;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static LayoutWalletActivationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only shapes the root's layout params.
   */
  @NonNull
  public static LayoutWalletActivationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(-2096889829, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is cancel, close and confirm, then the labels First, Fourth, Second and
   * Third, then the title. So if both labelMessageSecond and labelMessageFourth are missing, the
   * exception names labelMessageFourth, since it is checked first.
   */
  @NonNull
  public static LayoutWalletActivationErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Unlike the bottom sheet bindings, the root is not cast before the lookups. A root that is
      // not a ViewGroup makes the first lookup return null and reports buttonCancel as missing.
      id = -2096955364;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = -2096955363;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = -2096955362;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = -2096955276;
      TextView labelMessageFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelMessageFirst == null) {
        break missingId;
      }

      id = -2096955275;
      TextView labelMessageFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelMessageFourth == null) {
        break missingId;
      }

      id = -2096955274;
      TextView labelMessageSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelMessageSecond == null) {
        break missingId;
      }

      id = -2096955273;
      TextView labelMessageThird = ViewBindings.findChildViewById(rootView, id);
      if (labelMessageThird == null) {
        break missingId;
      }

      id = -2096955272;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes all eight
      // lookups and then fails with a ClassCastException.
      return new LayoutWalletActivationErrorBinding((ConstraintLayout) rootView, buttonCancel,
          buttonClose, buttonConfirm, labelMessageFirst, labelMessageFourth, labelMessageSecond,
          labelMessageThird, labelTitle);
    }
    // This line is reached only by a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
