/*
 * Holds one inbox entry: a numeric notification_id, the message, and its created_at time as text,
 * all fixed at construction.
 */
package com.vellarel.Model;

public class GsonInboxPojo {
    private int notification_id;
    private String message;
    private String created_at;

    public GsonInboxPojo(int notification_id, String message, String created_at) {
        this.notification_id = notification_id;
        this.message = message;
        this.created_at = created_at;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
