/*
 * Sends a list of app name strings to the remote "user/apps" endpoint. add reads the user token
 * from UuidPreferencesDatasource and formats the names as one bracketed, quoted, comma-separated
 * string. It then POSTs that string in an "apps" header and the token in a "Token" header. The
 * response is discarded and IO errors are only printed. The remaining members do nothing or return
 * null.
 */
package com.zaltarix.data.api;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.DataSource;
import com.zaltarix.data.sharedpreferences.UuidPreferencesDatasource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class UserAppsDatasource implements DataSource<List<String>> {

  /**
   * Default API root, replaced by the "api.url" system property when set.
   */
  private static final String BASE_URL = "https://apps-api.example/api/v2/";

  private final Service service;
  private final UuidPreferencesDatasource uuidPreferencesDatasource;

  public UserAppsDatasource(UuidPreferencesDatasource uuidPreferencesDatasource) {

    this.uuidPreferencesDatasource = uuidPreferencesDatasource;

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Headers carry the user token, so they are not logged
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

  /**
   * Blocks until the POST completes or a 60-second timeout passes.
   */
  @Override public void add(List<String> item) {

    // Calls the preferences datasource with a null filter to read the stored token.
    String token = uuidPreferencesDatasource.get(null);

    String apps = "";
    // glue is empty before the first name and "," afterwards, so there is no leading comma. For
    // example, [a, b] becomes ['a','b'], and an empty list gives [].
    String glue = "";

    // Builds a list like ['pkg.one','pkg.two'] sent in the "apps" header
    apps += "[";
    for (String s : item) {
      apps += glue;
      apps += "'" + s + "'";
      glue = ",";
    }

    apps += "]";

    Call<JSONObject> call = service.register(apps, token);

    try {
      // The response is ignored, so a non-2xx status passes silently, and an IOException is only
      // printed.
      call.execute();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override public void update(List<String> item) {

  }

  @Override public void remove(List<String> item) {

  }

  @Override public void remove(Filter filter) {

  }

  @Override public List<String> get(Filter filter) {
    return null;
  }

  @Override public List<List<String>> query(Filter filter) {
    return null;
  }

  private interface Service {
    /**
     * The request has no body; both the app list and the token travel as headers.
     */
    @POST("user/apps")
    Call<JSONObject> register(@Header("apps") String apps, @Header("Token") String token);
  }
}
