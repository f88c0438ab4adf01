/*
 * Binds a promo description item: a ConstraintLayout root with an SVGImageView from the AndroidSVG
 * library and title and description texts. bind looks up image, description and title in that
 * order and throws a NullPointerException naming the first one it cannot find; both inflate
 * overloads go through bind.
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

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class ItemV4SrpDescViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The generic result of findChildViewById is cast on assignment, so the view with id image_promo
   * must be an SVGImageView or bind throws ClassCastException.
   */
  @NonNull
  public final SVGImageView imagePromo;

  @NonNull
  public final TextView textPromoDesc;

  @NonNull
  public final TextView textPromoTitle;

  public ItemV4SrpDescViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGImageView imagePromo, @NonNull TextView textPromoDesc,
      @NonNull TextView textPromoTitle) {
    this.rootView = rootView;
    this.imagePromo = imagePromo;
    this.textPromoDesc = textPromoDesc;
    this.textPromoTitle = textPromoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemV4SrpDescViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemV4SrpDescViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only on request, so bind always gets the inflated
    // root.
    View root = inflater.inflate(R.layout.item_v4_srp_desc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemV4SrpDescViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the exact view that was missing, e.g.
    // R.id.text_promo_desc if only the description is absent.
    missingId: {
      id = R.id.image_promo;
      SVGImageView imagePromo = ViewBindings.findChildViewById(rootView, id);
      if (imagePromo == null) {
        break missingId;
      }

      id = R.id.text_promo_desc;
      TextView textPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPromoDesc == null) {
        break missingId;
      }

      id = R.id.text_promo_title;
      TextView textPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromoTitle == null) {
        break missingId;
      }

      // The root cast runs only once all children are found, so a missing id is reported before
      // any root type mismatch.
      return new ItemV4SrpDescViewBinding((ConstraintLayout) rootView, imagePromo, textPromoDesc,
          textPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
