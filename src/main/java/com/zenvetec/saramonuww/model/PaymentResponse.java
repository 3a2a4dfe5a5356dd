/*
 * Gson fills these from a payment reply: a status flag and withdrawals of four string fields each.
 */
package com.zenvetec.saramonuww.model;

import java.util.List;

public class PaymentResponse {

    private boolean status;
    private List<Withdrawal> data;

    public boolean isStatus() {
        return status;
    }

    public List<Withdrawal> getData() {
        return data;
    }

    public static class Withdrawal {
        public String amount, mode, status, date;
    }
}
