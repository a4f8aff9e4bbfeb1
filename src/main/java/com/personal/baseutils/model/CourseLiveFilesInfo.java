package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One recorded file of a live session; filePath has no scheme.
 */
public class CourseLiveFilesInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String filePath;
}
