/*
 * Two sort order constants, ALPHABETICAL and DISTANCE, with no data attached.
 */
package com.ixtevex.oper.domain;

public enum RestaurantOrder {
    ALPHABETICAL, DISTANCE
}
