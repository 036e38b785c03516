/*
 * Callback that receives a name the user typed into a dialog; NewBackupClickListener calls it.
 */
package com.beltenex.quotes.dialog;

public interface NameCallback {
    void onNameEntered(String name);
}
