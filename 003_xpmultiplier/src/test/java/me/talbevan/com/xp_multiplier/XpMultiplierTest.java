/*
 * Runs XpMultiplier on a Server that first loads BetterLeveling from its sibling build, so an orb
 * passes through both plug-ins. The tests check the multiplied pickup and BetterLeveling's total,
 * the rounding modes, that stopping saves the multiplier, and how /xpmultiplier refuses bad input.
 */
package me.talbevan.com.xp_multiplier;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XpMultiplierTest {

    @TempDir
    File folder;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, 0, new PrintStream(output, true, UTF_8));
        server.load(new File("../001_betterleveling/target/classes"));
        server.load(new File("target/classes"));
        run("join Steve");
    }

    String run(String... lines) {
        output.reset();
        for (String line : lines) server.line(line);
        return output.toString(UTF_8);
    }

    @Test
    void betterLevelingCountsTheMultipliedAmount() {
        // With the starting settings an orb of 3 becomes 6, and BetterLeveling, though loaded
        // first, records 6 rather than 3.
        assertEquals("Steve picks up 6 XP\n", run("orb Steve 3"));
        assertEquals("§eSteve §ahas §e6 §aXP.\n", run("xp Steve"));
    }

    @Test
    void roundsUpDownOrToTheNearest() {
        run("xpmultiplier 1.25");
        for (String roundAndAmount : new String[] {"Up 2", "down 1", "nearest 1"}) {
            // The mode is set in memory between orbs. 1 × 1.25 = 1.25 rounds up to 2, and down or
            // to the nearest to 1; Up shows that case is ignored.
            Xp_multiplier.config.set("alwaysRound", roundAndAmount.split(" ")[0]);
            assertEquals("Steve picks up " + roundAndAmount.split(" ")[1] + " XP\n", run("orb Steve 1"));
        }
    }

    @Test
    void xpmultiplierSetsTheMultiplierAndDisableSavesIt() throws Exception {
        assertEquals("§aThe XP multiplier is now 3.\n", run("xpmultiplier 3"));
        server.stop();
        YamlConfiguration config = new YamlConfiguration();
        config.load(new File(folder, "plugins/XpMultiplier/config.yml"));
        // The stop writes the new multiplier to config.yml, where it reads back as 3.0.
        assertEquals(3.0, config.getDouble("multiplier"));
    }

    @Test
    void xpmultiplierRefusals() {
        // A player without permission gets the plain plugin.yml usage; the console gets the red
        // one.
        assertEquals("[Steve] /xpmultiplier <number>\n", run("as Steve xpmultiplier 3"));
        String usage = "§cUsage: /xpmultiplier <number>\n";
        assertEquals(usage + usage, run("xpmultiplier", "xpmultiplier 1 2"));
        assertEquals("§cthree is not a number.\n" + usage, run("xpmultiplier three"));
    }
}
