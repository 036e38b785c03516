/*
 * Shows the app's dialog fragments. Each show method begins a transaction and looks for a fragment
 * already added under that dialog's tag. If one is found it is removed and the removal committed;
 * then a fresh dialog is created and shown under the same tag, so a new dialog replaces one left
 * from an earlier call. The tag passed to findFragmentByTag and to show must match for this to
 * work. showExportDialog adds a data step first: it reads the favourite quotes and opens the
 * export options only when there are some.
 */
package com.beltenex.quotes.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.dialog.AboutFragmentDialog;
import com.beltenex.quotes.dialog.AuthorInfoFragmentDialog;
import com.beltenex.quotes.dialog.NameCallback;
import com.beltenex.quotes.dialog.NewBackupDialog;
import com.beltenex.quotes.dialog.OptionsDialog;
import com.beltenex.quotes.dialog.PromoDialog;
import com.beltenex.quotes.dialog.PromptDialog;
import com.beltenex.quotes.dialog.ReportQuoteMistakeDialog;
import com.beltenex.quotes.dialog.SharingDialog;
import com.beltenex.quotes.dialog.SingleSelectionDialog;
import com.beltenex.quotes.model.Quote;

import java.util.ArrayList;

public class DialogManager
{
	public static void showOptionsDialog(FragmentManager fragMgr, int itemsArrayRes,
			DialogInterface.OnClickListener clickListener)
	{
		// When no previous fragment exists, this transaction is left uncommitted and nothing
		// changes; the same holds in the other show methods.
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("OptionsDialogTag");
		if (prev != null)
		{
			// The removal is committed on its own, before show adds the new fragment in a separate
			// transaction.
			ft.remove(prev).commit();
		}
		OptionsDialog oDialog = OptionsDialog.newInstance(itemsArrayRes, clickListener);
		oDialog.show(fragMgr, "OptionsDialogTag");
	}

	public static void showSingleSelectionDialog(FragmentManager fragMgr, int itemsArrayRes, int selectedItemIndex,
			DialogInterface.OnClickListener clickListener)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		// Uses the dialog's own TAG constant for both lookup and show, instead of a string
		// literal.
		Fragment prev = fragMgr.findFragmentByTag(SingleSelectionDialog.TAG);
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		SingleSelectionDialog oDialog = SingleSelectionDialog.newInstance(itemsArrayRes, selectedItemIndex,
				clickListener);
		oDialog.show(fragMgr, SingleSelectionDialog.TAG);
	}

	public static void showPromptDialog(FragmentManager fragMgr, int messageRes, int titleRes, int yesRes, int noRes,
			DialogInterface.OnClickListener clickListener)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("PromptDialogTag");
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		PromptDialog oDialog = PromptDialog.newInstance(messageRes, titleRes, yesRes, noRes, clickListener);
		oDialog.show(fragMgr, "PromptDialogTag");
	}

	public static void showNewBackupDialog(FragmentManager fragMgr, NameCallback callback)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("NewBackupDialog");
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		NewBackupDialog fr = NewBackupDialog.newInstance(callback);
		fr.show(fragMgr, "NewBackupDialog");
	}

	public static void showPromoDialog(FragmentManager fragMgr, int messageRes)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("PromoDialog");
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		PromoDialog oDialog = PromoDialog.newInstance(messageRes);
		oDialog.show(fragMgr, "PromoDialog");
	}

	public static void showAuthorInfoDialog(FragmentManager fragMgr, int authorId)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("AuthorInfoFragmentDialog");
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		Bundle arg = new Bundle();
		// The author id goes to the dialog as an int in the arguments Bundle, under item_id.
		arg.putInt("item_id", authorId);
		AuthorInfoFragmentDialog oDialog = AuthorInfoFragmentDialog.newInstance(arg);
		oDialog.show(fragMgr, "AuthorInfoFragmentDialog");
	}

	public static void showAboutDialog(FragmentManager fragMgr)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("AboutFragmentDialog");
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		// Created directly with no arguments, unlike the other dialogs, which use newInstance.
		AboutFragmentDialog oDialog = new AboutFragmentDialog();
		oDialog.show(fragMgr, "AboutFragmentDialog");

	}

	public static void showSharingDialog(FragmentManager fragMgr, DialogInterface.OnClickListener shareOptionListener)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("SharingDialog");
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		SharingDialog oDialog = SharingDialog.newInstance(shareOptionListener);
		oDialog.show(fragMgr, "SharingDialog");
	}

	public static void showReportMistakeDialog(FragmentManager fragMgr, Quote quote)
	{
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag("ReportQuoteMistakeDialog");
		if (prev != null)
		{
			ft.remove(prev).commit();
		}
		ReportQuoteMistakeDialog oDialog = ReportQuoteMistakeDialog.newInstance(quote);
		oDialog.show(fragMgr, "ReportQuoteMistakeDialog");

	}

	public static void showExportDialog(Context context, FragmentManager fragMgr)
	{
		// This list is handed to the listener, so later choices export this same list. The order
		// of items in R.array.export_options_names has to match the indexes that
		// ExportClickListener switches on.
		ArrayList<Quote> quotes = BQApp.getDatabase().getFavouriteQuotes();
		// A null or empty list shows a short toast and opens nothing.
		if (quotes == null || quotes.size() == 0)
		{
			Toast.makeText(context, R.string.export_favourites, Toast.LENGTH_SHORT).show();
			return;
		}

		// show export options
		DialogManager.showOptionsDialog(fragMgr, R.array.export_options_names, new ExportClickListener(quotes, context));
	}
}
