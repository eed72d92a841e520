// Bukkit API stand-in: a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private Material type;
    /**
     * Fixed at construction; Bukkit's ItemStack also has setAmount.
     */
    private final int amount;
    private short durability;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }
}
