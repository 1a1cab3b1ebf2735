package com.caltelix.movienmasti.entity.payment;

/**
 * One entry of a buy dialog's duration spinner, such as "1 month".
 */
public class BuySpinnerItem {

    private String duration;

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
