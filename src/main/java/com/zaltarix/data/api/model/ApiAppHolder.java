/*
 * Wraps a single ApiGpApp that can be read or replaced.
 */
package com.zaltarix.data.api.model;

public class ApiAppHolder {

    ApiGpApp app;

    public ApiGpApp getApp() {
        return app;
    }

    public void setApp(ApiGpApp app) {
        this.app = app;
    }

}
