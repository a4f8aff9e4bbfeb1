// Stands in for the social sharing SDK's image content (com.umeng.socialize.media.UMImage).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share: a bitmap, a drawable resource or an image URL. */
public class UMImage {

    Bitmap bitmap;
    int resId;
    String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
