/*
 * Checks the Slimechunk plug-in on a seed 0 world where Steve joins at block 0, 0, comparing the
 * console text it prints. The tests cover the /slimechunk grid against the world's own chunk
 * answer, its refusals and size permissions, the slime ball's right-click report with cooldown and
 * settings, and /slimemap switching a held map's layer.
 */
package me.talbevan.com.slimechunk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlimechunkTest {

    // With seed 0, block (-30, 5) lies in a slime chunk and block (0, 0) does not.
    static final String IN_SLIME_CHUNK = "tp Steve -30 5";

    @TempDir
    File folder;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, 0, new PrintStream(output, true, UTF_8));
        server.load(new File("target/classes"));
        run("join Steve");
    }

    String run(String... lines) {
        output.reset();
        for (String line : lines) server.line(line);
        return output.toString(UTF_8);
    }

    @Test
    void slimechunkShowsTheGridThenTheLegend() {
        // Being op grants the size permissions. The default grid is 13 lines before the legend,
        // and each row splits into the [Steve] prefix and 13 cells.
        String[] lines = run("op Steve", "as Steve slimechunk").split("\n");
        assertEquals(14, lines.length);
        assertEquals(14, lines[6].split(" ").length);
        assertEquals("[Steve] §a⬛ §b= Slime chunk | §7⬛ §b= Normal chunk | §2⬛ §8⬛ §b = Current Chunk", lines[13]);
    }

    @Test
    void everyCellAgreesWithTheServersAnswerForItsChunk() {
        String[] rows = run("op Steve", "as Steve slimechunk 17").split("\n");
        for (int z = 0; z < 17; z++) {
            for (int x = 0; x < 17; x++) {
                // Index x + 1 skips the [Steve] prefix; a cell counts as slime in light green or
                // in the dark green that marks the current chunk.
                boolean slime = rows[z].split(" ")[x + 1].matches("§[a2]⬛");
                // Steve moves into the chunk the cell shows: cell 8, 8 is the chunk around block
                // 0, 0, and cell 0, 0 is block -128, -128.
                run("tp Steve " + 16 * (x - 8) + " " + 16 * (z - 8));
                assertEquals(slime, run("as Steve slimechunk 1").startsWith("[Steve] §2⬛"), x + "," + z);
            }
        }
        // Anywhere in the same chunk gives the same grid.
        assertEquals(run("tp Steve -16 -16", "as Steve slimechunk"), run("tp Steve -0.5 -0.5", "as Steve slimechunk"));
    }

    @Test
    void slimechunkRefusals() {
        assertEquals("§cOnly players can use this command.\n", run("slimechunk"));
        assertEquals("[Steve] §cThe size must be a whole number.\n", run("as Steve slimechunk big"));
        assertEquals("[Steve] §cThe size can be at most 17.\n", run("as Steve slimechunk 18"));
        String noperm = "[Steve] §cYou may not see a map of that size.\n";
        assertEquals(noperm, run("as Steve slimechunk 3"));
        // A hugely negative size must be refused like any other, and within five seconds, or the
        // test is cut off.
        assertEquals(noperm, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> run("as Steve slimechunk -2000000000")));
        run("perm Steve betterslimechunk.slimechunk.5");
        // betterslimechunk.slimechunk.5 permits size 3, three rows plus the legend, but not 7.
        assertEquals(noperm, run("as Steve slimechunk 7"));
        assertEquals(4, run("as Steve slimechunk 3").split("\n").length);
    }

    @Test
    void slimeballTellsOnTheActionBarOrInChatWithACooldown() throws Exception {
        run("perm Steve betterslimechunk.slimeball", "hold Steve SLIME_BALL");
        assertEquals("[Steve action bar] §cYou are not in a slime chunk.\n", run("click Steve"));
        // An immediate second click says nothing; the 150 ms pause lets the cooldown run out.
        assertEquals("", run("click Steve"));
        Thread.sleep(150);
        // The setting is changed in memory without a restart and takes effect on the next click.
        Slimechunk.config.set("slimeball.hotbar", false);
        assertEquals("[Steve] §aYou are in a slime chunk.\n", run(IN_SLIME_CHUNK, "click Steve"));

        server.stop();
        // This file holds only slimeball.enabled, so even an op holding a slime ball gets no
        // reply.
        Files.writeString(new File(folder, "plugins/Slimechunk/config.yml").toPath(), "slimeball:\n  enabled: false\n");
        start();
        assertEquals("", run("op Steve", "hold Steve SLIME_BALL", "click Steve"));
    }

    @Test
    void slimemapTurnsTheSlimeLayerOfTheHeldMapOnAndOff() {
        assertEquals("[Steve] Yeh no\n", run("as Steve slimemap"));
        assertEquals("Map 0\n", run(IN_SLIME_CHUNK, "hold Steve MAP"));
        String blank = "................................\n".repeat(32);
        assertEquals(blank, run("render Steve"));
        assertEquals("[Steve] §aSlime chunks are shown on this map.\n", run("as Steve slimemap toggle"));
        String painted = run("render Steve");
        // The centre pixel is the player's own block.
        assertEquals('#', painted.charAt(16 * 33 + 16));
        assertTrue(painted.contains("."));
        assertEquals("[Steve] §cSlime chunks are hidden on this map.\n", run("as Steve slimemap"));
        assertEquals(blank, run("render Steve"));
        assertEquals("[Steve] §aSlime chunks are shown on this map.\n", run("as Steve slimemap true"));
        assertEquals("[Steve] §cSlime chunks are hidden on this map.\n", run("as Steve slimemap false"));
        assertEquals(blank, run("render Steve"));
    }
}
