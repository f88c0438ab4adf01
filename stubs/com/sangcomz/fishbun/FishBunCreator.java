// Stand-in for the FishBun image picker (io.github.sangcomz:fishbun), which no registry here serves.
// There is no album screen here: startAlbum opens the system image picker for the request code,
// whose result carries no Define.INTENT_PATH list, so no picked paths reach the app.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class FishBunCreator {
    private final Activity activity;
    private int requestCode = 27;

    FishBunCreator(Activity activity) {
        this.activity = activity;
    }

    public FishBunCreator setMaxCount(int count) {
        return this;
    }

    public FishBunCreator setPickerSpanCount(int spanCount) {
        return this;
    }

    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor) {
        return this;
    }

    public FishBunCreator textOnImagesSelectionLimitReached(String message) {
        return this;
    }

    public FishBunCreator textOnNothingSelected(String message) {
        return this;
    }

    public FishBunCreator setCamera(boolean isCamera) {
        return this;
    }

    public FishBunCreator exceptGif(boolean isExcept) {
        return this;
    }

    public FishBunCreator setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void startAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
