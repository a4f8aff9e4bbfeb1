/*
 * Serializable product record with logo, name, settlement values and three minimum prices, all as
 * strings.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    /**
     * Fixed so serialized ProductInfo data stays readable after the class changes.
     */
    private static final long serialVersionUID = -6415886446668411497L;

    public String productId;
    public String productLogo;
    public String productName;
    public String settleBuy;
    public String settleInvite;
    public String minPriceMarket;
    public String minPricePartner;
    public String minPriceDiscount;
}
