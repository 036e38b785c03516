/*
 * Calls the quote web service's PHP endpoints with GET requests built by HttpRequest, each naming
 * its operation in a method parameter. Every call catches exceptions and prints them, returning
 * false, 0 or null in place of a result.
 */
package com.beltenex.quotes.service;

public class QuoteService
{
	/**
	 * Base address of the quote web service; the system property quotes.service.url (or a test)
	 * points it elsewhere, e.g. at the stand-in server in stubs/.
	 */
	public static String serviceUrl = System.getProperty("quotes.service.url", "http://www.quotes-service.example");

	public static boolean reportQuote(String qid, String comment, String email)
	{
		String result = null;
		boolean success = false;
		HttpRequest httprequest = new HttpRequest(serviceUrl + "/android/service/content.php");
		try
		{
			// The email is cut to 50 characters and the comment to 1000 before sending. A null
			// email or comment throws here, and the method returns false.
			if (email.length() > 50)
			{
				email = email.substring(0, 50);

			}
			if (comment.length() > 1000)
			{
				comment = comment.substring(0, 1000);

			}
			httprequest.addParam("method", "report");
			httprequest.addParam("qid", qid);
			httprequest.addParam("comment", comment);
			httprequest.addParam("email", email);
			httprequest.execute(HttpRequest.GET);
			result = httprequest.getResponseText();
			// Any response containing true counts as success. A null response throws here, so the
			// result stays false.
			if (result.contains("true"))
			{
				success = true;
			}
			httprequest.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return success;
	}

	public static void addFavourite(int wqid)
	{

		HttpRequest httprequest = new HttpRequest(serviceUrl + "/android/service/worldFavourites.php");
		try
		{
			httprequest.addParam("method", "addFavourite");
			httprequest.addParam("qid", String.valueOf(wqid));
			// The response is not read, so the call succeeds or fails silently.
			httprequest.execute(HttpRequest.GET);
			httprequest.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static int getWorldsQOD()
	{
		int wQOD = 0;
		HttpRequest httprequest = new HttpRequest(serviceUrl + "/android/service/worldFavourites.php");
		try
		{
			httprequest.addParam("method", "getWorldsQOD");
			httprequest.execute(HttpRequest.GET);
			String qodStr = httprequest.getResponseText();
			httprequest.close();
			if (qodStr != null)
			{
				// Trimming drops the newline that readContent adds, so 123 followed by a newline
				// parses to 123. A non-numeric reply leaves 0.
				wQOD = Integer.parseInt(qodStr.trim());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return wQOD;
	}

	public static String getWorldFavourites()
	{
		String favs = null;
		HttpRequest httprequest;
		try
		{
			httprequest = new HttpRequest(serviceUrl + "/android/service/worldFavourites.php");
			httprequest.addParam("method", "getWorldFavourites");
			httprequest.addParam("type", "everything");
			httprequest.execute(HttpRequest.GET);
			// Returns the raw body text, or null when the request fails.
			favs = httprequest.getResponseText();
			httprequest.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return favs;
	}

}
