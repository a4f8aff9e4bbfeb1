// Stands in for the social sharing SDK's web link content (com.umeng.socialize.media.UMWeb).
package com.umeng.socialize.media;

/** A link to share, with its title, description and thumbnail. */
public class UMWeb {

    String url;
    String title;
    String description;
    UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
