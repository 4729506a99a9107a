/*
 * Gson wrapper whose data is a single text, the page's content.
 */
package com.vellarel.Model;

/** A text page. */
public class GsonProfilePojo {
    private String status;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
