/*
 * Wires the profile fragment's layout to its fields and its click handler. The constructor looks
 * up each view by id in the given root, stores it on the target fragment, and attaches a
 * debouncing listener that forwards clicks to the fragment's onSubOptionClicked. Views that take
 * clicks are also kept in this object's own fields so that unbind can detach their listeners
 * later. unbind must be called exactly once, after the constructor, and it clears both the
 * fragment's view fields and the listeners.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

/**
 * Holds the fragment being bound. It is null after unbind, which is how a second unbind is
 * detected.
 */
public class ProfileHomeFragment_ViewBinding implements Unbinder {
  public ProfileHomeFragment target;

  /**
   * Each of these fifteen fields keeps a view that received a click listener in the constructor,
   * so that unbind can remove it. Four of them (editProfile, login, signUpButton, textMyRewards)
   * are held only here and not on the fragment.
   */
  public View verifyPhoneView;

  public View walletView;

  public View referView;

  public View tripsView;

  public View offersView;

  public View feedbackView;

  public View callSupportView;

  public View aboutView;

  public View settingsView;

  public View logOutView;

  public View coPassengersView;

  public View editProfileView;

  public View loginView;

  public View signUpView;

  public View myRewardsView;

  /**
   * Every lookup is required. If the source lacks an id, findRequiredView throws, and the
   * description string, for example "field 'verifyPhone' and method 'onSubOptionClicked'", names
   * what was missing. castView likewise throws when the view is not of the expected type.
   */
  @UiThread
  public ProfileHomeFragment_ViewBinding(final ProfileHomeFragment target, View source) {
    this.target = target;

    // The same local is reused for each id in turn, and it is copied into the matching field
    // before it is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.verify_phone, "field 'verifyPhone' and method 'onSubOptionClicked'");
    target.verifyPhone = Utils.castView(view, R.id.verify_phone, "field 'verifyPhone'", TextView.class);
    verifyPhoneView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onSubOptionClicked once. The clicked view is passed on,
    // which lets the handler branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletTV, "field 'walletTextView' and method 'onSubOptionClicked'");
    target.walletTextView = Utils.castView(view, R.id.walletTV, "field 'walletTextView'", TextView.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.referTV, "field 'referAndEarnTextView' and method 'onSubOptionClicked'");
    target.referAndEarnTextView = Utils.castView(view, R.id.referTV, "field 'referAndEarnTextView'", TextView.class);
    referView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tripsTV, "field 'tripsTextView' and method 'onSubOptionClicked'");
    target.tripsTextView = Utils.castView(view, R.id.tripsTV, "field 'tripsTextView'", TextView.class);
    tripsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offersTV, "field 'offersTextView' and method 'onSubOptionClicked'");
    target.offersTextView = Utils.castView(view, R.id.offersTV, "field 'offersTextView'", TextView.class);
    offersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBackTV, "field 'feedbackTextView' and method 'onSubOptionClicked'");
    target.feedbackTextView = Utils.castView(view, R.id.feedBackTV, "field 'feedbackTextView'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callSupportTV, "field 'callSupportTextView' and method 'onSubOptionClicked'");
    target.callSupportTextView = Utils.castView(view, R.id.callSupportTV, "field 'callSupportTextView'", TextView.class);
    callSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutTV, "field 'aboutTextView' and method 'onSubOptionClicked'");
    target.aboutTextView = Utils.castView(view, R.id.aboutTV, "field 'aboutTextView'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsTV, "field 'settingsTextView' and method 'onSubOptionClicked'");
    target.settingsTextView = Utils.castView(view, R.id.settingsTV, "field 'settingsTextView'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    // These six views are only stored on the fragment and get no listener, so they have no field
    // in this class and unbind only nulls them on the fragment.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTextView'", TextView.class);
    target.ageTextView = Utils.findRequiredViewAsType(source, R.id.ageTV, "field 'ageTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'mobileTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTV, "field 'emailTextView'", TextView.class);
    target.loggedInLayout = Utils.findRequiredViewAsType(source, R.id.loggedInDetails, "field 'loggedInLayout'", RelativeLayout.class);
    target.loggedOutDetails = Utils.findRequiredViewAsType(source, R.id.loggedOutDetails, "field 'loggedOutDetails'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.logoutTV, "field 'logOut' and method 'onSubOptionClicked'");
    target.logOut = Utils.castView(view, R.id.logoutTV, "field 'logOut'", TextView.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    // The logout card and the toolbar below are stored without a listener. Logout clicks arrive
    // through logoutTV instead.
    target.logoutView = Utils.findRequiredViewAsType(source, R.id.logoutView, "field 'logoutView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.coPassengersTV, "field 'coPassengersTextView' and method 'onSubOptionClicked'");
    target.coPassengersTextView = Utils.castView(view, R.id.coPassengersTV, "field 'coPassengersTextView'", TextView.class);
    coPassengersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeToolbar, "field 'toolbar'", Toolbar.class);
    // From here on, the four ids are bound only for clicks and the fragment gets no field for
    // them. They must still exist in the layout, or construction throws.
    view = Utils.findRequiredView(source, R.id.editProfile, "method 'onSubOptionClicked'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onSubOptionClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpButton, "method 'onSubOptionClicked'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textMyRewards, "method 'onSubOptionClicked'");
    myRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubOptionClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileHomeFragment target = this.target;
    // A second call fails here instead of calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent even if a later line throws.
    this.target = null;

    // All nineteen view fields set on the fragment are nulled, so the fragment stops holding the
    // views.
    target.verifyPhone = null;
    target.walletTextView = null;
    target.referAndEarnTextView = null;
    target.tripsTextView = null;
    target.offersTextView = null;
    target.feedbackTextView = null;
    target.callSupportTextView = null;
    target.aboutTextView = null;
    target.settingsTextView = null;
    target.nameTextView = null;
    target.ageTextView = null;
    target.mobileTextView = null;
    target.emailTextView = null;
    target.loggedInLayout = null;
    target.loggedOutDetails = null;
    target.logOut = null;
    target.logoutView = null;
    target.coPassengersTextView = null;
    target.toolbar = null;

    // Each listener is removed before its stored view is dropped, so later clicks on these views
    // no longer reach onSubOptionClicked.
    verifyPhoneView.setOnClickListener(null);
    verifyPhoneView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    referView.setOnClickListener(null);
    referView = null;
    tripsView.setOnClickListener(null);
    tripsView = null;
    offersView.setOnClickListener(null);
    offersView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    callSupportView.setOnClickListener(null);
    callSupportView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    coPassengersView.setOnClickListener(null);
    coPassengersView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    myRewardsView.setOnClickListener(null);
    myRewardsView = null;
  }
}
