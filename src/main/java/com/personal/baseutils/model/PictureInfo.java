package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One picture; pictureType ("net" or "file") is set by the app to tell uploaded pictures from
 * local ones. Serializable because lists of them go to the picture viewer.
 */
public class PictureInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pictureUrl;
    public String pictureType;
}
