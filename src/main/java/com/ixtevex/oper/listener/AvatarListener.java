/*
 * Single callback with no arguments, signalling an avatar change.
 */
package com.ixtevex.oper.listener;

public interface AvatarListener {
    void onAvatarChanged();
}
