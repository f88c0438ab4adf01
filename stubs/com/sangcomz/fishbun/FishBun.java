// Stand-in for the FishBun image picker (io.github.sangcomz:fishbun), which no registry here serves.
package com.sangcomz.fishbun;

import android.app.Activity;

public class FishBun {
    public static FishBunCreator with(Activity activity) {
        return new FishBunCreator(activity);
    }
}
