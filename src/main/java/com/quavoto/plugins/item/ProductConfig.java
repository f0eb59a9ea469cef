/*
 * Builds a product's unit list by checking the settings for the key product.type for every ad
 * type, in SType order, and filters that list by type on request.
 */
package com.quavoto.plugins.item;

import android.content.Context;

import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's ad units, from the settings: one unit id per type under "product.type".
 */
public class ProductConfig {
    public final List<ControlItem> units = new ArrayList<>();

    /**
     * Null when the settings give the product no unit.
     */
    public static ProductConfig read(Context context, SProduct product) {
        ProductConfig config = new ProductConfig();
        for (SType type : SType.values()) {
            // Example: product hwads and type Banner read the key hwads.Banner. The null default
            // marks the key as absent.
            String unit = PropertyHelper.readConfig(context, product + "." + type, null);
            if (unit != null) {
                config.units.add(new ControlItem(type, unit));
            }
        }
        // Null, rather than an empty config, tells Module that the product has no units.
        return config.units.isEmpty() ? null : config;
    }

    public List<ControlItem> getUnits(SType type) {
        // Returns a new list on each call. It holds at most one item, because read adds at most
        // one per type.
        List<ControlItem> list = new ArrayList<>();
        for (ControlItem item : units) {
            if (item.mType == type) {
                list.add(item);
            }
        }
        return list;
    }
}
