/*
 * Callback with two methods: one reports a number for a list position, the other a chosen id
 * together with a number.
 */
package com.cydelor.partner.worryfreepartner.model;

public interface OnChangeNumberListener {
    void changeNumber(String num,int postion);

    void  choiceMuiltItems(String chooseId,String chooseNum);

}
