/*
 * Binds the open_tkt_intro_bus_details_item_view layout: an SVG image with a title and a subtitle.
 * The inflate methods inflate the layout and call bind. bind resolves each child by id and reports
 * the first missing one by resource name. operatorDetailsView and rootView refer to the same root
 * ConstraintLayout.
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

public final class OpenTktIntroBusDetailsItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGImageView imgBoardBus;

  /**
   * Not a child lookup. bind assigns the root view itself here, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout operatorDetailsView;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  public OpenTktIntroBusDetailsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGImageView imgBoardBus, @NonNull ConstraintLayout operatorDetailsView,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgBoardBus = imgBoardBus;
    this.operatorDetailsView = operatorDetailsView;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktIntroBusDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktIntroBusDetailsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the view is added
    // separately and parent must be non-null.
    View root = inflater.inflate(R.layout.open_tkt_intro_bus_details_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktIntroBusDetailsItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.img_board_bus;
      // The SVG view is looked up before the root cast. If it is absent, the missing-view
      // exception is thrown even when the root is not a ConstraintLayout.
      SVGImageView imgBoardBus = (SVGImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBoardBus == null) {
        break missingId;
      }

      // This cast runs after img_board_bus is found but before the text views are checked. A wrong
      // root type therefore surfaces as ClassCastException at this step.
      ConstraintLayout operatorDetailsView = (ConstraintLayout) rootView;

      id = R.id.text_sub_title;
      TextView textSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new OpenTktIntroBusDetailsItemViewBinding((ConstraintLayout) rootView, imgBoardBus,
          operatorDetailsView, textSubTitle, textTitle);
    }
    // id holds whichever lookup failed. If text_title alone is absent, it names text_title,
    // because both earlier steps succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
