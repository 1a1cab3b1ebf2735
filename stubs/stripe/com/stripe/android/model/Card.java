package com.stripe.android.model;

/**
 * Stand-in for Stripe's card: the details entered in the card widget, which only Stripe's servers
 * turn into a token.
 */
public class Card {
}
