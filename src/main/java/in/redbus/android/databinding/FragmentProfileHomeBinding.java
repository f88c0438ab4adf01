/*
 * Wraps the inflated fragment_profile_home layout in an object whose final fields hold typed
 * references to 53 child views plus the root LinearLayout. Callers either use one of the two
 * inflate overloads, which both end in bind, or call bind directly on a view tree they already
 * have. bind resolves every child by resource id in one fixed sequence and passes them all to the
 * constructor at once, so a binding either exists with every field filled or is never created. The
 * first id that cannot be found stops the lookup and raises a NullPointerException naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvevo.AdImageView;

import in.redbus.android.R;

/**
 * All fields are final and assigned only in the constructor, so a binding keeps pointing at the
 * views it was created with; a freshly inflated tree needs a new binding.
 */
public final class FragmentProfileHomeBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The child fields, the constructor parameters, the lookups in bind and the final constructor
   * call all use one and the same order.
   */
  @NonNull
  public final TextView aboutTV;

  @NonNull
  public final AdImageView adView;

  @NonNull
  public final TextView ageTV;

  @NonNull
  public final LinearLayout bookingPreference;

  @NonNull
  public final TextView bookingProfile;

  @NonNull
  public final LinearLayout bookingProfilePreference;

  @NonNull
  public final ImageView bookingProfileRightArrow;

  @NonNull
  public final TextView bussPassTv;

  @NonNull
  public final TextView callSupportTV;

  @NonNull
  public final TextView cardsTV;

  @NonNull
  public final TextView coPassengersTV;

  @NonNull
  public final ConstraintLayout constrainLayoutRedTV;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dynamicTv;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final TextView emailFeedback;

  @NonNull
  public final TextView emailSupportTV;

  @NonNull
  public final TextView emailTV;

  @NonNull
  public final TextView feedBackTV;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView linearGarvevoContainer;

  /**
   * Both loggedInDetails and loggedOutDetails are required, so the layout must contain both
   * containers at the same time; this class changes no visibility and leaves that to the code
   * using the binding.
   */
  @NonNull
  public final RelativeLayout loggedInDetails;

  @NonNull
  public final RelativeLayout loggedOutDetails;

  @NonNull
  public final Button login;

  @NonNull
  public final CardView loginSignUp;

  @NonNull
  public final TextView logoutTV;

  @NonNull
  public final CardView logoutView;

  @NonNull
  public final TextView loyaltyPass;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView notificationPermission;

  @NonNull
  public final TextView offersTV;

  /**
   * The cast follows the field type, not the name: login and signUpButton must be Buttons, while
   * organisationLoginButton only has to be a TextView.
   */
  @NonNull
  public final TextView organisationLoginButton;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final LinearLayout profileDetails;

  @NonNull
  public final TextView redTV;

  @NonNull
  public final ImageView redTvBeta;

  @NonNull
  public final TextView redTvEndArrow;

  @NonNull
  public final ImageView redTvImg;

  @NonNull
  public final TextView referTV;

  @NonNull
  public final TextView settingsTV;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textMyRewards;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView travellerType;

  @NonNull
  public final TextView tripsTV;

  @NonNull
  public final TextView verifyPhone;

  @NonNull
  public final TextView walletAmount;

  @NonNull
  public final LinearLayout walletContainer;

  @NonNull
  public final ImageView walletRightArrow;

  @NonNull
  public final TextView walletTV;

  @NonNull
  public final TextView wheelpoint;

  public FragmentProfileHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutTV,
      @NonNull AdImageView adView, @NonNull TextView ageTV,
      @NonNull LinearLayout bookingPreference, @NonNull TextView bookingProfile,
      @NonNull LinearLayout bookingProfilePreference, @NonNull ImageView bookingProfileRightArrow,
      @NonNull TextView bussPassTv, @NonNull TextView callSupportTV, @NonNull TextView cardsTV,
      @NonNull TextView coPassengersTV, @NonNull ConstraintLayout constrainLayoutRedTV,
      @NonNull TextView description, @NonNull TextView dynamicTv, @NonNull TextView editProfile,
      @NonNull TextView emailFeedback, @NonNull TextView emailSupportTV, @NonNull TextView emailTV,
      @NonNull TextView feedBackTV, @NonNull Toolbar homeToolbar, @NonNull ImageView imageView,
      @NonNull CardView linearGarvevoContainer, @NonNull RelativeLayout loggedInDetails,
      @NonNull RelativeLayout loggedOutDetails, @NonNull Button login,
      @NonNull CardView loginSignUp, @NonNull TextView logoutTV, @NonNull CardView logoutView,
      @NonNull TextView loyaltyPass, @NonNull TextView nameTV,
      @NonNull TextView notificationPermission, @NonNull TextView offersTV,
      @NonNull TextView organisationLoginButton, @NonNull TextView phoneTV,
      @NonNull LinearLayout profileDetails, @NonNull TextView redTV, @NonNull ImageView redTvBeta,
      @NonNull TextView redTvEndArrow, @NonNull ImageView redTvImg, @NonNull TextView referTV,
      @NonNull TextView settingsTV, @NonNull Button signUpButton, @NonNull TextView subtitle,
      @NonNull TextView textMyRewards, @NonNull TextView title, @NonNull TextView travellerType,
      @NonNull TextView tripsTV, @NonNull TextView verifyPhone, @NonNull TextView walletAmount,
      @NonNull LinearLayout walletContainer, @NonNull ImageView walletRightArrow,
      @NonNull TextView walletTV, @NonNull TextView wheelpoint) {
    this.rootView = rootView;
    this.aboutTV = aboutTV;
    this.adView = adView;
    this.ageTV = ageTV;
    this.bookingPreference = bookingPreference;
    this.bookingProfile = bookingProfile;
    this.bookingProfilePreference = bookingProfilePreference;
    this.bookingProfileRightArrow = bookingProfileRightArrow;
    this.bussPassTv = bussPassTv;
    this.callSupportTV = callSupportTV;
    this.cardsTV = cardsTV;
    this.coPassengersTV = coPassengersTV;
    this.constrainLayoutRedTV = constrainLayoutRedTV;
    this.description = description;
    this.dynamicTv = dynamicTv;
    this.editProfile = editProfile;
    this.emailFeedback = emailFeedback;
    this.emailSupportTV = emailSupportTV;
    this.emailTV = emailTV;
    this.feedBackTV = feedBackTV;
    this.homeToolbar = homeToolbar;
    this.imageView = imageView;
    this.linearGarvevoContainer = linearGarvevoContainer;
    this.loggedInDetails = loggedInDetails;
    this.loggedOutDetails = loggedOutDetails;
    this.login = login;
    this.loginSignUp = loginSignUp;
    this.logoutTV = logoutTV;
    this.logoutView = logoutView;
    this.loyaltyPass = loyaltyPass;
    this.nameTV = nameTV;
    this.notificationPermission = notificationPermission;
    this.offersTV = offersTV;
    this.organisationLoginButton = organisationLoginButton;
    this.phoneTV = phoneTV;
    this.profileDetails = profileDetails;
    this.redTV = redTV;
    this.redTvBeta = redTvBeta;
    this.redTvEndArrow = redTvEndArrow;
    this.redTvImg = redTvImg;
    this.referTV = referTV;
    this.settingsTV = settingsTV;
    this.signUpButton = signUpButton;
    this.subtitle = subtitle;
    this.textMyRewards = textMyRewards;
    this.title = title;
    this.travellerType = travellerType;
    this.tripsTV = tripsTV;
    this.verifyPhone = verifyPhone;
    this.walletAmount = walletAmount;
    this.walletContainer = walletContainer;
    this.walletRightArrow = walletRightArrow;
    this.walletTV = walletTV;
    this.wheelpoint = wheelpoint;
  }

  /**
   * Satisfies ViewBinding with a return type narrowed from View to LinearLayout, which Java
   * permits for overrides, so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent; with a null parent the inflater builds no
   * LayoutParams for the root, so its layout_ attributes take effect only once the caller adds it
   * to a container.
   */
  @NonNull
  public static FragmentProfileHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException at that call.
   */
  @NonNull
  public static FragmentProfileHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachment is requested. A non-null parent still lets the inflater
    // create LayoutParams suited to it, and since nothing is attached yet the call returns the
    // layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_profile_home, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, keeping the LayoutParams produced during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after any attachment, so when a required view is missing the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout, whether inflated above or elsewhere. Each
   * lookup goes through ViewBindings.findChildViewById, which searches below rootView, and its
   * generic result is cast to the declared local type, so a view with the right id but an
   * incompatible class fails with ClassCastException rather than the NullPointerException at the
   * end.
   */
  @NonNull
  public static FragmentProfileHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The labelled block stands in for 53 nested ifs: a failed lookup breaks out to the error path
    // after the block, while reaching its end means every view was found and the method returns
    // from inside it.
    missingId: {
      id = R.id.aboutTV;
      // Only the lookup order decides which id is reported when several are missing. For example,
      // with both ageTV and walletTV absent, the block stops at ageTV and walletTV is never
      // searched for.
      TextView aboutTV = ViewBindings.findChildViewById(rootView, id);
      if (aboutTV == null) {
        break missingId;
      }

      id = R.id.adView;
      // The view with id adView must be an AdImageView or a subclass; a plain ImageView with this
      // id would fail the cast.
      AdImageView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ageTV;
      TextView ageTV = ViewBindings.findChildViewById(rootView, id);
      if (ageTV == null) {
        break missingId;
      }

      id = R.id.bookingPreference;
      LinearLayout bookingPreference = ViewBindings.findChildViewById(rootView, id);
      if (bookingPreference == null) {
        break missingId;
      }

      id = R.id.bookingProfile;
      TextView bookingProfile = ViewBindings.findChildViewById(rootView, id);
      if (bookingProfile == null) {
        break missingId;
      }

      id = R.id.bookingProfilePreference;
      LinearLayout bookingProfilePreference = ViewBindings.findChildViewById(rootView, id);
      if (bookingProfilePreference == null) {
        break missingId;
      }

      id = R.id.bookingProfileRightArrow;
      ImageView bookingProfileRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (bookingProfileRightArrow == null) {
        break missingId;
      }

      id = R.id.bussPassTv;
      TextView bussPassTv = ViewBindings.findChildViewById(rootView, id);
      if (bussPassTv == null) {
        break missingId;
      }

      id = R.id.callSupportTV;
      TextView callSupportTV = ViewBindings.findChildViewById(rootView, id);
      if (callSupportTV == null) {
        break missingId;
      }

      id = R.id.cardsTV;
      TextView cardsTV = ViewBindings.findChildViewById(rootView, id);
      if (cardsTV == null) {
        break missingId;
      }

      id = R.id.coPassengersTV;
      TextView coPassengersTV = ViewBindings.findChildViewById(rootView, id);
      if (coPassengersTV == null) {
        break missingId;
      }

      id = R.id.constrainLayoutRedTV;
      ConstraintLayout constrainLayoutRedTV = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutRedTV == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dynamicTv;
      TextView dynamicTv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTv == null) {
        break missingId;
      }

      id = R.id.editProfile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.emailFeedback;
      TextView emailFeedback = ViewBindings.findChildViewById(rootView, id);
      if (emailFeedback == null) {
        break missingId;
      }

      id = R.id.emailSupportTV;
      TextView emailSupportTV = ViewBindings.findChildViewById(rootView, id);
      if (emailSupportTV == null) {
        break missingId;
      }

      id = R.id.emailTV;
      TextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.feedBackTV;
      TextView feedBackTV = ViewBindings.findChildViewById(rootView, id);
      if (feedBackTV == null) {
        break missingId;
      }

      id = R.id.homeToolbar;
      // The field type is the androidx.appcompat Toolbar, an unrelated class to
      // android.widget.Toolbar, so a platform Toolbar with this id would fail the cast.
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Resource ids keep their underscores while field names are camel-cased. For example,
      // linear_garvevo_container maps to linearGarvevoContainer, as do redTv_endArrow, redTv_img and
      // verify_phone further down. Renaming an id in the layout means updating the R.ViewIds
      // reference here, not the field name.
      id = R.id.linear_garvevo_container;
      CardView linearGarvevoContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearGarvevoContainer == null) {
        break missingId;
      }

      id = R.id.loggedInDetails;
      RelativeLayout loggedInDetails = ViewBindings.findChildViewById(rootView, id);
      if (loggedInDetails == null) {
        break missingId;
      }

      id = R.id.loggedOutDetails;
      RelativeLayout loggedOutDetails = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutDetails == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginSignUp;
      CardView loginSignUp = ViewBindings.findChildViewById(rootView, id);
      if (loginSignUp == null) {
        break missingId;
      }

      id = R.id.logoutTV;
      TextView logoutTV = ViewBindings.findChildViewById(rootView, id);
      if (logoutTV == null) {
        break missingId;
      }

      id = R.id.logoutView;
      CardView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.loyaltyPass;
      TextView loyaltyPass = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPass == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.notificationPermission;
      TextView notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.offersTV;
      TextView offersTV = ViewBindings.findChildViewById(rootView, id);
      if (offersTV == null) {
        break missingId;
      }

      id = R.id.organisationLoginButton;
      TextView organisationLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (organisationLoginButton == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.profileDetails;
      LinearLayout profileDetails = ViewBindings.findChildViewById(rootView, id);
      if (profileDetails == null) {
        break missingId;
      }

      id = R.id.redTV;
      TextView redTV = ViewBindings.findChildViewById(rootView, id);
      if (redTV == null) {
        break missingId;
      }

      id = R.id.redTvBeta;
      ImageView redTvBeta = ViewBindings.findChildViewById(rootView, id);
      if (redTvBeta == null) {
        break missingId;
      }

      // redTvEndArrow is looked up as a TextView, unlike its neighbours redTvBeta and redTvImg,
      // which are ImageViews; the view at this id must be a TextView or a subclass.
      id = R.id.redTv_endArrow;
      TextView redTvEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (redTvEndArrow == null) {
        break missingId;
      }

      id = R.id.redTv_img;
      ImageView redTvImg = ViewBindings.findChildViewById(rootView, id);
      if (redTvImg == null) {
        break missingId;
      }

      id = R.id.referTV;
      TextView referTV = ViewBindings.findChildViewById(rootView, id);
      if (referTV == null) {
        break missingId;
      }

      id = R.id.settingsTV;
      TextView settingsTV = ViewBindings.findChildViewById(rootView, id);
      if (settingsTV == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textMyRewards;
      TextView textMyRewards = ViewBindings.findChildViewById(rootView, id);
      if (textMyRewards == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.travellerType;
      TextView travellerType = ViewBindings.findChildViewById(rootView, id);
      if (travellerType == null) {
        break missingId;
      }

      id = R.id.tripsTV;
      TextView tripsTV = ViewBindings.findChildViewById(rootView, id);
      if (tripsTV == null) {
        break missingId;
      }

      id = R.id.verify_phone;
      TextView verifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhone == null) {
        break missingId;
      }

      id = R.id.walletAmount;
      TextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      id = R.id.walletContainer;
      LinearLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      id = R.id.walletRightArrow;
      ImageView walletRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (walletRightArrow == null) {
        break missingId;
      }

      id = R.id.walletTV;
      TextView walletTV = ViewBindings.findChildViewById(rootView, id);
      if (walletTV == null) {
        break missingId;
      }

      // Last required child; once it is found, the block continues to the constructor call.
      id = R.id.wheelpoint;
      TextView wheelpoint = ViewBindings.findChildViewById(rootView, id);
      if (wheelpoint == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of another type
      // still goes through all the searches and then throws ClassCastException instead of the
      // missing-view error.
      return new FragmentProfileHomeBinding((LinearLayout) rootView, aboutTV, adView, ageTV,
          bookingPreference, bookingProfile, bookingProfilePreference, bookingProfileRightArrow,
          bussPassTv, callSupportTV, cardsTV, coPassengersTV, constrainLayoutRedTV, description,
          dynamicTv, editProfile, emailFeedback, emailSupportTV, emailTV, feedBackTV, homeToolbar,
          imageView, linearGarvevoContainer, loggedInDetails, loggedOutDetails, login, loginSignUp,
          logoutTV, logoutView, loyaltyPass, nameTV, notificationPermission, offersTV,
          organisationLoginButton, phoneTV, profileDetails, redTV, redTvBeta, redTvEndArrow,
          redTvImg, referTV, settingsTV, signUpButton, subtitle, textMyRewards, title,
          travellerType, tripsTV, verifyPhone, walletAmount, walletContainer, walletRightArrow,
          walletTV, wheelpoint);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // returns the full name in package:type/entry form, so a missing adView is reported with a
    // name ending in id/adView; an id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads, since they return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
