/*
 * Starts the app's sharing actions by building Android intents. These cover email with text or an
 * attached file, support and feedback mail carrying device details, plain text shares of a quote
 * or the app, opening a store page or any URL, copying a quote to the clipboard, and a link share
 * through FacebookSharer. Email intents go through startChooser, which turns a missing handler
 * into a short message instead of a crash; shareApp and shareQuoteText catch failures themselves.
 */
package com.beltenex.quotes.cache;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.beltenex.quotes.BuildFlags;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.facebook.FacebookSharer;
import com.beltenex.quotes.model.Quote;

import java.io.File;

public class ShareUtils
{
	public static void shareText(Context context, String text)
	{
		// Appends the share footer to the text and sends it by email with an empty recipient.
		ShareUtils.sendEmail(context, "", context.getString(R.string.share_my_favourite_quotes),
				text + ShareUtils.getShareFooter(context));

	}

	public static void shareFile(Context context, File selectedFile)
	{
		ShareUtils.sendEmailWithFile(context, "", context.getString(R.string.share_my_favourite_quotes), selectedFile);

	}

	public static void sendEmail(Context context, String email, String subject, String message)
	{
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		// An empty email still gives a one-element recipient array holding the empty string.
		String[] tos = { email };
		// The message/rfc822 type asks the chooser for apps that handle email.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

		startChooser(context, emailIntent);
	}

	public static void sendEmailWithFile(Context context, String email, String subject, File file)
	{

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		String[] tos = { email };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		// With a file attached, the body carries only the share footer.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getShareFooter(context));

		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(file));
		startChooser(context, emailIntent);
	}

	public static void sendSupportEmail(Context context, String message)
	{
		String email = context.getString(R.string.share_support_email);
		// The tag is "BQ-FREE" when BuildFlags.loggingEnabled is set, else "BQ-PAID", followed by
		// "-" and the version name.
		String infoStr = "BQ-" + (BuildFlags.loggingEnabled ? "FREE" : "PAID") + "-" + BQApp.getVersionName();
		String subject = String.format(context.getString(R.string.share_error_subject), infoStr);
		// A null message becomes empty, so the body is then just the device details from
		// buildFeedbackBody.
		ShareUtils.sendEmail(context, email, subject, (message == null ? "" : message) + buildFeedbackBody());
	}

	public static void sendFeedback(Context context)
	{
		String email = context.getString(R.string.share_support_email);
		String subject = context.getString(R.string.share_message_from_brilliant_quotes);
		// The body starts with two line breaks, followed by the device details.
		ShareUtils.sendEmail(context, email, subject, "\n\n" + buildFeedbackBody());
	}

	public static void shareQuoteLink(Activity context, Quote q)
	{
		// Uses getQuotedBody here, while the text shares use getBody wrapped in the quotation
		// marks that formatQuote adds.
		String caption = q.getQuotedBody() + " - " + q.getAuthor().getName();

		String resourceUrl = "http://www.quotes-service.example/android/quotes/getQuote.php?id=" + q.getId();

		FacebookSharer fb = new FacebookSharer(context);

		fb.share(caption, resourceUrl);

	}



	private static void startChooser(Context context, Intent emailIntent)
	{

		try
		{
			context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.share_send_mail)));
		}
		catch (ActivityNotFoundException e)
		{
			BQApp.showMessageResource(R.string.share_there_are_no_email_clients_installed, Toast.LENGTH_SHORT);
		}
	}

	public static String getShareFooter(Context context)
	{
		return context.getString(R.string.share_footer);
	}

	public static void openUrl(Context context, String url)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(browserIntent);
	}

	@SuppressWarnings ("deprecation")
	public static void copyQuoteToClipboard(Context context, Quote q)
	{
		// Uses the older android.text ClipboardManager, hence the deprecation warning suppressed
		// above.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(formatQuote(q));

		Toast.makeText(context, R.string.share_quote_copied_to_clipboard, Toast.LENGTH_SHORT).show();

	}

	public static void rateApp(Context context)
	{
		// Opens a fixed package id, while shareApp builds its link from this app's own package
		// name.
		String url = "https://play.google.com/store/apps/details?id=beltenex.quotes.premium";
		ShareUtils.openUrl(context, url);
	}

	public static void shareApp(Context context)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		String url = getAppUrl(context);
		sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.share_the_app), url));
		sendIntent.setType("text/plain");

		try
		{
			context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_dialog_header)));
		}
		catch (ActivityNotFoundException e)
		{
			BQApp.showMessageResource(R.string.share_no_app_to_handle_request_msg, Toast.LENGTH_SHORT);
		}
	}

	private static String getAppUrl(Context context)
	{
		return "https://play.google.com/store/apps/details?id=" + context.getPackageName();

	}

	public static void shareQuoteText(Context context, Quote q)
	{

		String share = formatQuote(q);

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, share);
		sendIntent.setType("text/plain");
		try
		{

			// Catches any exception here, not only a missing handler, and shows the same no-app
			// message.
			context.startActivity(Intent.createChooser(sendIntent, "Share with"));
		}
		catch (Exception e)
		{
			Toast.makeText(context, R.string.share_no_app_to_handle_request_msg, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

	private static String formatQuote(Quote q)
	{
		// For a quote with body Be kind, author name A and id 7, this gives "Be kind" - A,
		// followed by the quote page link ending in id=7.
		return "\"" + q.getBody() + "\" - " + q.getAuthor().getName() + ", http://www.quotes-service.example/android/quotes/getQuote.php?id=" + q.getId();
	}

	private static String buildFeedbackBody()
	{
		// The footer resource is formatted with the app name and the full version name. The device
		// lines follow after three line breaks, and OS Version is the numeric SDK level.
		String footer = BQApp.getContext().getString(R.string.app_feedback_footer, BQApp.getContext().getString(R.string.app_name), BQApp.getFullVersionName());
		StringBuilder builder = new StringBuilder();

		builder.append("\n\n\n" + footer);
		builder.append("\nModel: " + Build.MODEL);
		builder.append("\nBrand: " + Build.BRAND);
		builder.append("\nDisplay: " + Build.DISPLAY);
		builder.append("\nManufacturer: " + Build.MANUFACTURER);
		builder.append("\nProduct: " + Build.PRODUCT);
		builder.append("\nOS Version: " + Build.VERSION.SDK_INT);

		return builder.toString();
	}
}
