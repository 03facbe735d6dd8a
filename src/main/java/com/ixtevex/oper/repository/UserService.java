/*
 * Stores and reads a single User row kept under the fixed primary key 1.
 */
package com.ixtevex.oper.repository;

import com.ixtevex.oper.domain.User;
import com.raizlabs.android.dbflow.sql.language.Select;

public class UserService {
    private static final int USER_ID = 1;

    public void saveUser(User user){
        // Forcing the id to 1 makes save() write to the same row each time, so only one user is
        // kept.
        user.setUserId(USER_ID);
        user.save();
    }

    public User getUser(){
        // Reads the row written by saveUser.
        return new Select().from(User.class).byIds(USER_ID).querySingle();
    }

    public void removeUser(User user){
        user.delete();
    }
}
