/*
 * Binds the thank_you_bus_pass_intro_card layout, whose root is a CardView containing images,
 * texts, a guideline and two ConstraintLayout containers. The inflate overloads create the root
 * view and hand it to bind. bind fetches eight children by id, reuses the root as passDetails and
 * builds the binding; the first child not found aborts binding with an exception naming its id.
 * After that, callers read and change the views through the public fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ThankYouBusPassIntroCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView exploreTv;

  /**
   * A guideline only positions other views through constraints, but bind still requires it to be
   * present like any other child.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatImageView imageBusPassIntro;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout passDetailContainer;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final CardView passDetails;

  @NonNull
  public final TextView passMsg;

  public ThankYouBusPassIntroCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull TextView exploreTv,
      @NonNull Guideline guidelineCenter, @NonNull TextView header,
      @NonNull AppCompatImageView imageBusPassIntro, @NonNull ConstraintLayout infoContainer,
      @NonNull TextView nameTv, @NonNull ConstraintLayout passDetailContainer,
      @NonNull CardView passDetails, @NonNull TextView passMsg) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.exploreTv = exploreTv;
    this.guidelineCenter = guidelineCenter;
    this.header = header;
    this.imageBusPassIntro = imageBusPassIntro;
    this.infoContainer = infoContainer;
    this.nameTv = nameTv;
    this.passDetailContainer = passDetailContainer;
    this.passDetails = passDetails;
    this.passMsg = passMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouBusPassIntroCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouBusPassIntroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment is done by addView, so
    // bind always receives the inflated card rather than the parent.
    View root = inflater.inflate(R.layout.thank_you_bus_pass_intro_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouBusPassIntroCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a missing view leaves id holding its own id. For example, if
    // header is absent after arrow_icon, explore_tv and guideline_center were found, the exception
    // names header.
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.explore_tv;
      TextView exploreTv = ViewBindings.findChildViewById(rootView, id);
      if (exploreTv == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_bus_pass_intro;
      AppCompatImageView imageBusPassIntro = ViewBindings.findChildViewById(rootView, id);
      if (imageBusPassIntro == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pass_detail_container;
      ConstraintLayout passDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (passDetailContainer == null) {
        break missingId;
      }

      // pass_details is the card at the root, so it is taken by casting rootView; no lookup or
      // missing-id check applies to it.
      CardView passDetails = (CardView) rootView;

      id = R.id.pass_msg;
      TextView passMsg = ViewBindings.findChildViewById(rootView, id);
      if (passMsg == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share the
      // type TextView or ConstraintLayout, so a swapped pair would still compile.
      return new ThankYouBusPassIntroCardBinding((CardView) rootView, arrowIcon, exploreTv,
          guidelineCenter, header, imageBusPassIntro, infoContainer, nameTv, passDetailContainer,
          passDetails, passMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
