package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A server text that replaces a string resource. name is the resource's entry name and the key
 * of the row.
 */
public class StringTranslation extends BaseModel {

    String name;
    String translation;

    public String getTranslation() {
        return translation;
    }
}
