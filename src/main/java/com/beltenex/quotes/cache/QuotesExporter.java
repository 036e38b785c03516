/*
 * Exports a list of quotes as plain text or CSV, either saved to external storage through
 * FileStorage or handed to ShareUtils for sharing. Every file uses the name from the
 * export_file_name string resource plus .txt or .csv, so each export replaces the previous one of
 * the same type. shareText sends the text without writing any file.
 */
package com.beltenex.quotes.cache;

import android.content.Context;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.model.Quote;

import java.io.File;
import java.util.ArrayList;

public class QuotesExporter {

    public static void saveAsTxt(ArrayList<Quote> quotes) {
        FileStorage.saveFile(buildQuoteLines(quotes), exportFileName() + ".txt");
    }

    public static void saveAsCsv(ArrayList<Quote> quotes) {
        FileStorage.saveFile(buildQuoteLinesCsv(quotes), exportFileName() + ".csv");
    }

    public static void shareAsTxt(Context context, ArrayList<Quote> quotes) {
        File file = FileStorage.saveFile(buildQuoteLines(quotes), exportFileName() + ".txt");
		ShareUtils.shareFile(context, file);
    }

    public static void shareAsCsv(Context context, ArrayList<Quote> quotes) {
        File file = FileStorage.saveFile(buildQuoteLinesCsv(quotes), exportFileName() + ".csv");
        ShareUtils.shareFile(context, file);
    }

    public static void shareText(Context context, ArrayList<Quote> quotes) {
        ShareUtils.shareText(context, buildQuoteLines(quotes));
    }

    /**
     * One quote per line: the body, a comma and a space, then the author name, ended by the
     * platform line separator. Every quote must have an author.
     */
    private static String buildQuoteLines(ArrayList<Quote> quotes) {
        StringBuilder quoteLines = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        for (Quote quote : quotes) {
            quoteLines.append(quote.getBody() + ", " + quote.getAuthor().getName() + newLine);
        }
        return quoteLines.toString();
    }

    /**
     * Example: the body He said "hi" by X becomes "He said ""hi""","X".
     */
    private static String buildQuoteLinesCsv(ArrayList<Quote> quotes) {
        StringBuilder quoteLines = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        for (Quote quote : quotes) {
            // Each field is quoted and its quote marks doubled, so commas and line breaks stay inside it.
            quoteLines.append("\"" + quote.getBody().replace("\"", "\"\"") + "\",\"" + quote.getAuthor().getName().replace("\"", "\"\"") + "\"" + newLine);
        }
        return quoteLines.toString();
    }

    private static String exportFileName() {
        return BQApp.getContext().getString(R.string.export_file_name);
    }
}
