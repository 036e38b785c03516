/*
 * Reads the legacy XML backup list with Android's pull parser. It expects a root "backup" element
 * holding "item" elements, each with "name", "date" and "set" children. parse sets up the parser
 * and closes the stream, parseBackupList walks the root's children, parseItem builds one
 * BackupItem, and the read helpers return an element's text. Unknown elements at either level are
 * skipped together with their whole subtree.
 */
package com.beltenex.quotes.backup;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BackupParser {
    // We don't use namespaces
    private String ns = null;

    /*
     * This class parses backup list.
     */
    public List<BackupItem> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // nextTag moves past the XML declaration and whitespace to the root start tag, and
            // throws if the first content is not a tag.
            parser.nextTag();
            return parseBackupList(parser);
        } finally {
            in.close();
        }
    }

    private List<BackupItem> parseBackupList(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<BackupItem> items = new ArrayList<BackupItem>();

        // Throws XmlPullParserException unless the root element is "backup".
        parser.require(XmlPullParser.START_TAG, null, "backup");

        // Each child subtree is consumed in full by parseItem or skipElement, so the next END_TAG
        // seen here is the root's own. Text between children is ignored.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();

                if (name.equals("item")) {
                    items.add(parseItem(parser));
                } else {
                    skipElement(parser);
                }
            }
        }

        return items;
    }

    private BackupItem parseItem(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "item");
        // A child that is absent leaves its value null; a missing date then makes the BackupItem
        // constructor throw NumberFormatException.
        String name = null, date = null, ids = null;

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String tagName = parser.getName();

                if (tagName.equals("name")) {
                    name = readName(parser);
                } else if (tagName.equals("date")) {
                    date = readDate(parser);
                } else if (tagName.equals("set")) {
                    ids = readSet(parser);
                } else {
                    skipElement(parser);
                }
            }
        }

        return new BackupItem(this, name, date, ids);
    }

    private String readName(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "name");
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "name");
        return value;
    }

    private String readDate(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "date");
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "date");
        return value;
    }

    private String readSet(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "set");
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, "set");
        return value;
    }

    /**
     * Returns "" for an empty element such as <name></name>, where next() already gives the end
     * tag. After text, nextTag moves to the end tag, so the caller's require check finds it.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";

        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }

        return result;
    }

    /**
     * Tracks nesting depth: for <a><b/></a> it starts at 1 on a, goes to 2 at b's start, back to 1
     * at b's end, and stops at 0 on a's end tag.
     */
    private void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
