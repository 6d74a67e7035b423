/*
 * Empty marker type for the criteria passed to DataSource lookups and removals.
 */
package com.zaltarix.common.filter;

public interface Filter {
}
