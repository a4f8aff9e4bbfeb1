package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * One label (tag) of courses, Q&A or events; Serializable because the tag picker returns it.
 */
public class CourseLabeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String labelId;
    private String labelName;

    public CourseLabeInfo() {
    }

    public CourseLabeInfo(String labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
