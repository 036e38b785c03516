/*
 * Runs the export chosen in the export options dialog on the favourites list captured at
 * construction, then shows a toast. Indexes 0 and 1 save as text or CSV, 2 and 3 send those
 * formats, and 4 sends the quotes as text; any other index does nothing.
 */
package com.beltenex.quotes.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.beltenex.quotes.R;

import java.util.ArrayList;

final class ExportClickListener implements android.content.DialogInterface.OnClickListener
{
	final ArrayList	quotes;
	final Context	context;

	ExportClickListener(ArrayList quotes, Context context)
	{
		this.quotes = quotes;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case 0:
			QuotesExporter.saveAsTxt(quotes);
			// The toast is shown whatever the exporter did.
			Toast.makeText(context, R.string.export_successfull_save, Toast.LENGTH_SHORT).show();
			break;

		case 1:
			QuotesExporter.saveAsCsv(quotes);
			Toast.makeText(context, R.string.export_successfull_save, Toast.LENGTH_SHORT).show();
			break;

		// The sharing cases also need the context, and they show the send message instead of the
		// save message.
		case 2:
			QuotesExporter.shareAsTxt(context, quotes);
			Toast.makeText(context, R.string.export_successfull_send, Toast.LENGTH_SHORT).show();
			break;

		case 3:
			QuotesExporter.shareAsCsv(context, quotes);
			Toast.makeText(context, R.string.export_successfull_send, Toast.LENGTH_SHORT).show();
			break;

		case 4:
			QuotesExporter.shareText(context, quotes);
			Toast.makeText(context, R.string.export_successfull_send, Toast.LENGTH_SHORT).show();
			break;

		}
	}
}
