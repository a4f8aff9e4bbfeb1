/*
 * Plain holder for an order's amount, description, id, name and user id.
 */
package com.personal.baseutils.model;

public class OrderInfo {
    public String orderVoAmount;
    public String orderVoDesc;
    public String orderVoId;
    public String orderVoName;
    public String userId;
}
