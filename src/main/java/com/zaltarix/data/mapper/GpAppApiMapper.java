/*
 * Converts an ApiGpApp into a GpApp through GpApp.Builder, returning null for null input. Text
 * fields pass straight across, the four image fields are gathered into a screenshot list, and the
 * histogram JSON string is parsed into a star map keyed 1 to 5.
 */
package com.zaltarix.data.mapper;

import android.util.SparseArray;

import com.zaltarix.data.api.model.ApiGpApp;
import com.zaltarix.domain.model.GpApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the api model to the domain model
 */
public class GpAppApiMapper extends Mapper<ApiGpApp, GpApp> {

    @Override
    public GpApp map(ApiGpApp in) {
        GpApp out = null;
        if (in != null) {
            GpApp.Builder builder = new GpApp.Builder();
            builder.name(in.getTitle());
            builder.icon(in.getIcon());
            builder.genre(in.getGenre());
            builder.packageName(in.getAppId());
            builder.description(in.getDescription());

            // Order is image1 to image4 with null or empty entries dropped, so images a, empty, c,
            // null give [a, c].
            List<String> screenshots = new ArrayList<>();
            if (in.getImage1() != null && !in.getImage1().isEmpty()) {
                screenshots.add(in.getImage1());
            }
            if (in.getImage2() != null && !in.getImage2().isEmpty()) {
                screenshots.add(in.getImage2());
            }
            if (in.getImage3() != null && !in.getImage3().isEmpty()) {
                screenshots.add(in.getImage3());
            }
            if (in.getImage4() != null && !in.getImage4().isEmpty()) {
                screenshots.add(in.getImage4());
            }

            SparseArray<Integer> stars = new SparseArray<>();
            // getInt throws at the first missing or non-integer key, so entries already put stay
            // and later ones are absent; for {"1":4,"2":7} the map holds 1 mapped to 4 and 2
            // mapped to 7 only.
            try {
                JSONObject jsonStars = new JSONObject(in.getHistogram());
                stars.put(1, jsonStars.getInt("1"));
                stars.put(2, jsonStars.getInt("2"));
                stars.put(3, jsonStars.getInt("3"));
                stars.put(4, jsonStars.getInt("4"));
                stars.put(5, jsonStars.getInt("5"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            builder.stars(stars);
            builder.screenshots(screenshots);
            builder.developerName(in.getDeveloper());
            builder.buyUrl(in.getUrl());
            out = builder.build();
        }
        return out;
    }

}
