/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.beltenex.quotes.font;

public interface FontMarker {

}
