package com.personal.baseutils.model;

/**
 * One entry of userTypeList; no field of it is read yet.
 */
public class ExistInfo {
}
