/*
 * Pairs an ad type with its unit id. Module uses instances as map keys, and since equals and
 * hashCode are not overridden, two items with the same fields are still separate keys.
 */
package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SType;

/**
 * One ad unit: its type and the unit id that the product's SDK loads.
 */
public class ControlItem {
    public SType mType;
    public String mUnitParam;

    public ControlItem(SType type, String unitParam) {
        mType = type;
        mUnitParam = unitParam;
    }
}
