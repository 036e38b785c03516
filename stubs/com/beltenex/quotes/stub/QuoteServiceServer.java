package com.beltenex.quotes.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the quote web service (http://www.quotes-service.example/android/service/...) that
 * service.QuoteService calls through service.HttpRequest. It answers on 127.0.0.1 the four GET
 * requests QuoteService sends, from what it holds in memory:
 * <ul>
 * <li>content.php?method=report&amp;qid&amp;comment&amp;email keeps the report and answers true.</li>
 * <li>worldFavourites.php?method=addFavourite&amp;qid records one favourite with the time it came.</li>
 * <li>worldFavourites.php?method=getWorldsQOD answers the id of the quote favourited most in the
 * last day, or 0 when none was.</li>
 * <li>worldFavourites.php?method=getWorldFavourites&amp;type=everything answers the JSON that
 * model.QuoteGroup reads: "daily" (last day), "weekly" (last 7 days) and "all" lists of
 * {"quote_id", "count"} as strings, most favourited first, at most 50 each.</li>
 * </ul>
 * QuoteService.serviceUrl (default "http://www.quotes-service.example", or the system property
 * quotes.service.url) is the one setting that points the app at it, e.g. "http://127.0.0.1:8089".
 * <p>
 * main([port [data file]]) serves on port 8089 by default and first loads
 * stubs/com/beltenex/quotes/stub/world_favourites.csv (earlier favourites; rows of
 * quote_id,hours_ago,count, counted that many hours before the start). Tests use start(0),
 * getPort(), getReports() and stop().
 */
public class QuoteServiceServer
{
	public static final int		DEFAULT_PORT	= 8089;
	public static final String	DEFAULT_DATA	= "stubs/com/beltenex/quotes/stub/world_favourites.csv";

	private static final long	DAY				= 24L * 60 * 60 * 1000;
	private static final int	MAX_REFS		= 50;

	/** One report sent from the report dialog. */
	public static class Report
	{
		public final String	quoteId;
		public final String	comment;
		public final String	email;

		Report(String quoteId, String comment, String email)
		{
			this.quoteId = quoteId;
			this.comment = comment;
			this.email = email;
		}
	}

	/** One favourite of one quote and the time it was counted. */
	private static class Favourite
	{
		final int	quoteId;
		final long	time;

		Favourite(int quoteId, long time)
		{
			this.quoteId = quoteId;
			this.time = time;
		}
	}

	private final List<Report>		reports		= new ArrayList<Report>();
	private final List<Favourite>	favourites	= new ArrayList<Favourite>();
	private HttpServer				server;

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File data = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
		QuoteServiceServer s = new QuoteServiceServer();
		if (data.exists())
		{
			s.load(data);
		}
		s.start(port);
		System.out.println("Quote service stand-in on http://127.0.0.1:" + s.getPort()
				+ " (set QuoteService.serviceUrl or -Dquotes.service.url to it)");
	}

	/**
	 * Serves on 127.0.0.1:port (0 = any free port) and returns the port it got.
	 */
	public int start(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/android/service/content.php", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				Map<String, String> params = params(exchange);
				if ("report".equals(params.get("method")))
				{
					addReport(params.get("qid"), params.get("comment"), params.get("email"));
					answer(exchange, 200, "true");
				}
				else
				{
					answer(exchange, 400, "false");
				}
			}
		});
		server.createContext("/android/service/worldFavourites.php", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				Map<String, String> params = params(exchange);
				String method = params.get("method");
				if ("addFavourite".equals(method) && params.get("qid") != null && params.get("qid").matches("\\d+"))
				{
					addFavourite(Integer.parseInt(params.get("qid")), System.currentTimeMillis());
					answer(exchange, 200, "true");
				}
				else if ("getWorldsQOD".equals(method))
				{
					List<int[]> daily = ranking(System.currentTimeMillis() - DAY);
					answer(exchange, 200, String.valueOf(daily.isEmpty() ? 0 : daily.get(0)[0]));
				}
				else if ("getWorldFavourites".equals(method) && "everything".equals(params.get("type")))
				{
					answer(exchange, 200, worldFavouritesJson());
				}
				else
				{
					answer(exchange, 400, "false");
				}
			}
		});
		server.start();
		return getPort();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	/**
	 * Adds the earlier favourites of a quote_id,hours_ago,count file (first line a header).
	 */
	public void load(File file) throws IOException
	{
		long now = System.currentTimeMillis();
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try
		{
			r.readLine();
			String line;
			while ((line = r.readLine()) != null)
			{
				String[] cells = line.trim().split(",");
				if (cells.length < 3)
				{
					continue;
				}
				long time = now - (long) (Double.parseDouble(cells[1].trim()) * DAY / 24);
				for (int i = Integer.parseInt(cells[2].trim()); i > 0; i--)
				{
					addFavourite(Integer.parseInt(cells[0].trim()), time);
				}
			}
		}
		finally
		{
			r.close();
		}
	}

	public synchronized void addFavourite(int quoteId, long time)
	{
		favourites.add(new Favourite(quoteId, time));
	}

	public synchronized void addReport(String quoteId, String comment, String email)
	{
		reports.add(new Report(quoteId, comment, email));
	}

	/** The reports received so far, oldest first. */
	public synchronized List<Report> getReports()
	{
		return new ArrayList<Report>(reports);
	}

	/**
	 * {quote id, count} of the favourites counted since the given time, most favourited first
	 * (equal counts by quote id), at most 50.
	 */
	private synchronized List<int[]> ranking(long since)
	{
		final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		for (Favourite f : favourites)
		{
			if (f.time >= since)
			{
				Integer c = counts.get(f.quoteId);
				counts.put(f.quoteId, c == null ? 1 : c + 1);
			}
		}
		List<int[]> refs = new ArrayList<int[]>();
		for (Map.Entry<Integer, Integer> e : counts.entrySet())
		{
			refs.add(new int[] { e.getKey(), e.getValue() });
		}
		Collections.sort(refs, new Comparator<int[]>()
		{
			@Override
			public int compare(int[] a, int[] b)
			{
				return a[1] != b[1] ? b[1] - a[1] : a[0] - b[0];
			}
		});
		return refs.subList(0, Math.min(MAX_REFS, refs.size()));
	}

	/** Counts and ids go out as strings, as model.QuoteRef reads them. */
	private String worldFavouritesJson()
	{
		long now = System.currentTimeMillis();
		Map<String, List<Map<String, String>>> group = new LinkedHashMap<String, List<Map<String, String>>>();
		group.put("daily", refs(ranking(now - DAY)));
		group.put("weekly", refs(ranking(now - 7 * DAY)));
		group.put("all", refs(ranking(Long.MIN_VALUE)));
		return new Gson().toJson(group);
	}

	private static List<Map<String, String>> refs(List<int[]> ranking)
	{
		List<Map<String, String>> refs = new ArrayList<Map<String, String>>();
		for (int[] r : ranking)
		{
			Map<String, String> ref = new LinkedHashMap<String, String>();
			ref.put("quote_id", String.valueOf(r[0]));
			ref.put("count", String.valueOf(r[1]));
			refs.add(ref);
		}
		return refs;
	}

	/** The query parameters; HttpRequest URL-encodes the values as UTF-8. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException
	{
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
		{
			for (String pair : query.split("&"))
			{
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException
	{
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
