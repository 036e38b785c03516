/*
 * Wraps one HTTP call made with the Apache DefaultHttpClient. Callers construct it with a URL, add
 * parameters, call execute with GET or POST, read the body with getResponseText and finally call
 * close. close frees the stream and client that execute left in fields. Failures inside
 * executeRequest are printed and not rethrown, so the body stays unset and getResponseText returns
 * null.
 */
package com.beltenex.quotes.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequest
{
	public static final String		POST	= "POST";
	public static final String		GET		= "GET";

	private String					reasonPhrase;
	private String					responseText;
	private String					url;
	private BufferedReader			reader;
	private InputStream				contentStream;
	private HttpResponse			response;
	private HttpClient				client;

	private ArrayList<NameValuePair>	params;
	private ArrayList<NameValuePair>	headers;

	private int						statusCode;

	/**
	 * Closes the body, if one was received, and shuts down the request's client.
	 */
	public void close()
	{
		if (contentStream != null)
		{
			try
			{
				contentStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		if (client != null)
		{
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Creates a request for the given url
	 */
	public HttpRequest(String url)
	{
		this.url = url;
		this.params = new ArrayList<NameValuePair>();
		this.headers = new ArrayList<NameValuePair>();
	}

	/**
	 * Add param to the request
	 */
	public void addParam(String name, String value)
	{
		params.add(new BasicNameValuePair(name, value));

	}

	public void execute(String method)
	{
		try
		{

			// The method name is compared case-insensitively; any name other than GET or POST
			// sends nothing.
			if (method.toUpperCase().equals(GET))
			{
				String combinedParams = "";

				if (!params.isEmpty())
				{
					combinedParams += "?";
					for (NameValuePair p : params)
					{
						String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
						// After the leading ? the length is 1, so the first pair is added without
						// &. For example, a=1 and b=x y give ?a=1&b=x+y; values are encoded and
						// names are left as they are.
						if (combinedParams.length() > 1)
						{
							combinedParams += "&" + paramString;
						}
						else
						{
							combinedParams += paramString;
						}
					}
				}

				HttpGet request = new HttpGet(url + combinedParams);
				if (!headers.isEmpty())
				{
					for (NameValuePair h : headers)
					{
						request.addHeader(h.getName(), h.getValue());
					}
				}

				executeRequest(request);

			}
			else if (method.toUpperCase().equals(POST))
			{
				HttpPost request = new HttpPost(url);
				if (!params.isEmpty())
				{
					// For POST the parameters go in a UTF-8 form body, not in the URL.
					request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				}
				if (!headers.isEmpty())
				{
					for (NameValuePair h : headers)
					{
						request.addHeader(h.getName(), h.getValue());
					}
				}

				executeRequest(request);
			}
		}
		catch (Throwable t)
		{
			// Rethrows checked exceptions, such as an unsupported encoding, without declaring
			// them.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Execute any http request
	 */
	private void executeRequest(HttpUriRequest request)
	{
		// A new client is made for each call and kept in a field so that close can shut it down.
		client = new DefaultHttpClient();

		try
		{
			response = client.execute(request);
			statusCode = response.getStatusLine().getStatusCode();
			reasonPhrase = response.getStatusLine().getReasonPhrase();

			HttpEntity entity = response.getEntity();
			if (entity != null)
			{
				contentStream = entity.getContent();
				reader = new BufferedReader(new InputStreamReader(contentStream));
			}
		}
		catch (ClientProtocolException e)
		{
			// On failure the client is shut down here and the error is only printed.
			client.getConnectionManager().shutdown();
			e.printStackTrace();
		}
		catch (Exception e)
		{
			client.getConnectionManager().shutdown();
			e.printStackTrace();
		}
	}

	public String getResponseText()
	{
		if (contentStream != null)
		{
			responseText = readContent();
		}
		return responseText;
	}

	private String readContent()
	{
		BufferedReader r = new BufferedReader(new InputStreamReader(contentStream));
		StringBuilder total = new StringBuilder();
		String line;
		try
		{
			while ((line = r.readLine()) != null)
			{
				// Each line gets a trailing newline, so a one-line body 42 comes back as 42
				// followed by a newline. The reader uses the platform default charset.
				total.append(line + '\n');
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return total.toString();
	}

	/** Sneaky throw something that is unchecked without declaring it */
	@SuppressWarnings ("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The unchecked cast is erased, so t is thrown as is. The RuntimeException return type
		// only lets callers write throw in front of the call.
		throw (T) t;
	}

}
