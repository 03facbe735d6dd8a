/*
 * Body of the 426 failure: BaseError's fields plus an appVersion string array.
 */
package com.ixtevex.oper.api.error;

public class AppVersionError extends BaseError {

    private String[] appVersion;

    public String[] getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String[] appVersion) {
        this.appVersion = appVersion;
    }

}
