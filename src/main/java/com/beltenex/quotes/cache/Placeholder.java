/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.beltenex.quotes.cache;

class Placeholder {
}
