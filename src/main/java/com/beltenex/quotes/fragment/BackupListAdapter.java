/*
 * Shows each stored Backup as a list row with its name, how long ago it was made, and how many
 * quotes, authors and categories it holds. Rows are reused when the list passes a convertView, and
 * the date and count texts come from format strings read through the owning fragment.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.model.Backup;

import java.util.List;

class BackupListAdapter extends ArrayAdapter<Backup> {

    final BackupFragment backupFragment;

    private final int layoutResId;
    private final List<Backup> items;
    private LayoutInflater inflater;

    /**
     * The raw list is passed to ArrayAdapter and also kept in items, so getView reads the same
     * list the superclass was given.
     */
    public BackupListAdapter(final BackupFragment fragment, final Context context, final int layoutResourceId, final List objects) {
        super(context, layoutResourceId, objects);
        this.backupFragment = fragment;
        this.layoutResId = layoutResourceId;
        this.items = objects;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the row, which the list view does itself.
        if (row == null) row = inflater.inflate(layoutResId, parent, false);

        TextView title = (TextView) row.findViewById(R.id.backup_title);
        TextView date = (TextView) row.findViewById(R.id.backup_date);
        TextView info = (TextView) row.findViewById(R.id.backup_info);

        Backup backup = items.get(position);
        title.setText(backup.getName());
        // The time is relative to now, with resolution down to seconds: a backup made 90 seconds
        // ago reads as about one minute ago.
        String dateStr = (String) DateUtils.getRelativeTimeSpanString(backup.getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        String timestamp = String.format(backupFragment.getString(R.string.backup_item_date), dateStr);
        // The format takes three counts in this order: quotes, authors, categories. A backup
        // holding 5 quotes, 2 authors and 0 categories passes 5, 2 and 0.
        String content = String.format(backupFragment.getString(R.string.backup_item_info),
                backup.getQuotes().length, backup.getAuthors().length, backup.getCategories().length);
        date.setText(timestamp);
        info.setText(content);

        return row;
    }

}
