/*
 * Registers a user with the HTTP API by sending the user as JSON through Retrofit and OkHttp. The
 * constructor builds the client with 60-second read and connect timeouts. It takes the base URL
 * from the api.url system property when that is set, which lets the tests point it at their local
 * server. The add method sends the request.
 */
package com.zaltarix.data.api;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.DataSource;
import com.zaltarix.data.api.model.ApiUser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UserApiDatasource implements DataSource<ApiUser> {

  private static final String BASE_URL = "https://apps-api.example/api/v2/";

  private final Service service;

  public UserApiDatasource() {

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // NONE makes the interceptor log no requests or bodies.
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .build();

    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("api.url", BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build();

    service = retrofit.create(Service.class);
  }

  @Override public void add(ApiUser item) {

    // ApiUser.toString writes the JSON text that is sent as the body
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), item.toString());

    Call<ResponseBody> call = service.register(body);

    try {
      // execute is synchronous, so add blocks the calling thread until the response arrives or a
      // timeout is reached.
      call.execute();
    } catch (IOException e) {
      // A network failure is printed and not rethrown, so add returns normally either way.
      e.printStackTrace();
    }
  }

  @Override public void update(ApiUser item) {

  }

  @Override public void remove(ApiUser item) {

  }

  @Override public void remove(Filter filter) {

  }

  @Override public ApiUser get(Filter filter) {
    return null;
  }

  @Override public List<ApiUser> query(Filter filter) {
    return null;
  }

  private interface Service {
    @POST("user") Call<ResponseBody> register(@Body RequestBody user);
  }
}
