/*
 * Static factories for the app mapper and for a filter tied to one user id. Each call builds a new
 * object, so callers never share one.
 */
package com.zaltarix.injector;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.data.api.filter.RetroFilterByUser;
import com.zaltarix.data.api.model.ApiGpApp;
import com.zaltarix.data.mapper.GpAppApiMapper;
import com.zaltarix.data.mapper.Mapper;
import com.zaltarix.domain.model.GpApp;

public class Provider {

  public static Mapper<ApiGpApp, GpApp> provideMapper() {
    return new GpAppApiMapper();
  }

  public static Filter provideFilterByUser(String uuid) {
    return new RetroFilterByUser(uuid);
  }
}
