package in.redbus.android.data.objects.hotel;

import java.util.HashMap;

/**
 * Customer metadata sent as JSON with hotel requests: which payment apps are installed.
 */
public class HotelCustomerMeta {

    private HashMap<String, Boolean> appsInstalled;

    public HashMap<String, Boolean> getAppsInstalled() {
        return appsInstalled;
    }

    public void setAppsInstalled(HashMap<String, Boolean> appsInstalled) {
        this.appsInstalled = appsInstalled;
    }
}
