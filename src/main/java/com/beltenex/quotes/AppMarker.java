/*
 * Declares an empty final class with no members, fields or behaviour.
 */
package com.beltenex.quotes;

public final class AppMarker {
}
