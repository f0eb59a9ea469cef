/*
 * Declares one call for reporting a named event, with optional attributes.
 */
package com.quavoto.plugin.inf;

import android.content.Context;

/**
 * A statistics channel: the game's events, with their attributes or null.
 */
public interface StatsBase {
    void sendEvent(Context context, String sendEvent, Object event);
}
