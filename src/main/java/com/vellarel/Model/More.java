/*
 * Holds a single title text, fixed at construction.
 */
package com.vellarel.Model;

public class More {
    private String title;

    public More(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
