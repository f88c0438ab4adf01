/*
 * Binds the item_add_on_card_content_v1 layout, a ConstraintLayout card with an SVG icon and three
 * text views, to typed fields. inflate builds the view tree and passes it to bind. bind finds four
 * children by id, reuses the root itself as layoutCard, and hands everything to the constructor.
 * The first missing child ends binding with a NullPointerException that names its id.
 * ItemAddOnVerticalCardBinding calls bind on an included view of this layout, so that view must
 * also meet these rules.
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

public final class ItemAddOnCardContentV1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGImageView ivIcon;

  @NonNull
  public final TextView labelViewDetail;

  /**
   * This is the same object as rootView; bind takes it from the root instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final TextView textCardSubTitle;

  @NonNull
  public final TextView textCardTitle;

  public ItemAddOnCardContentV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull SVGImageView ivIcon, @NonNull TextView labelViewDetail,
      @NonNull ConstraintLayout layoutCard, @NonNull TextView textCardSubTitle,
      @NonNull TextView textCardTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.labelViewDetail = labelViewDetail;
    this.layoutCard = layoutCard;
    this.textCardSubTitle = textCardSubTitle;
    this.textCardTitle = textCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddOnCardContentV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddOnCardContentV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.item_add_on_card_content_v1, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOnCardContentV1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // The result is assigned to an SVGImageView, so a view with this id of another class fails
      // with ClassCastException instead of the missing-view error.
      SVGImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.labelViewDetail;
      TextView labelViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelViewDetail == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the root is the card; a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutCard = (ConstraintLayout) rootView;

      id = R.id.textCardSubTitle;
      TextView textCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardSubTitle == null) {
        break missingId;
      }

      id = R.id.textCardTitle;
      TextView textCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCardTitle == null) {
        break missingId;
      }

      return new ItemAddOnCardContentV1Binding((ConstraintLayout) rootView, ivIcon, labelViewDetail,
          layoutCard, textCardSubTitle, textCardTitle);
    }
    // id holds whichever lookup failed; for example, it is R.id.textCardSubTitle when that is the
    // first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
