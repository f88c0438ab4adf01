/*
 * Wraps the inflated view_photo_rating layout in an object that holds typed references to its root
 * FrameLayout and seven child views, so callers use fields instead of repeated lookups. Both
 * inflate overloads end in bind, and bind is also the entry point when the view tree already
 * exists. bind resolves each child by id and then either builds the binding or throws, naming the
 * first id it could not find. Every field is final and set once by the constructor, so a binding
 * always reflects the tree it was bound to.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ViewPhotoRatingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout cameraGalleryActionHolder;

  @NonNull
  public final TextView galleryAction;

  @NonNull
  public final FrameLayout galleryCard;

  @NonNull
  public final FrameLayout galleryHolderCard;

  @NonNull
  public final RelativeLayout reviewRoot;

  @NonNull
  public final TextView reviewsImagesDisclaimer;

  @NonNull
  public final RecyclerView uploadedThumbnailScroller;

  public ViewPhotoRatingBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout cameraGalleryActionHolder, @NonNull TextView galleryAction,
      @NonNull FrameLayout galleryCard, @NonNull FrameLayout galleryHolderCard,
      @NonNull RelativeLayout reviewRoot, @NonNull TextView reviewsImagesDisclaimer,
      @NonNull RecyclerView uploadedThumbnailScroller) {
    this.root = root;
    this.cameraGalleryActionHolder = cameraGalleryActionHolder;
    this.galleryAction = galleryAction;
    this.galleryCard = galleryCard;
    this.galleryHolderCard = galleryHolderCard;
    this.reviewRoot = reviewRoot;
    this.reviewsImagesDisclaimer = reviewsImagesDisclaimer;
    this.uploadedThumbnailScroller = uploadedThumbnailScroller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPhotoRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_ attributes and attaches
    // nothing; the caller must add the view and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without adding the view. Attaching happens separately below, so the view
    // handed to bind is always the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_photo_rating, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoRatingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first absent child, leaving id set to that
    // child's id for the code after the block. For example, if gallery_card is absent, the two
    // earlier lookups succeed and the exception names gallery_card.
    missingId: {
      id = R.id.camera_gallery_action_holder;
      LinearLayout cameraGalleryActionHolder = ViewBindings.findChildViewById(rootView, id);
      if (cameraGalleryActionHolder == null) {
        break missingId;
      }

      id = R.id.gallery_action;
      TextView galleryAction = ViewBindings.findChildViewById(rootView, id);
      if (galleryAction == null) {
        break missingId;
      }

      id = R.id.gallery_card;
      FrameLayout galleryCard = ViewBindings.findChildViewById(rootView, id);
      if (galleryCard == null) {
        break missingId;
      }

      id = R.id.gallery_holder_card;
      FrameLayout galleryHolderCard = ViewBindings.findChildViewById(rootView, id);
      if (galleryHolderCard == null) {
        break missingId;
      }

      id = R.id.review_root;
      RelativeLayout reviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (reviewRoot == null) {
        break missingId;
      }

      id = R.id.reviews_images_disclaimer;
      TextView reviewsImagesDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsImagesDisclaimer == null) {
        break missingId;
      }

      id = R.id.uploaded_thumbnail_scroller;
      RecyclerView uploadedThumbnailScroller = ViewBindings.findChildViewById(rootView, id);
      if (uploadedThumbnailScroller == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a FrameLayout
      // fails here with ClassCastException instead of the missing-view exception.
      return new ViewPhotoRatingBinding((FrameLayout) rootView, cameraGalleryActionHolder,
          galleryAction, galleryCard, galleryHolderCard, reviewRoot, reviewsImagesDisclaimer,
          uploadedThumbnailScroller);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
