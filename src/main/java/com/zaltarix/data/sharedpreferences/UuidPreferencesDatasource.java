/*
 * Keeps a single string under the fixed key UUID in a private SharedPreferences file named after
 * the class; add and update overwrite it, get and query read it back, and the filter arguments are
 * not read.
 */
package com.zaltarix.data.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.DataSource;

import java.util.Arrays;
import java.util.List;

public class UuidPreferencesDatasource implements DataSource<String> {

    private static final String KEY = "UUID";

    private final SharedPreferences sharedPreferences;

    public UuidPreferencesDatasource(Context context) {
        sharedPreferences = context.getSharedPreferences(this.getClass().getName(), Context.MODE_PRIVATE);
    }

    @Override
    public void add(String item) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY, item);
        editor.commit();
    }

    @Override
    public void update(String item) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY, item);
        editor.apply();
    }

    @Override
    public void remove(String item) {
        sharedPreferences.edit().remove(KEY).apply();
    }

    @Override
    public void remove(Filter filter) {

    }

    @Override
    public String get(Filter filter) {
        return sharedPreferences.getString(KEY, null);
    }

    @Override
    public List<String> query(Filter filter) {
        String uuid = sharedPreferences.getString(KEY, null);
        return Arrays.asList(uuid);
    }

}
