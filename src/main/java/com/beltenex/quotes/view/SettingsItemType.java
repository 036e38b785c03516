package com.beltenex.quotes.view;

/**
 * Kind of a SettingsItem row, in the order of its itemType attribute values.
 */
public enum SettingsItemType {
	SIMPLE, CHECKBOX
}
