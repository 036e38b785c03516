/*
 * Shows a list of three sharing choices, each with an icon and a label, plus a Close button. Icons
 * follow the theme: the orange set by default, and the plain or nightly set when the user has not
 * picked a theme and the device runs Honeycomb or newer. Each row is a map that SimpleAdapter
 * binds to the item layout. The static listener set by newInstance receives the tapped row's
 * index.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.SimpleAdapter;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

public class SharingDialog extends DialogFragment {

    public static SharingDialog newInstance(DialogInterface.OnClickListener listener) {
        SharingDialog.listener = listener;
        return new SharingDialog();
    }

    private static DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean hasThemeSelection = Preferences.getBoolean2("user_selected_theme");
        int[] imageRes = new int[] {
                R.drawable.ic_action_share_orange, R.drawable.ic_action_copy_orange,
                R.drawable.ic_action_facebook_orange
        };

        if (!hasThemeSelection && AppFlags.isHoneycombOrNewer()) {
            imageRes = new int[] {
                    R.drawable.ic_action_share, R.drawable.ic_action_copy_nightly,
                    R.drawable.ic_action_facebook_nightly
            };
        }

        String[] names = getResources().getStringArray(R.array.sharing_options);
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

        // The loop takes exactly three entries, so sharing_options must hold at least three names,
        // in the same order as the icons.
        for(int i = 0; i < 3; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Drawable ids are stored as strings; SimpleAdapter treats a string bound to an
            // ImageView as a resource id when it parses as an integer.
            map.put("image", String.valueOf(imageRes[i]));
            map.put("name", names[i]);

            items.add(map);
        }

        String[] keys = new String[] {"image", "name"};
        int[] itemIds = new int[] {R.id.share_item_image, R.id.share_item_name};

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), items,
                R.layout.view_share_option_item, keys, itemIds);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNeutralButton(R.string.close, null);
        builder.setAdapter(adapter, listener);
        builder.setTitle(R.string.share_dialog_header);

        return builder.create();
    }
}
