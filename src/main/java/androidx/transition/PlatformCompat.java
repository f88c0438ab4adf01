/*
 * Thin static wrappers that each make one platform call. They cover notification delegation,
 * posting a notification on behalf of another package, opening an image-typed asset from a content
 * URI, building bottom-only insets, setting a view's transition alpha and visibility, and binding
 * a service whose callbacks run on a given executor. No state is kept, so the methods can be
 * called in any order.
 */
package androidx.transition;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

public abstract class PlatformCompat {

  public static void clearNotificationDelegate(NotificationManager notificationManager) {
    // Passing null drops any delegate set earlier, for example by setGmsNotificationDelegate.
    notificationManager.setNotificationDelegate(null);
  }

  public static AssetFileDescriptor openImageAssetFile(
      ContentResolver contentResolver, Uri imageUri, Bundle opts) throws FileNotFoundException {
    return contentResolver.openTypedAssetFile(imageUri, "image/*", opts, null);
  }

  public static Insets bottomInsets(int value) {
    // Only the bottom edge is non-zero; for example value 48 gives left, top and right 0 and
    // bottom 48.
    return Insets.of(0, 0, 0, value);
  }

  public static void setViewTransitionAlpha(float alpha, View view) {
    view.setTransitionAlpha(alpha);
  }

  public static void setViewTransitionVisibility(int visibility, View view) {
    view.setTransitionVisibility(visibility);
  }

  public static void setGmsNotificationDelegate(
      NotificationManager notificationManager) {
    notificationManager.setNotificationDelegate("com.google.android.gms");
  }

  public static void notifyPackage(
      NotificationManager notificationManager,
      String packageName,
      int id,
      Notification notification) {
    // The null tag means the notification is keyed only by package and id, so a second call with
    // the same pair replaces the first.
    notificationManager.notifyAsPackage(packageName, null, id, notification);
  }

  public static boolean bindServiceOnExecutor(
      Context context,
      Intent service,
      ServiceConnection connection,
      int flags,
      Executor executor) {
    // The platform overload takes flags before the executor and the connection last, unlike this
    // method's parameter order.
    return context.bindService(service, flags, executor, connection);
  }
}
