package com.personal.baseutils.model;

/**
 * A picture of a question's media list; no field of it is read yet.
 */
public class Photo {
}
