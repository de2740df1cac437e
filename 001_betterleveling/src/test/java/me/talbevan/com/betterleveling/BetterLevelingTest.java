/*
 * Drives the BetterLeveling plug-in through a fresh Server per test, in a temporary folder with
 * seed 0, and checks only the console text it prints. start loads the compiled plug-in and joins
 * Steve then Alex. run returns the output of just its own lines. restartWithConfig stops the
 * server, edits config.yml and calls start again on the same folder.
 */
package me.talbevan.com.betterleveling;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BetterLevelingTest {

    @TempDir
    File folder;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, 0, new PrintStream(output, true, UTF_8));
        server.load(new File("target/classes"));
        // The server keeps players in join order, which is why tab completion lists Steve before
        // Alex.
        run("join Steve", "join Alex");
    }

    String run(String... lines) {
        output.reset();
        for (String line : lines) server.line(line);
        return output.toString(UTF_8);
    }

    /**
     * from is a regular expression, so (?s)levels:.* takes in everything from levels: to the end
     * of the file.
     */
    void restartWithConfig(String from, String to) throws Exception {
        server.stop();
        Path config = folder.toPath().resolve("plugins/BetterLeveling/config.yml");
        Files.writeString(config, Files.readString(config).replaceAll(from, to));
        start();
    }

    @Test
    void totalSurvivesRestartAndConfigIsNotOverwritten() throws Exception {
        run("orb Steve 30");
        // The 30 must survive the restart and the new onDeathTake of 7 must stay, so one death
        // leaves 30 - 7 = 23.
        restartWithConfig("onDeathTake: 50", "onDeathTake: 7");
        assertEquals("§eSteve §ahas §e30 §aXP.\n", run("xp Steve"));
        run("die Steve");
        assertEquals("§eSteve §ahas §e23 §aXP.\n", run("xp Steve"));
    }

    @Test
    void orbSetsLevelAndBarFromTheHighestThresholdReached() throws Exception {
        // The thresholds are out of order. 180 XP gives level 1 with bar (180 - 100) / (250 - 100)
        // = 0.5333, and a total of 580 passes 500, the top level.
        restartWithConfig("(?s)levels:.*", "levels:\n  3: 500\n  1: 100\n  2: 250\n");
        run("orb Steve 180");
        assertEquals("Steve: level 1, bar 0.53333336\n", run("status Steve"));
        run("orb Steve 400");
        assertEquals("Steve: level 3, bar 0.999\n", run("status Steve"));
    }

    @Test
    void deathDropsNothingKeepsLevelAndTakesXpDownToZero() {
        run("bladmin set Steve 120");
        assertEquals("Steve drops 0 XP, keeps level: true\n", run("die Steve"));
        assertEquals("Steve: level 0, bar 0.7\n", run("status Steve"));
        // The first death took the config's 50, leaving 70; two more would go below zero, but the
        // total stops at 0.
        run("die Steve", "die Steve");
        assertEquals("§eSteve §ahas §e0 §aXP.\n", run("xp Steve"));
    }

    @Test
    void unreadableUsersFileStopsThePlugInAndIsNotSavedOver() throws Exception {
        server.stop();
        Path users = folder.toPath().resolve("plugins/BetterLeveling/users.yml");
        Files.writeString(users, "UUID: [30\n");
        assertThrows(IllegalStateException.class, this::start);
        // load adds the plug-in to the list before enabling it, so this stop still runs its
        // onDisable, which must leave the unreadable file as it was.
        server.stop();
        assertEquals("UUID: [30\n", Files.readString(users));
    }

    @Test
    void joinStoresAnExplicitZero() throws Exception {
        server.stop();
        YamlConfiguration users = new YamlConfiguration();
        users.load(new File(folder, "plugins/BetterLeveling/users.yml"));
        // Stopping saves the users file; the -1 default tells a missing key apart from a stored 0
        // for Alex, who earned nothing.
        assertEquals(0, users.getInt("UUID." + Bukkit.getPlayer("Alex").getUniqueId(), -1));
    }

    @Test
    void xpShowsATotalToWhoMaySeeIt() {
        run("bladmin set Alex 15", "perm Steve betterleveling.xp");
        assertEquals("[Alex] /xp [player]\n", run("as Alex xp"));
        // With only betterleveling.xp, Steve's argument is ignored and he is shown his own total.
        assertEquals("[Steve] §aYou have §e0 §aXP.\n", run("as Steve xp Alex"));
        run("perm Steve betterleveling.xp.others");
        // al finds Alex by prefix matching, yet the reply echoes the name as typed.
        assertEquals("[Steve] §eal §ahas §e15 §aXP.\n", run("as Steve xp al"));
        assertEquals("[Steve] §cNo player named Bob is online.\n", run("as Steve xp Bob"));
        assertEquals("§eAlex §ahas §e15 §aXP.\n", run("xp Alex"));
        assertEquals("/xp [player]\n", run("xp"));
    }

    @Test
    void bladminChangesTotalsOrSendsItsUsage() {
        assertEquals("[Alex] /bladmin set|add|remove <player> <amount>\n", run("as Alex bladmin set Steve 5"));
        assertEquals("§aSet the XP of §eSteve §ato §e300§a.\n", run("bladmin set steve 300"));
        assertEquals("Steve: level 2, bar 0.2\n", run("status Steve"));
        assertEquals("§aAdded §e5 §aXP to §eSteve§a, who now has §e305§a.\n", run("bladmin add Steve 5"));
        assertEquals("§aRemoved §e999 §aXP from §eSteve§a, who now has §e0§a.\n", run("bladmin remove Steve 999"));
        String usage = "§cUsage: /bladmin set|add|remove <player> <amount>\n";
        // A missing amount, an offline player, a non-number and an unknown action each give the
        // red usage once.
        assertEquals(usage.repeat(4), run("bladmin add Steve", "bladmin add Bob 5", "bladmin add Steve five", "bladmin give Steve 5"));
    }

    @Test
    void tabCompletesWhatIsTyped() {
        // A trailing space leaves an empty last argument, so every candidate is offered; the
        // amount position gets none.
        assertEquals("[Steve, Alex]\n[Alex]\n[set, add, remove]\n[remove]\n[Steve]\n[]\n", run("tab Steve xp ", "tab Steve xp a",
                "tab Steve bladmin ", "tab Steve bladmin R", "tab Steve bladmin add s", "tab Steve bladmin add Steve "));
    }
}
