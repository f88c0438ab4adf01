/*
 * Wraps the srp_overlay_bottom_sheet layout: a NestedScrollView root and fourteen child views,
 * held in final fields so callers can reach them without repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by id, then either returns
 * a complete instance or throws. A returned binding therefore never holds a null child, and its
 * fields never change after construction.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SrpOverlayBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the top element of the layout, and the cast in bind requires
   * that element to be a NestedScrollView.
   */
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatButton btnFilter;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RecyclerView rvContentDetail;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvContentSubTitle;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvHeaderSubTitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvOptText;

  public SrpOverlayBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull View bottomDivider,
      @NonNull AppCompatButton btnFilter, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout headerContainer, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivLogo, @NonNull RecyclerView rvContentDetail,
      @NonNull View topDivider, @NonNull TextView tvContentSubTitle,
      @NonNull TextView tvContentTitle, @NonNull TextView tvHeaderSubTitle,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvOptText) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomDivider = bottomDivider;
    this.btnFilter = btnFilter;
    this.contentContainer = contentContainer;
    this.headerContainer = headerContainer;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rvContentDetail = rvContentDetail;
    this.topDivider = topDivider;
    this.tvContentSubTitle = tvContentSubTitle;
    this.tvContentTitle = tvContentTitle;
    this.tvHeaderSubTitle = tvHeaderSubTitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvOptText = tvOptText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpOverlayBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is built without layout params from any
    // container and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpOverlayBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the layout's own root rather than the
    // parent. A given parent only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.srp_overlay_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpOverlayBottomSheetBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // view that was not found. The error message below reads it from there.
    int id;
    // Lookups run in a fixed order. The first missing view breaks out of the block, which skips
    // the constructor, and no later lookups are tried.
    missingId: {
      id = R.id.bottomContainer;
      // findChildViewById returns null when nothing inside rootView carries this id. The generic
      // result is cast on assignment, so a view with this id but a different class throws
      // ClassCastException instead of returning null.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      AppCompatButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rvContentDetail;
      RecyclerView rvContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvContentDetail == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvContentSubTitle;
      TextView tvContentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSubTitle == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubTitle;
      TextView tvHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvOptText;
      TextView tvOptText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if bind was given a root that is not a NestedScrollView.
      return new SrpOverlayBottomSheetBinding((NestedScrollView) rootView, bottomContainer,
          bottomDivider, btnFilter, contentContainer, headerContainer, ivClose, ivLogo,
          rvContentDetail, topDivider, tvContentSubTitle, tvContentTitle, tvHeaderSubTitle,
          tvHeaderTitle, tvOptText);
    }
    // Example: if bottomContainer and bottomDivider are found but btnFilter is not, id still
    // equals R.id.btnFilter. getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
