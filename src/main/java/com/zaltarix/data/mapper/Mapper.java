/*
 * Base for one-way converters: subclasses supply the single-item map, and the list overload
 * applies it to each element.
 */
package com.zaltarix.data.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base mapping class
 */
public abstract class Mapper<I, O> {

    public abstract O map(I in);

    /**
     * Keeps size and order, including null results from map; a null list throws
     * NullPointerException.
     */
    public List<O> map(List<I> in) {
        List<O> out = new ArrayList<>();
        for(I item : in) {
            O mapped = map(item);
            out.add(mapped);
        }
        return out;
    }

}
