/*
 * Declares no fields or methods, so it carries no data.
 */
package com.vellarel.Model;

public class PojoEventsDj {
}
