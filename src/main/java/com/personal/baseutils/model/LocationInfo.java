package com.personal.baseutils.model;

/**
 * One entry of locationList; no field of it is read yet.
 */
public class LocationInfo {
}
