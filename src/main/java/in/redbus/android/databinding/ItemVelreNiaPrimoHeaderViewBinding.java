/*
 * Wraps the Primo header layout, whose root is a ConstraintLayout, in an object holding an image,
 * a start label, an end label, a LinearLayout and a separator view. The inflate methods create the
 * view, add it to parent only when asked, and pass it to bind. bind looks the five IDs up in order
 * and throws on the first one missing, so a returned binding has every field set.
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

public final class ItemVelreNiaPrimoHeaderViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePrimo;

  @NonNull
  public final TextView labelPrimoEnd;

  @NonNull
  public final TextView labelPrimoStart;

  @NonNull
  public final LinearLayout linearPrimo;

  @NonNull
  public final View viewSeparator;

  /**
   * Assigns the views as given. Presence is verified only in bind.
   */
  public ItemVelreNiaPrimoHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePrimo, @NonNull TextView labelPrimoEnd,
      @NonNull TextView labelPrimoStart, @NonNull LinearLayout linearPrimo,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imagePrimo = imagePrimo;
    this.labelPrimoEnd = labelPrimoEnd;
    this.labelPrimoStart = labelPrimoStart;
    this.linearPrimo = linearPrimo;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPrimoHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPrimoHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, but the inflater never attaches here. A true
    // attachToParent with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.item_bus_buddy_primo_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attaching, so on a failed lookup the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPrimoHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null. Code after this block therefore
    // always sees the ID that was missing.
    missingId: {
      id = R.id.image_primo;
      ImageView imagePrimo = ViewBindings.findChildViewById(rootView, id);
      if (imagePrimo == null) {
        break missingId;
      }

      id = R.id.label_primo_end;
      TextView labelPrimoEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelPrimoEnd == null) {
        break missingId;
      }

      id = R.id.label_primo_start;
      TextView labelPrimoStart = ViewBindings.findChildViewById(rootView, id);
      if (labelPrimoStart == null) {
        break missingId;
      }

      id = R.id.linear_primo;
      LinearLayout linearPrimo = ViewBindings.findChildViewById(rootView, id);
      if (linearPrimo == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five lookups pass.
      return new ItemVelreNiaPrimoHeaderViewBinding((ConstraintLayout) rootView, imagePrimo,
          labelPrimoEnd, labelPrimoStart, linearPrimo, viewSeparator);
    }
    // For example, if image_primo and label_primo_end exist but label_primo_start does not, id
    // holds R.id.label_primo_start here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
