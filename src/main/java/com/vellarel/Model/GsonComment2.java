/*
 * Holds a user_id and a comment's text as a pair, both fixed when constructed.
 */
package com.vellarel.Model;

public class GsonComment2 {
    private String user_id;
    private String comment;

    public GsonComment2(String user_id, String comment) {
        this.user_id = user_id;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public String getUser_id() {
        return user_id;
    }
}
