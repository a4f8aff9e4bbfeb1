/*
 * Immutable event that carries only a type string, set once in the constructor and read through
 * getType.
 */
package com.cydelor.partner.worryfreepartner.model;

public class RefreshEvent {
    private String type;

    public RefreshEvent(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
