/*
 * Holds a transaction's reference id and a success flag, read and written through plain getters
 * and setters.
 */
package com.caltelix.movienmasti.payments;

public class NICRedirectData {

    boolean isSuccess;
    String referenceId;

    public String getReferenceId() {
        return referenceId;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
