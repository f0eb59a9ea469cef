/*
 * Carries one pay item, filled by Gson from payinfo.json or by the constructor. Each toString call
 * uses a new Gson to turn the item into JSON.
 */
package com.quavoto.plugin.pay;

import com.google.gson.Gson;

/**
 * One pay item: its index in the game, the store's product id, and reBuy (the store's price type:
 * 0 consumable, bought again and again).
 */
public class PayInfo {
    public int index;
    public String payId;
    public String name;
    /**
     * The price is kept as the text given in the file.
     */
    public String price;
    public String description;
    public int reBuy;

    public PayInfo(int index, String payId, String name, String price, String description, int reBuy) {
        this.index = index;
        this.payId = payId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.reBuy = reBuy;
    }

    /**
     * The item as JSON, for the game.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
