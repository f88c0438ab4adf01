/*
 * Binds layout_gft_button_container. inflate creates the view tree, bind looks up the button and
 * two text views by id, and the constructor stores them with the ConstraintLayout root that
 * getRoot returns. A missing child stops bind with a NullPointerException naming its id.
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

import in.redbus.android.R;

public final class LayoutGftButtonContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGFT;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final TextView textSubTitle;

  public LayoutGftButtonContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGFT,
      @NonNull TextView textOr, @NonNull TextView textSubTitle) {
    this.rootView = rootView;
    this.btnGFT = btnGFT;
    this.textOr = textOr;
    this.textSubTitle = textSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGftButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGftButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the root itself. The parent supplies layout params and
    // receives the root only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_gft_button_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGftButtonContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGFT;
      Button btnGFT = ViewBindings.findChildViewById(rootView, id);
      if (btnGFT == null) {
        break missingId;
      }

      id = R.id.textOr;
      TextView textOr = ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      // The lookup uses R.id.text_sub_title while the field is textSubTitle; the layout must carry
      // that exact id or bind throws.
      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      return new LayoutGftButtonContainerBinding((ConstraintLayout) rootView, btnGFT, textOr,
          textSubTitle);
    }
    // Only reached through a break; id names the first of btnGFT, textOr and text_sub_title that
    // was not found, in that lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
