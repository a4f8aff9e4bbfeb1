/*
 * Article or search entry with counts kept as strings, label name and id, and two boolean flags.
 */
package com.personal.baseutils.model;

public class SearchInfo {
    public String id;
    public String title;
    public String keyWord;
    public String brief;
    public String countView;
    public String countLike;
    public String writer;
    public String timeCreate;
    public String snapPicture;
    public String userId;
    public String article;

    public String LabelName;
    public String LabelId;

    /**
     * Booleans default to false when not set, unlike the String fields, which default to null.
     */
    public boolean likeFlag;
    public boolean  viewFlag;

    public String articleContex;
    public String articleId;
}
