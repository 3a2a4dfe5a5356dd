/*
 * Adds a date to the MembershipSendData fields; Gson also serializes inherited fields, so the JSON
 * body carries all eight.
 */
package com.zenvetec.saramonuww.model;

public class PaymentSendData extends MembershipSendData {

    private final String date;

    public PaymentSendData(String token, String username, String amount, String mode, String number, String subdomain, String date, String type) {
        super(token, username, amount, mode, number, subdomain, type);
        this.date = date;
    }
}
