/*
 * Checks runtime permissions and requests only those not yet granted, and only on API 23 and
 * above. Answers arrive through the Activity's permission result callback with the given request
 * code.
 */
package com.jallerex.feimooc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

   public static boolean hasPermission(Context context, String permission) {
      return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
   }

   public static void requestPermission(Activity activity, String permission, int requestCode) {
      // Below API 23 permissions come with install, so nothing is requested.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         if (!hasPermission(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[] { permission }, requestCode);
         }
      }
   }

   public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         List<String> toApplyList = new ArrayList<String>();
         for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
               toApplyList.add(permission);
            }
         }
         // When every permission is already granted no request is made, so no result callback
         // arrives; callers should check hasPermission themselves.
         if (toApplyList.size() != 0) {
            ActivityCompat.requestPermissions(activity, toApplyList.toArray(new String[toApplyList.size()]), requestCode);
         }
      }
   }
}
