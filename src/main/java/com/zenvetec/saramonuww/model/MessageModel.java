/*
 * An immutable chat message; MessageRVAdapter shows its text and picks the user row only when
 * sender equals "user".
 */
package com.zenvetec.saramonuww.model;

public class MessageModel {

    private final String message;
    private final String sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }
}
