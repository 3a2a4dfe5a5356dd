package com.zenvetec.saramonuww.model;

/** A withdraw request (type "withdraw") or a payout account to add (type "payment"). */
public class MembershipSendData {

    private final String token, username, amount, mode, number, subdomain, type;

    public MembershipSendData(String token, String username, String amount, String mode, String number, String subdomain, String type) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.mode = mode;
        this.number = number;
        this.subdomain = subdomain;
        this.type = type;
    }
}
