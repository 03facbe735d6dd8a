/*
 * Single callback that delivers a Location object.
 */
package com.ixtevex.oper.listener;

import com.ixtevex.oper.domain.Location;

public interface LocationListener {
    void onLocation(Location location);
}
