/*
 * Extends Filter with a string-to-string map returned by getHeaders, plus the shared TOKEN
 * constant.
 */
package com.zaltarix.data.api.filter;

import com.zaltarix.common.filter.Filter;

import java.util.Map;

public interface RetrofitFilter extends Filter {

    String TOKEN = "Token";

    Map<String, String> getHeaders();

}
