/*
 * Empty package-private class with no members or behaviour.
 */
package com.beltenex.quotes.facebook;

class FacebookStub {
}
