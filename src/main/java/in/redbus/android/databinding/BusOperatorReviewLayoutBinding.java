/*
 * Wraps the views of the bus operator review layout in one object, with a typed, non-null field
 * for each view. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up every required child under that root, binds the included photo-rating section through
 * its own binding class, and then builds the instance through the constructor. A lookup that finds
 * nothing ends bind with a NullPointerException naming the missing ID. The fields are final and
 * set once, so a binding stays tied to the view tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.redbus.android.R;

/**
 * Holds no state beyond the view references captured in bind, so reading a field costs no lookup,
 * unlike calling findViewById on the root.
 */
public final class BusOperatorReviewLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it from the same object it uses for
   * busOperatorContainer.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView boDivider;

  @NonNull
  public final TextView boName;

  @NonNull
  public final TextView boReply;

  @NonNull
  public final RelativeLayout boReplyLayout;

  @NonNull
  public final LinearLayout bottomHolder;

  @NonNull
  public final Button btnSubmit;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so this field and
   * rootView refer to one object.
   */
  @NonNull
  public final RelativeLayout busOperatorContainer;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final ProgressBar progressReview;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final TextView ratingDialogTitle;

  @NonNull
  public final RelativeLayout reviewContainer;

  @NonNull
  public final LinearLayout reviewInstruction;

  @NonNull
  public final TextView reviewMainDojTxt;

  @NonNull
  public final TextView reviewMainInstrTxt;

  @NonNull
  public final TextView reviewMainSdTxt;

  @NonNull
  public final TextView reviewMainTravels;

  @NonNull
  public final TextView reviewSubInstrTxt;

  @NonNull
  public final RelativeLayout reviewTextHolder;

  @NonNull
  public final ScrollView reviewsScrollContainer;

  @NonNull
  public final TextInputLayout textContainer;

  @NonNull
  public final FrameLayout textReviewCard;

  @NonNull
  public final LinearLayout topBar;

  /**
   * A nested binding for the included photo-rating section, not a plain view; the section's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final ViewPhotoRatingBinding uploadImageView;

  @NonNull
  public final EditText userReview;

  /**
   * Stores the references as given, without checks; bind is the path that ensures each argument
   * was found, so a direct call skips the missing-view check.
   */
  public BusOperatorReviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView boDivider, @NonNull TextView boName, @NonNull TextView boReply,
      @NonNull RelativeLayout boReplyLayout, @NonNull LinearLayout bottomHolder,
      @NonNull Button btnSubmit, @NonNull RelativeLayout busOperatorContainer,
      @NonNull ImageView dialogClose, @NonNull TextView infoTxt, @NonNull ProgressBar progressReview,
      @NonNull LinearLayout questionContainer, @NonNull TextView ratingDialogTitle,
      @NonNull RelativeLayout reviewContainer, @NonNull LinearLayout reviewInstruction,
      @NonNull TextView reviewMainDojTxt, @NonNull TextView reviewMainInstrTxt,
      @NonNull TextView reviewMainSdTxt, @NonNull TextView reviewMainTravels,
      @NonNull TextView reviewSubInstrTxt, @NonNull RelativeLayout reviewTextHolder,
      @NonNull ScrollView reviewsScrollContainer, @NonNull TextInputLayout textContainer,
      @NonNull FrameLayout textReviewCard, @NonNull LinearLayout topBar,
      @NonNull ViewPhotoRatingBinding uploadImageView, @NonNull EditText userReview) {
    this.rootView = rootView;
    this.boDivider = boDivider;
    this.boName = boName;
    this.boReply = boReply;
    this.boReplyLayout = boReplyLayout;
    this.bottomHolder = bottomHolder;
    this.btnSubmit = btnSubmit;
    this.busOperatorContainer = busOperatorContainer;
    this.dialogClose = dialogClose;
    this.infoTxt = infoTxt;
    this.progressReview = progressReview;
    this.questionContainer = questionContainer;
    this.ratingDialogTitle = ratingDialogTitle;
    this.reviewContainer = reviewContainer;
    this.reviewInstruction = reviewInstruction;
    this.reviewMainDojTxt = reviewMainDojTxt;
    this.reviewMainInstrTxt = reviewMainInstrTxt;
    this.reviewMainSdTxt = reviewMainSdTxt;
    this.reviewMainTravels = reviewMainTravels;
    this.reviewSubInstrTxt = reviewSubInstrTxt;
    this.reviewTextHolder = reviewTextHolder;
    this.reviewsScrollContainer = reviewsScrollContainer;
    this.textContainer = textContainer;
    this.textReviewCard = textReviewCard;
    this.topBar = topBar;
    this.uploadImageView = uploadImageView;
    this.userReview = userReview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusOperatorReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusOperatorReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies LayoutParams.
    // Attaching happens separately below, which keeps the inflated root, not the parent, as the
    // view passed to bind.
    View root = inflater.inflate(R.layout.bus_operator_review_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation, so it also works on a root of this layout that was inflated elsewhere.
   */
  @NonNull
  public static BusOperatorReviewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed, which
    // the code after the block turns into a name.
    missingId: {
      id = R.id.bo_divider;
      // findChildViewById searches the views below rootView, so a view nested at any depth is
      // found, but the root itself is never matched.
      ImageView boDivider = ViewBindings.findChildViewById(rootView, id);
      if (boDivider == null) {
        break missingId;
      }

      id = R.id.bo_name;
      TextView boName = ViewBindings.findChildViewById(rootView, id);
      if (boName == null) {
        break missingId;
      }

      id = R.id.bo_reply;
      TextView boReply = ViewBindings.findChildViewById(rootView, id);
      if (boReply == null) {
        break missingId;
      }

      id = R.id.bo_reply_layout;
      RelativeLayout boReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (boReplyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_holder;
      LinearLayout bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Cast without a lookup or null check: a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view exception.
      RelativeLayout busOperatorContainer = (RelativeLayout) rootView;

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      id = R.id.progressReview;
      ProgressBar progressReview = ViewBindings.findChildViewById(rootView, id);
      if (progressReview == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.rating_dialog_title;
      TextView ratingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogTitle == null) {
        break missingId;
      }

      id = R.id.reviewContainer;
      RelativeLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.reviewInstruction;
      LinearLayout reviewInstruction = ViewBindings.findChildViewById(rootView, id);
      if (reviewInstruction == null) {
        break missingId;
      }

      id = R.id.review_main_doj_txt;
      TextView reviewMainDojTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewMainDojTxt == null) {
        break missingId;
      }

      id = R.id.review_main_instr_txt;
      TextView reviewMainInstrTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewMainInstrTxt == null) {
        break missingId;
      }

      id = R.id.review_main_sd_txt;
      TextView reviewMainSdTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewMainSdTxt == null) {
        break missingId;
      }

      id = R.id.review_main_travels;
      TextView reviewMainTravels = ViewBindings.findChildViewById(rootView, id);
      if (reviewMainTravels == null) {
        break missingId;
      }

      id = R.id.review_sub_instr_txt;
      TextView reviewSubInstrTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewSubInstrTxt == null) {
        break missingId;
      }

      id = R.id.reviewTextHolder;
      RelativeLayout reviewTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextHolder == null) {
        break missingId;
      }

      id = R.id.reviews_scroll_container;
      ScrollView reviewsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsScrollContainer == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextInputLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textReviewCard;
      FrameLayout textReviewCard = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCard == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.upload_image_view;
      // Looked up as a plain View and then passed to ViewPhotoRatingBinding.bind, which does the
      // typed work for the included section; any exception that call throws passes straight out of
      // this bind.
      View uploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageView == null) {
        break missingId;
      }
      ViewPhotoRatingBinding binduploadImageView = ViewPhotoRatingBinding.bind(uploadImageView);

      // The last lookup; control reaches the constructor call below only if every earlier lookup
      // found a view.
      id = R.id.userReview;
      EditText userReview = ViewBindings.findChildViewById(rootView, id);
      if (userReview == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as busOperatorContainer, in the
      // constructor's parameter order; swapping two arguments of the same type would still compile
      // but would swap the views.
      return new BusOperatorReviewLayoutBinding((RelativeLayout) rootView, boDivider, boName,
          boReply, boReplyLayout, bottomHolder, btnSubmit, busOperatorContainer, dialogClose,
          infoTxt, progressReview, questionContainer, ratingDialogTitle, reviewContainer,
          reviewInstruction, reviewMainDojTxt, reviewMainInstrTxt, reviewMainSdTxt,
          reviewMainTravels, reviewSubInstrTxt, reviewTextHolder, reviewsScrollContainer,
          textContainer, textReviewCard, topBar, binduploadImageView, userReview);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so an absent top_bar,
    // for example, is reported by its resource name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means bind returns nothing; the type is NullPointerException even though
    // no null value is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
