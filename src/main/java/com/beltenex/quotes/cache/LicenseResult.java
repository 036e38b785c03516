/*
 * License check outcomes; ALLOW also covers the invalid-license grace period.
 */
package com.beltenex.quotes.cache;

public enum LicenseResult {
    ALLOW, DONT_ALLOW, ERROR
}
