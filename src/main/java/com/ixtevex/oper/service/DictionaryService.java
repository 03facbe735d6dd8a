/*
 * Fetches the state list from the backend and separately keeps a list of State objects used to
 * turn full state names into abbreviations. The asynchronous getStates only hands its map to the
 * callback; the list is filled only through setStates.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.DictionaryApi;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.State;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;

public class DictionaryService {

    private DictionaryApi dictionaryApi;
    private String appVersion;
    private List<State> states;

    public DictionaryService(String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        this.dictionaryApi = restAdapter.create(DictionaryApi.class);
        this.appVersion = appVersion;
    }

    public void getStates(Callback<Map<String, String>> callback) {
        dictionaryApi.getStates(appVersion, callback);
    }

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }

    /**
     * Requires setStates to have run with a non-null list. Names match ignoring case, so "texas"
     * returns the abbreviation of a "Texas" entry; with no match the input comes back unchanged.
     */
    public String getState(String state) {
        for(State s : states) {
            if(s.getName().toLowerCase().equals(state.toLowerCase())) {
                state = s.getAbbreviation();
                break;
            }
        }
        return state;
    }
}
