/*
 * Shows one author's details in a dialog. newInstance stores the caller's Bundle as arguments, and
 * onCreateDialog reads "item_id" from it and loads the Author from the app database. It then fills
 * the name, the HTML bio, the optional birth and death rows and a portrait. The Author is kept in
 * a field so the Wikipedia button in onClick can open its URL.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.ShareUtils;
import com.beltenex.quotes.model.Author;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AuthorInfoFragmentDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The Bundle must hold an int under "item_id"; if the key is missing, getInt reads 0 and that
     * id is looked up.
     */
    public static AuthorInfoFragmentDialog newInstance(Bundle args) {
        AuthorInfoFragmentDialog f = new AuthorInfoFragmentDialog();
        f.setArguments(args);
        return f;
    }

    /**
     * Set in onCreateDialog and read by onClick, so onClick relies on the dialog having been built
     * first.
     */
    private Author author;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int id = getArguments().getInt("item_id");
        Logger.logDebug("AuthorInfoFragmentDialog", "Loading author: " + id);
        author = BQApp.getDatabase().getAuthor(id);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_authors_info, null, false);

        String born = author.getBorn();
        // The born and died rows are made visible only for non-empty values; otherwise they keep
        // the visibility the layout gives them.
        if (!TextUtils.isEmpty(born)) {
            view.findViewById(R.id.author_info_born_holder).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.author_info_born)).setText(born);
        }

        String died = author.getDied();
        if (!TextUtils.isEmpty(died)) {
            view.findViewById(R.id.author_info_died_holder).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.author_info_died)).setText(died);
        }

        ((TextView) view.findViewById(R.id.author_info_name)).setText(author.getName());
        ((TextView) view.findViewById(R.id.author_info_bio)).setText(Html.fromHtml(author.getBio()));

        ImageView thumb = (ImageView) view.findViewById(R.id.author_info_image);
        ImageLoader.getInstance().displayImage("assets://authors/" + author.getImage() + ".jpg", thumb);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setNeutralButton(R.string.close, this);
        builder.setPositiveButton(R.string.author_info_btn_wikipedia, this);

        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button is the Wikipedia button; Close does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ShareUtils.openUrl(getActivity(), author.getWikiUrl());
        }
    }
}
