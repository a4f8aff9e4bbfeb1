/*
 * Plain holder for a user's privacy income, price, rules, code and type.
 */
package com.personal.baseutils.model;

public class PrivateInfo {
    public String privacyIncome;
    public String privacyPrice;
    public String privacyRules;
    public String uniqueCode;
    public String userId;
    public String userType;
}
