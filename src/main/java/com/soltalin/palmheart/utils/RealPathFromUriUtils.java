/*
 * Returns null for a null uri, then casts context to Activity, so a non-Activity context throws
 * ClassCastException.
 */
package com.soltalin.palmheart.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public class RealPathFromUriUtils {

    /**
     * 选中图片的文件路径，就是CommonUtils.getRealPathFromURI；context是选图的页面
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        return CommonUtils.getRealPathFromURI(uri, (Activity) context);
    }
}
