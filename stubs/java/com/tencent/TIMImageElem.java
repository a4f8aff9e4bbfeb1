// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * An image message part. The cloud and every user share this JVM's file system, so the picture is
 * "uploaded" where it lies: each size (original, thumbnail, large) is served from the given path.
 */
public class TIMImageElem extends TIMElem {
    private final List<TIMImage> images = new ArrayList<>();

    public void setPath(String path) {
        images.clear();
        images.add(new TIMImage(TIMImageType.Original, path));
        images.add(new TIMImage(TIMImageType.Thumb, path));
        images.add(new TIMImage(TIMImageType.Large, path));
    }

    public List<TIMImage> getImageList() {
        return images;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
