/*
 * Widget size given to the config screens and the settings manager; SMALL hides the navigation
 * setting.
 */
package com.beltenex.quotes.activity;

public enum WidgetSize {

    SMALL, LARGE

}
