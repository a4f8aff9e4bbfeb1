package com.cydelor.partner.worryfreepartner.model;

/**
 * Posted on EventBus when a privacy setting was saved. The type names the setting: "Account",
 * "Rule" or "Product".
 */
public class PrivacyEvent {
    private String type;

    public PrivacyEvent(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
