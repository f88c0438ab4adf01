/*
 * Gives fragments a transaction name through getTranscationName and holds the shared name strings
 * they can return.
 */
package in.redbus.android.root.BottomNavigationFragments;

public interface FragmentName {
    public String getTranscationName();
    public static final String Home = "home";
    public static final String Profile = "Profile";
    public static final String MyBooking_2 = "MyBooking";
    public static final String CustomerSupport = "Customer Support";
    public static final String FeedBackSupport = "Feedback Support";
}
