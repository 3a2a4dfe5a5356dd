package com.zenvetec.saramonuww.model;

public class PaymentSendData {

    private final String token, username, amount, mode, number, subdomain, date, type;

    public PaymentSendData(String token, String username, String amount, String mode, String number, String subdomain, String date, String type) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.mode = mode;
        this.number = number;
        this.subdomain = subdomain;
        this.date = date;
        this.type = type;
    }
}
