package com.personal.baseutils.model;

/**
 * One advert material.
 */
public class TypeInfo {
    public String materialUrl;
}
