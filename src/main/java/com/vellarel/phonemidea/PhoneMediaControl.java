/*
 * Namespace for the SonLoadFor enum; the class itself holds nothing.
 */
package com.vellarel.phonemidea;

public class PhoneMediaControl {

    /** Where a playlist came from; every list the app plays is loaded as All. */
    public enum SonLoadFor {
        All
    }
}
