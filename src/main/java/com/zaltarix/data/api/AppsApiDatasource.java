/*
 * Fetches the current app from the remote "app/current" endpoint and maps the API model to a
 * domain GpApp. get returns that single app, and query sends the same request and wraps the result
 * in a list. The write methods do nothing. Both reads run synchronously and block until the
 * response arrives or a 60-second timeout passes.
 */
package com.zaltarix.data.api;

import android.util.Log;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.DataSource;
import com.zaltarix.data.api.filter.RetrofitFilter;
import com.zaltarix.data.api.model.ApiAppHolder;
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
import retrofit2.http.POST;

public class AppsApiDatasource implements DataSource<GpApp> {

  /**
   * Default API root, replaced by the "api.url" system property when it is set.
   */
  private static final String BASE_URL = "https://apps-api.example/api/v2/";

  private final Service service;
  private final Mapper<ApiGpApp, GpApp> mapper;

  public AppsApiDatasource(Mapper<ApiGpApp, GpApp> mapper) {
    this.mapper = mapper;

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Headers carry the user token, so they are not logged
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);

    // 60-second connect and read limits bound how long get and query can block.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .build();

    // The base URL comes from "api.url" if present, otherwise from BASE_URL.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("api.url", BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build();

    service = retrofit.create(Service.class);
  }

  @Override public void add(GpApp item) {

  }

  @Override public void update(GpApp item) {

  }

  @Override public void remove(GpApp item) {

  }

  @Override public void remove(Filter filter) {

  }

  /**
   * The filter must be a RetrofitFilter, or the cast fails. Its "Token" header value is the only
   * part sent. The result is null if the call throws or returns a non-2xx status.
   */
  @Override public GpApp get(Filter filter) {

    RetrofitFilter retrofilter = (RetrofitFilter) filter;
    Map<String, String> headers = retrofilter.getHeaders();
    Call<ApiAppHolder> call = service.getCurrentGpApp(headers.get("Token"));

    Response<ApiAppHolder> callResponse = null;
    // On an IOException the trace is printed and callResponse stays null, which leads to the
    // failure branch.
    try {
      callResponse = call.execute();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Stays null unless the response succeeds, so one null return covers every failure path.
    GpApp app = null;

    if (callResponse != null && callResponse.isSuccessful()) {

      ApiAppHolder response = callResponse.body();

      ApiGpApp apiGpApp = response.getApp();

      app = mapper.map(apiGpApp);

    } else {
      Log.e("DEBUG", "callResponse is null or not successful");
    }

    return app;
  }

  /**
   * Issues the same "app/current" request as get. On success it returns a list of exactly one
   * mapped app. On failure it returns null, so it never returns an empty list.
   */
  @Override public List<GpApp> query(Filter filter) {

    List<GpApp> result = new ArrayList<>();

    RetrofitFilter retrofilter = (RetrofitFilter) filter;
    Map<String, String> headers = retrofilter.getHeaders();
    Call<ApiAppHolder> call = service.getCurrentGpApp(headers.get("Token"));

    Response<ApiAppHolder> callResponse = null;
    try {
      callResponse = call.execute();
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (callResponse != null && callResponse.isSuccessful()) {

      ApiAppHolder response = callResponse.body();

      ApiGpApp apiGpApp = response.getApp();

      result.add(mapper.map(apiGpApp));

    } else {
      Log.e("DEBUG", "callResponse is null or not successful");
      // Replaces the empty list with null so failure looks the same as in get.
      result = null;
    }

    return result;
  }

  /**
   * get and query both call getCurrentGpApp, and the token is passed as the "Token" request
   * header.
   */
  private interface Service {
    @GET("app/current") Call<ApiAppHolder> getCurrentGpApp(@Header("Token") String token);

    @POST("user/apps") Call<String> registerApps(String apps, String token);
  }
}
