/*
 * Binds the activity_mmr_crop layout to typed fields for its two toolbars, action buttons, radio
 * buttons, scroll container, comment field, crop view and thumbnail list. An inflate overload
 * inflates the layout, optionally adds it to a parent and passes the tree to bind; bind can also
 * be called directly on an inflated tree. bind resolves fifteen child views in a fixed order and
 * throws with the resource name of the first one it cannot find. Otherwise it passes them all to
 * the constructor, together with the root cast to LinearLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.mmreviews.cropper.CropImageView;

@SuppressWarnings("all")
public final class ActivityMmrCropBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; no other field holds it, and bind
   * requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton actionComment;

  @NonNull
  public final ImageButton actionCrop;

  @NonNull
  public final ImageButton actionTag;

  @NonNull
  public final RadioButton boardingPoint;

  @NonNull
  public final RadioButton busInteriors;

  @NonNull
  public final ScrollView containerTag;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final CropImageView placeholderCrop;

  @NonNull
  public final RecyclerView thumbnailRecyclerView;

  @NonNull
  public final RelativeLayout toolbarCrop;

  @NonNull
  public final RelativeLayout toolbarNormal;

  @NonNull
  public final TextView txtNext;

  /**
   * Declared as ImageButton, so bind casts the view found under txt_toolbar_crop_cancel to that
   * type, and the layout must keep it an ImageButton or a ClassCastException follows.
   */
  @NonNull
  public final ImageButton txtToolbarCropCancel;

  @NonNull
  public final TextView txtToolbarCropDone;

  /**
   * Assigns the sixteen views as given, with no checks; only bind makes sure they come from one
   * tree and are non-null.
   */
  public ActivityMmrCropBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionComment, @NonNull ImageButton actionCrop,
      @NonNull ImageButton actionTag, @NonNull RadioButton boardingPoint,
      @NonNull RadioButton busInteriors, @NonNull ScrollView containerTag,
      @NonNull EditText editComment, @NonNull ImageButton imgBack,
      @NonNull CropImageView placeholderCrop, @NonNull RecyclerView thumbnailRecyclerView,
      @NonNull RelativeLayout toolbarCrop, @NonNull RelativeLayout toolbarNormal,
      @NonNull TextView txtNext, @NonNull ImageButton txtToolbarCropCancel,
      @NonNull TextView txtToolbarCropDone) {
    this.rootView = rootView;
    this.actionComment = actionComment;
    this.actionCrop = actionCrop;
    this.actionTag = actionTag;
    this.boardingPoint = boardingPoint;
    this.busInteriors = busInteriors;
    this.containerTag = containerTag;
    this.editComment = editComment;
    this.imgBack = imgBack;
    this.placeholderCrop = placeholderCrop;
    this.thumbnailRecyclerView = thumbnailRecyclerView;
    this.toolbarCrop = toolbarCrop;
    this.toolbarNormal = toolbarNormal;
    this.txtNext = txtNext;
    this.txtToolbarCropCancel = txtToolbarCropCancel;
    this.txtToolbarCropDone = txtToolbarCropDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMmrCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and gets no layout params from a container
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMmrCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never attaches here, so the addView below is the
    // single attach step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mmr_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMmrCropBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that when one fails it still names the view that broke out of
    // the block.
    int id;
    missingId: {
      id = R.id.action_comment;
      ImageButton actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_crop;
      ImageButton actionCrop = ViewBindings.findChildViewById(rootView, id);
      if (actionCrop == null) {
        break missingId;
      }

      id = R.id.action_tag;
      ImageButton actionTag = ViewBindings.findChildViewById(rootView, id);
      if (actionTag == null) {
        break missingId;
      }

      id = R.id.boarding_point;
      RadioButton boardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (boardingPoint == null) {
        break missingId;
      }

      id = R.id.bus_interiors;
      RadioButton busInteriors = ViewBindings.findChildViewById(rootView, id);
      if (busInteriors == null) {
        break missingId;
      }

      id = R.id.container_tag;
      ScrollView containerTag = ViewBindings.findChildViewById(rootView, id);
      if (containerTag == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.placeholder_crop;
      // Like every lookup here, this matches only descendants of rootView, not rootView itself. A
      // view of another class under this ID fails the cast instead of returning null.
      CropImageView placeholderCrop = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCrop == null) {
        break missingId;
      }

      id = R.id.thumbnail_recycler_view;
      RecyclerView thumbnailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_crop;
      RelativeLayout toolbarCrop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCrop == null) {
        break missingId;
      }

      id = R.id.toolbar_normal;
      RelativeLayout toolbarNormal = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNormal == null) {
        break missingId;
      }

      id = R.id.txt_next;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_crop_cancel;
      ImageButton txtToolbarCropCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarCropCancel == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_crop_done;
      TextView txtToolbarCropDone = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarCropDone == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The root cast to LinearLayout comes last, so a root of the
      // wrong type shows up only after every child has been found.
      return new ActivityMmrCropBinding((LinearLayout) rootView, actionComment, actionCrop,
          actionTag, boardingPoint, busInteriors, containerTag, editComment, imgBack,
          placeholderCrop, thumbnailRecyclerView, toolbarCrop, toolbarNormal, txtNext,
          txtToolbarCropCancel, txtToolbarCropDone);
    }
    // Converts the failing ID to its resource name: for example, a missing txt_next gives a
    // message ending in :id/txt_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
