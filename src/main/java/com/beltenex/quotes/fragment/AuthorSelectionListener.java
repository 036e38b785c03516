/*
 * Callback for author picks, either by id alone or by id and name.
 */
package com.beltenex.quotes.fragment;

public interface AuthorSelectionListener {
    void onAuthorSelected(int authorId);
    void onNamedAuthorSelected(String authorName, int authorId);
}
