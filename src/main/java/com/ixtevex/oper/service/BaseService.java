package com.ixtevex.oper.service;

/**
 * Keeps the app version that a service sends with its requests.
 */
public class BaseService {

    private String appVersion;

    public BaseService(String appVersion) {
        this.appVersion = appVersion;
    }

    protected String getAppVersion() {
        return appVersion;
    }
}
