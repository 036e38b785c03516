/*
 * Holds one entry of the XML backup list. The date text is parsed as a long, and null or
 * non-numeric text throws NumberFormatException.
 */
package com.beltenex.quotes.backup;

public class BackupItem {

    public final String name;
    public final long date;
    public final String quoteIds;

    final BackupParser parser;

    public BackupItem(BackupParser parser, String name, String date, String ids) {
        this.parser = parser;
        this.name = name;
        this.quoteIds = ids;
        this.date = Long.parseLong(date);
    }
}
