/*
 * Binds the item_bus_buddy_insurance layout, a CardView root with a logo image, a title text and a
 * subtitle text, into final fields. inflate builds the tree and passes it to bind. bind finds the
 * three children by id and fails on the first one it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * ViewBinding for R.layout.item_bus_buddy_insurance
 */
public final class ItemVelreNiaInsuranceBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageInsuranceLogo;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView textSubTitle;

  public ItemVelreNiaInsuranceBinding(@NonNull CardView rootView,
      @NonNull ImageView imageInsuranceLogo, @NonNull TextView labelTitle,
      @NonNull TextView textSubTitle) {
    this.rootView = rootView;
    this.imageInsuranceLogo = imageInsuranceLogo;
    this.labelTitle = labelTitle;
    this.textSubTitle = textSubTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens below and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaInsuranceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.image_insurance_logo;
      // Lookups run in the order logo, title, subtitle, which is also the order in which a missing
      // view is reported.
      ImageView imageInsuranceLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageInsuranceLogo == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.text_subTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      // The root is cast only after the three lookups, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      return new ItemVelreNiaInsuranceBinding((CardView) rootView, imageInsuranceLogo, labelTitle,
          textSubTitle);
    }
    // For example, if only text_subTitle is absent, id still equals R.id.text_subTitle and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
