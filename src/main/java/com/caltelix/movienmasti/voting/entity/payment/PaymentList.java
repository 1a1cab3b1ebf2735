package com.caltelix.movienmasti.voting.entity.payment;

/**
 * One way to pay, as the payment lists show it: its name, logo and slug (the type, e.g. "esewa"),
 * taken from the payment credentials.
 */
public class PaymentList {

    private String name;
    private String image;
    private String type;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
