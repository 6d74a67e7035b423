/*
 * Fetches the list of alternative apps from the remote API through Retrofit and maps each API item
 * to a domain GpApp. Only get does work, while the write methods and query do nothing or return
 * null. The HTTP call runs synchronously, so get blocks its caller for up to the configured
 * timeouts.
 */
package com.zaltarix.data.api;

import android.util.Log;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.DataSource;
import com.zaltarix.data.api.filter.RetrofitFilter;
import com.zaltarix.data.api.model.ApiAlternativeApps;
import com.zaltarix.data.api.model.ApiGpApp;
import com.zaltarix.data.mapper.Mapper;
import com.zaltarix.domain.model.GpApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class AlternativeAppsApiDatasource implements DataSource<List<GpApp>> {

  /**
   * Default root for requests, used when no "api.url" system property is set.
   */
  private static final String BASE_URL = "https://apps-api.example/api/v2/";

  private final Service service;
  private final Mapper<ApiGpApp, GpApp> mapper;

  public AlternativeAppsApiDatasource(Mapper<ApiGpApp, GpApp> mapper) {

    this.mapper = mapper;

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Level NONE keeps the interceptor from logging requests, responses or headers.
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);

    // Caps both connecting and reading at 60 seconds, which bounds how long get can block.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .build();

    // A value in the "api.url" system property replaces BASE_URL, so tests or other builds can
    // point at another server.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("api.url", BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build();

    service = retrofit.create(Service.class);
  }

  @Override public void add(List<GpApp> item) {

  }

  @Override public void update(List<GpApp> item) {

  }

  @Override public void remove(List<GpApp> item) {

  }

  @Override public void remove(Filter filter) {

  }

  /**
   * The filter must be a RetrofitFilter, or the cast throws ClassCastException. The result is null
   * on an IOException or a non-2xx status, and an empty list when the API returns no apps.
   */
  @Override public List<GpApp> get(Filter filter) {

    List<GpApp> result = new ArrayList<>();

    RetrofitFilter retrofilter = (RetrofitFilter) filter;
    Map<String, String> headers = retrofilter.getHeaders();

    // Only the "Token" entry of the filter headers is sent; any other headers are ignored.
    Call<ApiAlternativeApps> call = service.getAlternativeApps(headers.get("Token"));

    Response<ApiAlternativeApps> callResponse = null;
    try {
      // An IOException is printed and leaves callResponse null, so control falls into the failure
      // branch below.
      callResponse = call.execute();
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (callResponse != null && callResponse.isSuccessful()) {

      ApiAlternativeApps response = callResponse.body();

      List<ApiGpApp> apps = response.getApps();

      for (ApiGpApp app : apps) {
        result.add(mapper.map(app));
      }


    } else {
      Log.e("DEBUG", "callResponse is null or not successful");
      // Returning null rather than an empty list lets callers tell a failed request from an empty
      // result.
      result = null;
    }

    return result;
  }

  @Override public List<List<GpApp>> query(Filter filter) {
    return null;
  }

  private interface Service {
    /**
     * Relative to the base URL, for example BASE_URL plus "apps", with the token sent in a "Token"
     * header.
     */
    @GET("apps") Call<ApiAlternativeApps> getAlternativeApps(@Header("Token") String token);
  }
}
