/*
 * Builds the About dialog. It inflates the about layout, fills two text views with the app name
 * and the full version string, and wraps the view in an AlertDialog whose single Close button is
 * handled by this fragment.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;

public class AboutFragmentDialog extends DialogFragment implements DialogInterface.OnClickListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_about, null, false);

        String appName = getString(R.string.app_name);
        // The app name is passed as a format argument, so about_info_1 and about_header must each
        // hold a placeholder for it.
        String info1 = getString(R.string.about_info_1, appName);
        String title = getString(R.string.about_header, appName);
        String info2 = getString(R.string.about_info_2, BQApp.getFullVersionName());

        TextView tv1 = (TextView) view.findViewById(R.id.about_info1);
        TextView tv2 = (TextView) view.findViewById(R.id.about_info2);
        TextView tv3 = (TextView) view.findViewById(R.id.about_info3);

        tv1.setText(info1);
        tv2.setText(info2);

        // Before Honeycomb, all three text views get the nightly primary text color, including the
        // third one, whose text comes from the layout itself.
        if (!AppFlags.isHoneycombOrNewer()) {
            int color = getResources().getColor(R.color.primary_text_color_nightly);
            tv1.setTextColor(color);
            tv2.setTextColor(color);
            tv3.setTextColor(color);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setView(view);
        builder.setNeutralButton(R.string.close, this);
        return builder.create();
    }

    /**
     * Nothing to do here, because AlertDialog dismisses itself after any button click, so Close
     * needs no handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
