/*
 * Gives fragments the app's OperApplication by casting the attached activity's application.
 */
package com.ixtevex.oper.fragment;

import android.support.v4.app.Fragment;

import com.ixtevex.oper.OperApplication;

public class BaseFragment extends Fragment {

    public OperApplication getOperApplication() {
        return ((OperApplication) getActivity().getApplication());
    }

}
