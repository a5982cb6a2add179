package com.JalteLio.mydomain;

import com.JalteLio.mydomain.config.ConfigBuilder;
import com.JalteLio.mydomain.economy.ChequeManager;
import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.root.DomainRegistry;
import com.JalteLio.mydomain.utils.PluginLanguages;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import standin.console.Console;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Runs the mod as its host does: the stand-in console, under the loader agent, in target/run.
 * Each test starts from an empty ./config and empty registries.
 */
abstract class HostTest {
    static final Path DATA = Paths.get("config", "mydomain");
    private final List<String> output = new ArrayList<>();
    Console console;

    @BeforeEach
    void cleanState() throws IOException {
        if (Files.exists(Paths.get("config"))) {
            try (Stream<Path> files = Files.walk(Paths.get("config"))) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        resetMemory();
    }

    /** What a new JVM would have: nothing loaded. */
    static void resetMemory() {
        DomainRegistry.domainProviderMap.clear();
        EconomyManager.map.clear();
        ChequeManager.chequeManager.getMap().clear();
        PluginLanguages.map.clear();
        PluginLanguages.language = new HashMap<>();
    }

    /** Writes the default config.yml with these "key: value" changes (no update check unless set), then starts. */
    void start(String... settings) throws IOException {
        Files.createDirectories(DATA);
        ConfigBuilder.createConfig();
        setConfig("check_for_update: false");
        setConfig(settings);
        startAsIs();
    }

    void setConfig(String... settings) throws IOException {
        Path file = DATA.resolve("config.yml");
        String config = Files.readString(file);
        for (String setting : settings) {
            String key = setting.substring(0, setting.indexOf(':'));
            config = config.replaceAll("(?m)^  " + key + ":.*$", "  " + Matcher.quoteReplacement(setting));
        }
        Files.writeString(file, config);
    }

    void startAsIs() {
        console = new Console((receiver, text) -> output.add("[" + receiver + "] " + text));
    }

    /** A new start over the same files, as after a server restart. */
    void restart() {
        resetMemory();
        startAsIs();
    }

    /** Runs console lines and returns what they printed. */
    List<String> run(String... lines) {
        int from = output.size();
        for (String line : lines) {
            console.run(line);
        }
        return new ArrayList<>(output.subList(from, output.size()));
    }

    /** Steve's domain "home" from 0 63 0 to 4 66 4 in the overworld (100 blocks, 55.0), and the outsider Alex. */
    void home() throws IOException {
        start();
        run("join Steve", "Steve hold minecraft:stick", "Steve break 0 63 0", "Steve use 4 66 4", "Steve /mydomain create home", "join Alex", "Alex at 2 64 2");
    }

    int spawn(String type, String at) {
        Matcher id = Pattern.compile("#(\\d+)").matcher(run("spawn " + type + " " + at).get(0));
        assertTrue(id.find());
        return Integer.parseInt(id.group(1));
    }

    static void has(List<String> out, String... expected) {
        for (String text : expected) {
            if (out.stream().noneMatch(line -> line.contains(text))) {
                fail("no line contains \"" + text + "\" in " + out);
            }
        }
    }

    static void lacks(List<String> out, String text) {
        if (out.stream().anyMatch(line -> line.contains(text))) {
            fail("a line contains \"" + text + "\" in " + out);
        }
    }

    /** Runs the action with System.err captured, then waits up to 20 s for the expected log line (2 s for none). */
    static String log(Runnable action, String expected) throws InterruptedException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(buffer, true));
        try {
            action.run();
            for (int i = 0; i < (expected == null ? 20 : 200) && (expected == null || !buffer.toString().contains(expected)); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setErr(err);
        }
        return buffer.toString();
    }

    static String read(Path file) throws IOException {
        return Files.readString(file);
    }
}
