/*
 * Single callback that hands over a MenuItem.
 */
package com.ixtevex.oper.listener;

import com.ixtevex.oper.domain.MenuItem;

public interface MenuItemListener {
    void onMenuItem(MenuItem menuItem);
}
