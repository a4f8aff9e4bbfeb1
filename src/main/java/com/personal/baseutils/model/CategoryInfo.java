package com.personal.baseutils.model;

/**
 * One store category.
 */
public class CategoryInfo {
    public String categoryId;
    public String categoryName;
    public String categoryLogo;
}
