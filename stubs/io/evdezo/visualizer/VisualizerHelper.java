// Stand-in for the Evdezo SDK (io.evdezo.visualizer), which no registry here serves: the hooks of its
// on-device visual editor. No editor runs here, so the hooks change nothing.
package io.evdezo.visualizer;

import android.view.View;

public class VisualizerHelper {
    public static void applyChangePost(Object params, Object control, int callType) {
    }

    public static void applyChangePre(Object params, Object control, int callType) {
    }

    public static void onClick(View target) {
    }

    public static void onFragmentCreated(Object control, Object savedBundle) {
    }
}
