/*
 * Lists the ad products; hwads is the only one.
 */
package com.quavoto.plugins.module;

/**
 * Ad products; the name is the prefix of the product's units in the settings.
 */
public enum SProduct {
    hwads
}
