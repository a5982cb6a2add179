/*
 * Drives the whole plugin through inherited host helpers. start boots it with extra config lines,
 * run feeds scripted lines such as "join Steve op" or "Steve break 0 63 0" and returns their
 * output, and has or lacks check that output. Update checks go to local UpdateServer instances
 * that each serve one version string on the port they report. In these scripts a domain is
 * selected by breaking at one corner and using at the other while holding the select item, then
 * created by command.
 */
package com.JalteLio.mydomain;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import standin.update.UpdateServer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Start, update check, languages, settings. */
class StartAndSettingsTest extends HostTest {

    @Test
    void startCreatesTheFilesRegistersEverythingAndChecksForUpdates() throws Exception {
        // With default settings the update check is expected to fail to connect and to log that
        // next to the install message.
        String log = log(this::startAsIs, "Could not connect to server.");
        assertTrue(log.contains("Installed My-Domain!"), log);
        assertTrue(log.contains("Could not connect to server."), log);
        for (String name : new String[] {"config.yml", "cheque-manager.yml", "languages/en_us.yml", "domains", "playerdata"}) {
            assertTrue(Files.exists(DATA.resolve(name)), name);
        }
        // For an operator, tab completion of a bare slash lists the plugin's commands, including
        // the namespaced form.
        has(run("join Root op", "join Steve", "Root tab /"), "domain_account", "domain_money", "domain_pay", "mydomain", "mydomain:test", "recharge", "withdraw");
        // Breaking at 0 63 0 and using at 4 66 4 with a stick selects the corners of home; the pig
        // spawned inside it is then protected from Alex.
        has(run("Steve hold minecraft:stick", "Steve break 0 63 0", "Steve use 4 66 4", "Steve /mydomain create home",
                "join Alex", "Alex break 1 64 1", "spawn pig 2 64 2"), "Domain home created");
        has(run("Alex attack " + spawn("pig", "2 64 2")), "Alex may not attack pig");
    }

    @Test
    void updateCommandComparesTheServedVersion() throws Exception {
        // The served versions 5 and 4 are expected to read as newer and as the same version; port
        // 0 lets each server take a free port.
        UpdateServer newer = UpdateServer.start(0, "5");
        UpdateServer same = UpdateServer.start(0, "4");
        start("update_url: http://127.0.0.1:" + newer.port() + "/");
        has(run("/mydomain update"), "A new version is available！");
        // A changed update_url only takes effect after /mydomain reload.
        setConfig("update_url: http://127.0.0.1:" + same.port() + "/");
        has(run("/mydomain reload", "/mydomain update"), "already the latest version");
        same.stop();
        has(run("/mydomain update"), "Could not connect to server.");
        // A player without op is refused the update command as if it did not exist.
        has(run("join Steve", "Steve /mydomain update"), "Unknown or incomplete command");
        newer.stop();
    }

    @Test
    void startChecksForUpdatesOnlyWhenTheSettingIsOn() throws Exception {
        UpdateServer newer = UpdateServer.start(0, "5");
        String url = "update_url: http://127.0.0.1:" + newer.port() + "/";
        assertTrue(log(() -> uncheckedStart("check_for_update: true", url), "A new version").contains("A new version is available！"));
        // With the check turned off, start neither reports a version nor tries to connect.
        String off = log(() -> uncheckedStart("check_for_update: false", url), null);
        assertFalse(off.contains("A new version") || off.contains("Could not connect"), off);
        newer.stop();
    }

    /**
     * Rethrows IOException unchecked so that start can run inside the lambdas handed to log.
     */
    private void uncheckedStart(String... settings) {
        try {
            start(settings);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    void languagesAreLoadedChosenEncodedAndReloaded() throws Exception {
        start("language: zh_cn");
        has(run("join Steve op", "Steve /mydomain"), "未知的命令");
        // encode writes the active language to languages/zh_cn.yml under the data folder.
        has(run("Steve /mydomain encode zh_cn"), "Encoded in ./config/mydomain/languages/zh_cn.yml");
        assertTrue(read(DATA.resolve("languages/zh_cn.yml")).contains("未知的命令"));
        // A hand-written fr_fr file is used once the config and a reload select it, and the encode
        // completion then lists it alongside en_us and zh_cn.
        Files.writeString(DATA.resolve("languages/fr_fr.yml"), "translations:\n  command.mydomain.root: \"Commande inconnue\"\n");
        setConfig("language: fr_fr");
        has(run("Steve /mydomain reload", "Steve /mydomain"), "Commande inconnue");
        setConfig("language: en_us");
        has(run("Steve /mydomain reload", "Steve /mydomain"), "Unknown command, please enter /mydomain help for help");
        has(run("Steve tab /mydomain encode "), "en_us", "fr_fr", "zh_cn");
    }

    @Test
    void settingsTakeEffect() throws Exception {
        // Home spans 5 × 4 × 5 = 100 blocks at 2.0 each, so 500 falls to 300, and three diamonds
        // at 7.5 add 22.5 to make 322.5. Alex's box 30..39, 63..66, 30..39 is 10 × 4 × 10 = 400
        // blocks, costing 800 against 500.
        start("select_item: minecraft:diamond", "currency_items: minecraft:diamond", "initialize_currency: 500",
                "unit_block_price: 2.0", "gold_ingot_value: 7.5", "max_domain: 1", "allow_check_other_player_accounts: false",
                "uuid_authentication: true", "admin_domain_control: true");
        has(run("join Steve", "join Alex", "Steve /domain_money"), "Your gold balance: 500.0");
        // With select_item set to diamond, a stick no longer selects.
        lacks(run("Steve hold minecraft:stick", "Steve break 0 63 0"), "Selected coordinate");
        has(run("Steve hold minecraft:diamond 3", "Steve break 0 63 0", "Steve use 4 66 4", "Steve /mydomain create home",
                "Steve /mydomain create other"), "Domain home created", "You have reached the limit of domains you own!");
        has(run("Steve /recharge 3"), "Your gold increased by 22.5", "Now your gold balance is: 322.5");
        has(run("Steve /domain_money Alex"), "You don't have permission to check this");
        // With uuid_authentication on, player completions offer the name-based UUID built from
        // OfflinePlayer:Alex.
        has(run("Steve tab /domain_pay "), java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()).toString());
        // With admin_domain_control on, an operator sees Steve's home in the info completion,
        // while Alex does not.
        lacks(run("Alex tab /mydomain info "), "home");
        has(run("join Root op", "Root tab /mydomain info "), "home");
        has(run("Alex hold minecraft:diamond", "Alex break 30 63 30", "Alex use 39 66 39", "Alex /mydomain create dear"),
                "You don't have enough gold! 500.0 / 800.0");
    }
}
