/*
 * Drives the plug-in end to end through the stub server: each test builds a server with one player
 * holding 64 of an item, a balance and permissions, dispatches typed lines and matches the printed
 * text. Every dispatch ends with a line giving the hand's type, data value and balance, so the
 * assertions see each command's effect.
 */
package org.bitbucket.fentenor.smelter;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SmelterTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private ItemStack hand;

    private void start(Material type, double balance, String... permissions) throws Exception {
        // Kept in a field so a test can change the data value afterwards.
        Player steve = new Player("Steve", hand = new ItemStack(type, 64), Arrays.asList(permissions));
        server = new Server(plugins.getRoot(), new PrintStream(out, true, "UTF-8"), steve);
        server.economy.depositPlayer("Steve", balance);
    }

    private String run(String line) throws Exception {
        out.reset();
        server.dispatch(line);
        return out.toString("UTF-8");
    }

    @Test
    public void start() throws Exception {
        start(Material.IRON_ORE, 400);
        assertTrue(new File(plugins.getRoot(), "Smelter/config.yml").exists());
        // Without the smelt permission /smeltall prints nothing of its own and changes nothing.
        assertEquals("Steve holds 64 IRON_ORE:0, balance 400.0\n", run("/smeltall"));
        assertTrue(run("/smelt").contains("may not"));
    }

    @Test
    public void smelt() throws Exception {
        start(Material.IRON_ORE, 400, "smelter.smelt");
        // Default price from these numbers: 400 − 272 = 128 for 64 items, 2.0 each.
        assertTrue(run("/smelt").contains("\u00A7aSmelted the items in your hand.\nSteve holds 64 IRON_INGOT:0, balance 272.0"));
        assertTrue(run("/smelt").contains("Wait"));
        out.reset();
        // Ticks 1 to 199 stay silent; the cooldown ends on tick 200.
        for (int tick = 1; tick < 200; tick++) {
            server.getScheduler().tick();
        }
        assertEquals("", out.toString());
        server.getScheduler().tick();
        assertTrue(out.toString().contains("smelt again"));
        assertTrue(run("/smelt").contains("cannot be smelted"));
    }

    @Test
    public void refusalsChangeNothing() throws Exception {
        start(Material.IRON_ORE, 100, "smelter.smelt");
        assertTrue(run("smelt").startsWith("CONSOLE: \u00A7cOnly players"));
        // 100 is below the 128 that 64 ore cost, so nothing is smelted or charged.
        assertTrue(run("/smelt").contains("this smelt.\nSteve holds 64 IRON_ORE:0, balance 100.0"));
        start(Material.DIAMOND, 200, "smelter.smelt");
        assertTrue(run("/smelt").contains("cannot be smelted"));
        assertTrue(run("/smelt").contains("smelted.\nSteve holds 64 DIAMOND:0, balance 200.0"));
        start(Material.RAW_FISH, 200, "smelter.smelt");
        hand.setDurability((short) 3);
        assertTrue(run("/smelt").contains("RAW_FISH:3, balance 200.0"));
    }

    @Test
    public void freeNoCooldownAndDataValue() throws Exception {
        start(Material.LOG, 0, "smelter.smelt", "smelter.smelt.free", "smelter.smelt.nocooldown");
        // With both extra permissions the balance stays 0 and the next /smelt is answered at once,
        // not with a wait.
        assertTrue(run("/smelt").contains("holds 64 COAL:1, balance 0.0"));
        assertTrue(run("/smelt").contains("cannot be smelted"));
    }

    @Test
    public void priceFromEditedConfig() throws Exception {
        // Written before start, so saveDefaultConfig keeps it: 64 × 0.5 = 32 takes 400 to 368.
        Files.write(new File(plugins.newFolder("Smelter"), "config.yml").toPath(), "cost-per-item: 0.5\nmessages: {success: done}".getBytes());
        start(Material.IRON_ORE, 400, "smelter.smelt");
        assertTrue(run("/smelt").contains("done\nSteve holds 64 IRON_INGOT:0, balance 368.0"));
    }
}
