/*
 * Exercises the plugin's rule code by direct calls rather than through commands: box maths, domain
 * bounds and persistence, settings keys, translations, accounts, cheques and config loading. The
 * inherited DATA directory is where the plugin reads and writes its files in these tests, and
 * folders() prepares three subfolders of it before every test. Several tests rely on a write
 * reaching disk as a side effect. A domain, an account or a language file is written through one
 * object, then read back through a fresh object or a static lookup.
 */
package com.JalteLio.mydomain;

import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.economy.ChequeManager;
import com.JalteLio.mydomain.economy.EconomyManager;
import com.JalteLio.mydomain.root.DomainProvider;
import com.JalteLio.mydomain.root.DomainSettings;
import com.JalteLio.mydomain.utils.Codecs;
import com.JalteLio.mydomain.utils.Maths;
import com.JalteLio.mydomain.utils.PluginLanguages;

import java.nio.file.Files;

import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules the commands and protections rest on, called directly. */
class RulesTest extends HostTest {

    @BeforeEach
    void folders() throws Exception {
        // createDirectories does nothing for a folder that already exists, so running before each
        // test does not fail when an earlier test left the folder behind.
        Files.createDirectories(DATA.resolve("domains"));
        Files.createDirectories(DATA.resolve("playerdata"));
        Files.createDirectories(DATA.resolve("languages"));
    }

    @Test
    void mathsSizeAndOverlap() {
        assertEquals(0, Maths.getMathBlockSize(0, 0, 0, 0, 0, 0));
        // 24 equals 4 × 2 × 3, the inclusive spans 0..3, 0..1 and 0..2, while the all-zero box
        // just above is expected to count 0.
        assertEquals(24, Maths.getMathBlockSize(3, 1, 2, 0, 0, 0));
        // The boxes 0..4 and 4..8 share only the point (4,4,4), which is expected to count as
        // overlap; in the next line the x spans 0..4 and 5..8 never meet.
        assertTrue(Maths.getMathOverlap(0, 0, 0, 4, 4, 4, 4, 4, 4, 8, 8, 8));
        assertFalse(Maths.getMathOverlap(0, 0, 0, 4, 4, 4, 5, 0, 0, 8, 4, 4));
    }

    /**
     * Assigns both corners directly in the order given, so tests can check behaviour before fixPos
     * sorts them.
     */
    private DomainProvider box(int x, int y, int z, int dx, int dy, int dz) {
        DomainProvider provider = new DomainProvider(new class_2960("box"), 0);
        provider.x = x; provider.y = y; provider.z = z;
        provider.dx = dx; provider.dy = dy; provider.dz = dz;
        return provider;
    }

    @Test
    void domainBoundsAreInclusiveAndCornersNormalize() {
        DomainProvider provider = box(4, 9, -1, 0, 5, -3);
        // Corners (4,9,-1) and (0,5,-3) are given in reverse order, yet both lie inside, since
        // each axis range between the corners is inclusive; one step past a face (x 5, y 4, z 0)
        // lies outside.
        assertTrue(provider.isIn(0, 5, -3) && provider.isIn(4, 9, -1));
        assertFalse(provider.isIn(5, 5, -3) || provider.isIn(0, 4, -3) || provider.isIn(0, 5, 0));
        // fixPos is expected to move each axis minimum into x/y/z and each maximum into dx/dy/dz.
        provider.fixPos();
        assertEquals("0/5/-3 4/9/-1", provider.x + "/" + provider.y + "/" + provider.z + " " + provider.dx + "/" + provider.dy + "/" + provider.dz);
    }

    @Test
    void expandGrowsTheSideOfEachCodeOnly() {
        // Starting from the reversed unit box (1,1,1)-(0,0,0), every result has corners normalised
        // to 0 and 1; codes 1, 4 and 5 raise the x, z and y maximum by 2, codes 2, 3 and 6 lower
        // the x, z and y minimum by 2, and code 7 changes nothing.
        String[] expected = {"0/0/0 3/1/1", "-2/0/0 1/1/1", "0/0/-2 1/1/1", "0/0/0 1/1/3", "0/0/0 1/3/1", "0/-2/0 1/1/1", "0/0/0 1/1/1"};
        for (int code = 1; code <= 7; code++) {
            DomainProvider provider = box(1, 1, 1, 0, 0, 0);
            provider.expand(code, 2);
            assertEquals(expected[code - 1], provider.x + "/" + provider.y + "/" + provider.z + " " + provider.dx + "/" + provider.dy + "/" + provider.dz);
        }
    }

    @Test
    void domainSurvivesSaveAndLoad() {
        // The size of 100 checked below is the inclusive count 5 × 4 × 5 for x 0..4, y 63..66 and
        // z 0..4.
        DomainProvider provider = box(0, 63, 0, 4, 66, 4);
        provider.master = "Steve";
        provider.world = "minecraft:the_end";
        provider.teleport_x = 1.5; provider.teleport_y = 64.0; provider.teleport_z = -2.25;
        provider.getSettings().set("mob_explosion", true);
        provider.getSettings().set("allow_damage", false);
        // No save call comes before the reload, so the test expects addPerm to write the whole
        // provider, including the fields assigned directly above.
        provider.addPerm("Alex");
        DomainProvider loaded = new DomainProvider(new class_2960("box"));
        assertEquals("Steve minecraft:the_end [Alex] 1.5/-2.25 100", loaded.master + " " + loaded.world + " " + loaded.perm_players
                + " " + loaded.teleport_x + "/" + loaded.teleport_z + " " + loaded.getSize());
        assertTrue(loaded.getSettings().MOB_EXPLOSION);
        assertFalse(loaded.getSettings().ALLOW_DAMAGE);
        // update() must neither duplicate nor drop the permitted player read from disk.
        loaded.update();
        assertEquals("[Alex]", loaded.perm_players.toString());
        // The nulled teleport fields are saved by the next addPerm too and read back as null,
        // while the settings from the first save remain.
        provider.teleport_x = null; provider.teleport_y = null; provider.teleport_z = null;
        provider.addPerm("Bob");
        loaded = new DomainProvider(new class_2960("box"));
        assertEquals("[Alex, Bob] null true", loaded.perm_players + " " + loaded.teleport_x + " " + loaded.getSettings().MOB_EXPLOSION);
    }

    @Test
    void settingsSetIgnoresCaseAndRejectsUnknownKeys() {
        DomainSettings settings = new DomainSettings();
        // set returns 0 for a known key, matched regardless of case, and 1 for an unknown one.
        assertEquals(0, settings.set("TNT_Explosion", false));
        assertFalse(settings.TNT_EXPLOSION);
        assertEquals(1, settings.set("allow_everything", true));
    }

    @Test
    void languagesLookUpAndRoundTripThroughFiles() throws Exception {
        PluginLanguages.register_zh_CN();
        PluginLanguages.defaultLang("zh_cn");
        // Keys are matched case-insensitively, and an unknown key comes back lower-cased as its
        // own value.
        assertEquals("领域名字重复!", PluginLanguages.getValue("COMMAND.MYDOMAIN.CREATE.REPEAT.NAME"));
        assertEquals("command.mydomain.nothing", PluginLanguages.getValue("Command.MyDomain.Nothing"));
        // init loads this hand-written file, which is then deleted; encode must recreate it,
        // because the map is cleared and only the second init, reading from disk, can restore the
        // value.
        Files.writeString(DATA.resolve("languages/xx_yy.yml"), "translations:\n  \"command.mydomain.list\": \"Mine: \"\n");
        Codecs.init();
        Files.delete(DATA.resolve("languages/xx_yy.yml"));
        Codecs.Resource.encode("xx_yy");
        PluginLanguages.map.clear();
        Codecs.init();
        PluginLanguages.defaultLang("xx_yy");
        assertEquals("Mine: ", PluginLanguages.getValue("command.mydomain.list"));
    }

    @Test
    void accountsTruncateToTwoDecimalsAndMissingProfilesReadZero() {
        EconomyManager account = new EconomyManager();
        account.profile = "Tester.yml";
        // In double arithmetic 0.1 + 0.2 is 0.30000000000000004 and is expected to read 0.3. Then
        // 0.3 - 1.539 = -1.239 reads -1.23, so values are cut at two decimals toward zero rather
        // than rounded, which would give -1.24.
        account.set(0.1);
        account.add(0.2);
        assertEquals(0.3, account.getCurrency());
        account.remove(1.539);
        assertEquals(-1.23, account.getCurrency());
        // The static lookup by name finds the value written through profile Tester.yml, and a
        // player with no profile reads 0.0.
        assertEquals(-1.23, EconomyManager.getPlayerAccount("Tester", "currency"));
        assertEquals(0.0, EconomyManager.getPlayerAccount("Nobody", "currency"));
    }

    @Test
    void chequesAreCreditedOnceOnJoin() {
        EconomyManager account = new EconomyManager();
        account.name = "Bob";
        account.profile = "Bob.yml";
        // The cheques must be kept outside the in-memory map, since join still credits 5.0 + 2.5 =
        // 7.5 after the map is cleared, and the second join adds nothing.
        ChequeManager.chequeManager.add("Bob", 5.0);
        ChequeManager.chequeManager.add("Bob", 2.5);
        ChequeManager.chequeManager.getMap().clear();
        ChequeManager.chequeManager.join(account);
        ChequeManager.chequeManager.join(account);
        assertEquals(7.5, account.getCurrency());
    }

    @Test
    void configMissingAndMistypedKeys() throws Exception {
        // start() brings the plugin up, which leaves a config.yml in DATA to edit below.
        start();
        assertNull(Config.getConfig("no_such_key"));
        // Deleting the gold_ingot_value line and reloading is expected to leave its default of
        // 10.0 in place, while an unknown key reads null.
        Files.writeString(DATA.resolve("config.yml"), read(DATA.resolve("config.yml")).replace("  gold_ingot_value: 10.0\n", ""));
        Config.loadConfig();
        assertEquals(10.0, Config.gold_ingot_value);
    }
}
