/*
 * Gson fills message from a reply's message field, which ZENVETECPaymentPage toasts.
 */
package com.zenvetec.saramonuww.model;

public class RegistrationResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
