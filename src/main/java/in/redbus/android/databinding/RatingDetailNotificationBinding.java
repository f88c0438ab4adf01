/*
 * Gives typed access to the rating_detail_notification layout: five star images, source and
 * destination texts, journey texts and two LinearLayouts under a RelativeLayout root. inflate
 * creates the tree and calls bind. bind resolves the twelve required children in alphabetical
 * field order and throws on the first one absent. The binding also exposes the root a second time
 * as rootLayout. All fourteen fields are final once the constructor runs.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RatingDetailNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fifthStar;

  @NonNull
  public final ImageView firstStar;

  @NonNull
  public final ImageView fourthStar;

  @NonNull
  public final TextView journeyDate;

  @NonNull
  public final TextView journeyExp;

  @NonNull
  public final TextView journeySeperator;

  @NonNull
  public final LinearLayout leftView;

  /**
   * This is the same RelativeLayout object as rootView, because bind takes it from the root
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView secondStar;

  @NonNull
  public final LinearLayout sourceDest;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final ImageView thirdStar;

  /**
   * Fourteen parameters follow the field order. Several adjacent parameters share a type (the star
   * images and the text views), so a swapped argument still compiles and only shows up on screen.
   */
  public RatingDetailNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fifthStar, @NonNull ImageView firstStar, @NonNull ImageView fourthStar,
      @NonNull TextView journeyDate, @NonNull TextView journeyExp,
      @NonNull TextView journeySeperator, @NonNull LinearLayout leftView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView secondStar,
      @NonNull LinearLayout sourceDest, @NonNull TextView textDestination,
      @NonNull TextView textSource, @NonNull ImageView thirdStar) {
    this.rootView = rootView;
    this.fifthStar = fifthStar;
    this.firstStar = firstStar;
    this.fourthStar = fourthStar;
    this.journeyDate = journeyDate;
    this.journeyExp = journeyExp;
    this.journeySeperator = journeySeperator;
    this.leftView = leftView;
    this.rootLayout = rootLayout;
    this.secondStar = secondStar;
    this.sourceDest = sourceDest;
    this.textDestination = textDestination;
    this.textSource = textSource;
    this.thirdStar = thirdStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDetailNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDetailNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it can take the parent's layout parameters. The attach
    // step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rating_detail_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDetailNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries out the ID of the first missing
    // child. For example, if the three stars found earlier are present but journey_date is absent,
    // the message names journey_date and the later lookups never run.
    missingId: {
      id = R.id.fifth_star;
      ImageView fifthStar = ViewBindings.findChildViewById(rootView, id);
      if (fifthStar == null) {
        break missingId;
      }

      id = R.id.first_star;
      ImageView firstStar = ViewBindings.findChildViewById(rootView, id);
      if (firstStar == null) {
        break missingId;
      }

      id = R.id.fourth_star;
      ImageView fourthStar = ViewBindings.findChildViewById(rootView, id);
      if (fourthStar == null) {
        break missingId;
      }

      id = R.id.journey_date;
      TextView journeyDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyDate == null) {
        break missingId;
      }

      id = R.id.journey_exp;
      TextView journeyExp = ViewBindings.findChildViewById(rootView, id);
      if (journeyExp == null) {
        break missingId;
      }

      id = R.id.journey_seperator;
      TextView journeySeperator = ViewBindings.findChildViewById(rootView, id);
      if (journeySeperator == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // This comes from casting the root instead of from findChildViewById, which searches only
      // below the given view and so cannot return the root. The cast throws ClassCastException if
      // the top element is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.second_star;
      ImageView secondStar = ViewBindings.findChildViewById(rootView, id);
      if (secondStar == null) {
        break missingId;
      }

      id = R.id.source_dest;
      LinearLayout sourceDest = ViewBindings.findChildViewById(rootView, id);
      if (sourceDest == null) {
        break missingId;
      }

      id = R.id.text_destination;
      TextView textDestination = ViewBindings.findChildViewById(rootView, id);
      if (textDestination == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.third_star;
      ImageView thirdStar = ViewBindings.findChildViewById(rootView, id);
      if (thirdStar == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so code may use either field to reach the
      // root.
      return new RatingDetailNotificationBinding((RelativeLayout) rootView, fifthStar, firstStar,
          fourthStar, journeyDate, journeyExp, journeySeperator, leftView, rootLayout, secondStar,
          sourceDest, textDestination, textSource, thirdStar);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
