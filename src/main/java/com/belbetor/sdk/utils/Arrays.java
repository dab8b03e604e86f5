/*
 * A linear search with item.equals(value), so elements must be non-null. A null value or an empty
 * array gives false.
 */
package com.belbetor.sdk.utils;

public class Arrays {
    /** Whether the array holds the value. */
    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
