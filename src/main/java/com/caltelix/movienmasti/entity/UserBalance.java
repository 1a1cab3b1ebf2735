package com.caltelix.movienmasti.entity;

/**
 * Sticky event carrying the wallet balance after a purchase or top-up, so the balance shown on
 * the More screen follows it.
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
