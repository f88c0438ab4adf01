/*
 * Binds the six child views of the piv3_dialog_disable layout (two images, two guidelines and two
 * text views) to final fields, so callers can fill them without their own ID lookups. Both inflate
 * overloads end in bind, which resolves each ID in declaration order and either returns a complete
 * binding or throws, naming the first ID it could not find.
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

public final class Piv3DialogDisableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  public Piv3DialogDisableBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull ImageView ivClose, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView txtDesc,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.ivClose = ivClose;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogDisableBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piv3_dialog_disable, parent, false);
    // Attaching happens here rather than in the inflater, so a true flag with a null parent throws
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogDisableBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView. When several views are missing, this
      // order decides which ID the error reports: imgLogo is checked first and txtName last.
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // This line is reached only after all six checks pass, so every argument is non-null; a root
      // that is not a ConstraintLayout fails at this cast.
      return new Piv3DialogDisableBinding((ConstraintLayout) rootView, imgLogo, ivClose,
          leftMarginGuideline, rightMarginGuideline, txtDesc, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
