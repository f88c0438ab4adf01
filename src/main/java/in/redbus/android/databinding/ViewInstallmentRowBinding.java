/*
 * Binds the view_installment_row layout: a ConstraintLayout root with three text cells and two
 * divider views, all exposed as final fields. bind resolves the five children by id in a fixed
 * order and builds the holder only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing id. The inflate overloads produce the root and always pass it to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ViewInstallmentRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final View vDividerOne;

  @NonNull
  public final View vDividerTwo;

  /**
   * Parameters follow the field order, so textThree comes before textTwo. Callers passing
   * arguments by position must keep that order.
   */
  public ViewInstallmentRowBinding(ConstraintLayout rootView, TextView textOne,
      TextView textThree, TextView textTwo, View vDividerOne,
      View vDividerTwo) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.vDividerOne = vDividerOne;
    this.vDividerTwo = vDividerTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstallmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstallmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_installment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstallmentRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be named in the error.
    int id;
    // Each null result breaks to the throw below with id left at the failed lookup. For example,
    // if textTwo and vDividerOne are both missing, textOne and textThree pass, the break fires at
    // textTwo, and only textTwo is named.
    missingId: {
      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.vDividerOne;
      View vDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (vDividerOne == null) {
        break missingId;
      }

      id = R.id.vDividerTwo;
      View vDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTwo == null) {
        break missingId;
      }

      return new ViewInstallmentRowBinding((ConstraintLayout) rootView, textOne, textThree,
          textTwo, vDividerOne, vDividerTwo);
    }
    // getResourceName turns the numeric id into a package:id/name string, so the message reads
    // like Missing required view with ID: <package>:id/textTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
