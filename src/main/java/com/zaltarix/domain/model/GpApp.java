/*
 * Domain record for one app, created only through the nested Builder since the constructor is
 * private, and read through getters. It is Serializable: default serialization covers every field
 * but the transient star map, which writeObject and readObject carry afterwards, so both must keep
 * the same order of a size followed by key and value pairs.
 */
package com.zaltarix.domain.model;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class GpApp implements Serializable {

    private String name;

    private String icon;

    private String genre;

    private String packageName;

    private String description;

    /**
     * Holds the list given to the builder by reference; default serialization needs its runtime
     * class to be Serializable, as ArrayList is.
     */
    private List<String> screenshots;

    private String developerName;

    /**
     * Maps star counts 1 to 5 to their rating counts. It may be empty or partly filled.
     * SparseArray is not Serializable, so writeObject and readObject carry it as keys and values.
     */
    private transient SparseArray<Integer> stars;

    private String buyUrl;

    private GpApp(Builder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.genre = builder.genre;
        this.packageName = builder.packageName;
        this.description = builder.description;
        this.screenshots = builder.screenshots;
        this.developerName = builder.developerName;
        this.stars = builder.stars;
        this.buyUrl = builder.buyUrl;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGenre() {
        return genre;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public SparseArray<Integer> getStars() {
        return stars;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    /**
     * Writes the size, or -1 for a null map, then each key as an int and each value as an object
     * in index order, so a map of 1 to 4 and 5 to 9 becomes 2, 1, 4, 5, 9.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(stars == null ? -1 : stars.size());
        for (int i = 0; stars != null && i < stars.size(); i++) {
            out.writeInt(stars.keyAt(i));
            out.writeObject(stars.valueAt(i));
        }
    }

    /**
     * Reads back the layout that writeObject produced: -1 restores null, 0 gives an empty map, and
     * any other size reads that many key and value pairs, with each value coming back as an
     * Integer or null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int size = in.readInt();
        // The size serves as initial capacity, and a negative size skips both the allocation and
        // the loop, since the loop condition is false at once.
        stars = size < 0 ? null : new SparseArray<Integer>(size);
        for (int i = 0; i < size; i++) {
            stars.put(in.readInt(), (Integer) in.readObject());
        }
    }

    /**
     * Setters store values as given and return the builder for chaining; unset fields stay null,
     * and build hands the builder to the private constructor, which copies each field.
     */
    public static class Builder {

        private String name;

        private String icon;

        private String genre;

        private String packageName;

        private String description;

        private List<String> screenshots;

        private String developerName;

        private SparseArray<Integer> stars;

        private String buyUrl;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder genre(String genre) {
            this.genre = genre;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder developerName(String developerName) {
            this.developerName = developerName;
            return this;
        }

        public Builder screenshots(List<String> screenshots) {
            this.screenshots = screenshots;
            return this;
        }

        public Builder stars(SparseArray<Integer> stars) {
            this.stars = stars;
            return this;
        }

        public Builder buyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
            return this;
        }

        public GpApp build() {
            return new GpApp(this);
        }

    }

}
