package com.beltenex.quotes.facebook;

/**
 * Session callback type registered in {@link FacebookCallbackRegistry}.
 * 
 */
public interface SessionListener {

}
