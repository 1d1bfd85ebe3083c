/*
 * Drives the compiled plug-in through the stub Server, one run per call. Clicks are passed as
 * ACTION:MATERIAL:HAND, and an optional fourth field marks the event cancelled before handlers
 * run. Each test checks the captured standard output or the written config.yml against the bundled
 * defaults.
 */
package de.eltario.realtime;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

import org.bukkit.Server;
import org.junit.*;
import org.yaml.snakeyaml.Yaml;

public class RealTimeTest {
    /**
     * Server.main writes the config beside target/classes, in a folder named after the plugin.yml
     * name, so this path assumes that name is RealTime.
     */
    private final Path config = Paths.get("target/RealTime/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void removeConfigAndCaptureOutput() throws Exception {
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    private String run(String clicks) throws Exception {
        out.reset();
        Server.main(("target/classes " + clicks).split(" "));
        return out.toString("UTF-8");
    }

    @Test
    public void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
        run("");
        Map<String, Map<String, Object>> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        assertEquals(defaults, new Yaml().load(Files.newInputStream(config)));
        // Only one edited month is left in the file, so the second run must add back every other
        // default while keeping Mai.
        Files.write(config, "months:\n  May: Mai\n".getBytes());
        run("");
        defaults.get("months").put("May", "Mai");
        assertEquals(defaults, new Yaml().load(Files.newInputStream(config)));
    }

    @Test
    public void clockRightClickSendsDateSeasonAndTime() throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        for (String click : new String[] {"RIGHT_CLICK_AIR:WATCH:HAND", "RIGHT_CLICK_BLOCK:WATCH:HAND"}) {
            String before = time.format(new Date());
            String out = run(click);
            String after = time.format(new Date());
            // getMonth is zero-based, so December gives (11+1)%12/3 = 0, which is Winter, and
            // March gives 3/3 = 1, which is Spring.
            String season = "Winter,Spring,Summer,Autumn".split(",")[(new Date().getMonth() + 1) % 12 / 3];
            String start = "sent: §e" + new SimpleDateFormat("dd. MMMM yyyy", Locale.ENGLISH).format(new Date()) + ", it's §a" + season + "§e, §b";
            String shown = out.substring(start.length(), start.length() + 8);
            assertFalse(shown, shown.compareTo(before) < 0 || shown.compareTo(after) > 0);
            assertEquals(start + shown + "\n" + click + " cancelled: true\n", out);
        }
    }

    @Test
    public void otherClicksAreLeftAlone() throws Exception {
        String out = run("LEFT_CLICK_AIR:WATCH:HAND LEFT_CLICK_BLOCK:WATCH:HAND PHYSICAL:WATCH:HAND RIGHT_CLICK_AIR:AIR:HAND"
                + " RIGHT_CLICK_AIR:WATCH:OFF_HAND RIGHT_CLICK_BLOCK:WATCH:HAND:CANCELLED");
        assertFalse(out, out.contains("sent:"));
        // Exactly two of the six clicks stay uncancelled, LEFT_CLICK_BLOCK and PHYSICAL: the stub
        // starts air clicks cancelled, and the last click carries the fourth field.
        assertEquals(out, 2, out.split("cancelled: false").length - 1);
    }
}
