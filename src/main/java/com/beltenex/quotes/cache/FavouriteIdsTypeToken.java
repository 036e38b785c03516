/*
 * Gives Gson the generic type Collection<Integer> so the stored favourite ids decode.
 */
package com.beltenex.quotes.cache;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class FavouriteIdsTypeToken extends TypeToken<Collection<Integer>> {
}
