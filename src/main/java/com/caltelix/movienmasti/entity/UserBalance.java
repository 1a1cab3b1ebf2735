package com.caltelix.movienmasti.entity;

/**
 * Sticky EventBus event posted after a payment or top-up changes the wallet: the new balance in its
 * currency, shown by the More tab.
 */
public class UserBalance {

    private String currencyCode;
    private double balance;

    public UserBalance(String currencyCode, double balance) {
        this.currencyCode = currencyCode;
        this.balance = balance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getBalance() {
        return balance;
    }
}
