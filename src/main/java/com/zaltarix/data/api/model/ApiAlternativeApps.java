/*
 * Holds a count and a list of ApiGpApp entries, readable through getters only.
 */
package com.zaltarix.data.api.model;

import java.util.List;

public class ApiAlternativeApps {

    int count;
    List<ApiGpApp> apps;

    public int getCount() {
        return count;
    }

    public List<ApiGpApp> getApps() {
        return apps;
    }
}
