/*
 * Lifecycle hooks each presenter exposes: create, stop and resume.
 */
package com.ixtevex.oper.presenter;

public interface Presenter {
    public void onCreate();

    public void onStop();

    public void onResume();
}
