/*
 * Contract a host screen implements to expose bottom-navigation visibility, current location, and
 * a login request code.
 */
package in.redbus.android.React.ReactNativeBridge;

import com.lorralin.core.utils.location.RbLocation;

public interface ActivityWrapper {
  int LOGIN_REQ_CODE = 1001;

  void setBottomNavBarVisiblity(boolean visible);
  RbLocation getRbLocation();

}
