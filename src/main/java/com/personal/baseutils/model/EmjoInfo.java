package com.personal.baseutils.model;

/**
 * One emoticon: its text tag and the name of its picture resource.
 */
public class EmjoInfo {
    public String name;
    public String bitmap;
}
