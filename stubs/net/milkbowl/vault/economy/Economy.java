// Stand-in for Vault's Economy (not on Maven Central): an in-memory economy, balances by player
// name, in place of the economy plug-in a server has.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(String player) {
        return balances.getOrDefault(player, 0.0);
    }

    public boolean has(String player, double amount) {
        return getBalance(player) >= amount;
    }

    /**
     * Vault returns an EconomyResponse; this returns nothing.
     */
    public void depositPlayer(String player, double amount) {
        balances.merge(player, amount, Double::sum);
    }

    public void withdrawPlayer(String player, double amount) {
        depositPlayer(player, -amount);
    }
}
