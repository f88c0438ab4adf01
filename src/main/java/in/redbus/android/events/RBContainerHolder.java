package in.redbus.android.events;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps the Tag Manager container holder that Events last loaded, for the app's later use.
 */
public class RBContainerHolder {

    private static ContainerHolder containerHolder;

    private RBContainerHolder() {
    }

    public static ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public static void setContainerHolder(ContainerHolder holder) {
        containerHolder = holder;
    }
}
