/*
 * Supplies a new map on each call that holds only the uuid under the TOKEN key taken from
 * RetrofitFilter.
 */
package com.zaltarix.data.api.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's uuid as the Token header.
 */
public class RetroFilterByUser implements RetrofitFilter {

    private final String uuid;

    public RetroFilterByUser(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // HashMap accepts a null uuid as the value.
        headers.put(TOKEN, uuid);
        return headers;
    }

}
