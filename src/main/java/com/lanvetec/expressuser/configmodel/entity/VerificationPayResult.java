package com.lanvetec.expressuser.configmodel.entity;

/**
 * Answer of the payment check (Utils 1009): status 1 = paid, 2 = not paid.
 */
public class VerificationPayResult {

    /**
     * An int, unlike the string status of the other answers.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "VerificationPayResult{status=" + status + "}";
    }
}
