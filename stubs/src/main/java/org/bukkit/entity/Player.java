// A stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Player {
    private final ItemStack itemInHand;

    public Player(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    /**
     * Bukkit messages the player; this stub prints "sent: " and the message to standard output.
     */
    public void sendMessage(String message) {
        System.out.println("sent: " + message);
    }
}
