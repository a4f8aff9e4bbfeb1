package com.personal.baseutils.model;

/**
 * Review state of a partner application: auditStatus -3 not applied, -1 waiting, 1 approved,
 * -2 rejected; id names the application.
 */
public class PartnerUserApplyInfo {
    public int auditStatus;
    public String id;
}
