/*
 * Creates the file layout under ./config/mydomain where parts of it are missing: the base folder,
 * the domains, playerdata and languages folders, a default config.yml, a default English language
 * file and an initial cheque-manager store. Each check method tests one path and calls the
 * matching create method only when that path is absent, so the check methods do not overwrite
 * existing files. Folders are made with Files.createDirectory, which does not create parents, so
 * check must run before checkDomain, checkData and checkLanguage. I/O failures are printed as
 * stack traces instead of being thrown.
 */
package com.JalteLio.mydomain.config;

import com.JalteLio.mydomain.economy.ChequeManager;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigBuilder {
    /**
     * isDirectory treats a plain file named mydomain as missing. createFileFolder then fails with
     * FileAlreadyExistsException, which is only printed.
     */
    public static void check() {
        String filePath = "./config/mydomain";
        Path configFile = Paths.get(filePath);
        boolean fileExists = Files.isDirectory(configFile);
        if (!fileExists) {
            createFileFolder();
        }
    }

    /**
     * ./config/mydomain must already exist; otherwise createDirectory in createFileDomainFolder
     * fails with NoSuchFileException and nothing is created.
     */
    public static void checkDomain() {
        String filePath = "./config/mydomain/domains";
        Path configFile = Paths.get(filePath);
        boolean fileExists = Files.isDirectory(configFile);
        if (!fileExists) {
            createFileDomainFolder();
        }
    }

    /**
     * Has the same parent requirement as checkDomain, here for the playerdata folder.
     */
    public static void checkData() {
        String filePath = "./config/mydomain/playerdata";
        Path configFile = Paths.get(filePath);
        boolean fileExists = Files.isDirectory(configFile);
        if (!fileExists) {
            createFileDataFolder();
        }
    }

    /**
     * The default language file is written only while this folder is being created, so a languages
     * folder that lacks en_us.yml is left as it is.
     */
    public static void checkLanguage() {
        String filePath = "./config/mydomain/languages";
        Path configFile = Paths.get(filePath);
        boolean fileExists = Files.isDirectory(configFile);
        if (!fileExists) {
            createLanguageFolder();
        }
    }

    public static void checkEcoData() {
        String filePath = "./config/mydomain/cheque-manager.yml";
        Path configFile = Paths.get(filePath);
        // Files.exists accepts any entry, so even a directory at this path stops createEcoConfig
        // from running.
        boolean fileExists = Files.exists(configFile);
        if (!fileExists) {
            createEcoConfig();
        }
    }

    /**
     * An existing config.yml is kept however incomplete it is; Config.loadConfig reads any missing
     * key as null.
     */
    public static void checkConfig() {
        String filePath = "./config/mydomain/config.yml";
        Path configFile = Paths.get(filePath);
        boolean fileExists = Files.exists(configFile);
        if (!fileExists) {
            createConfig();
        }
    }

    public static void createFileFolder() {
        String filePath = "./config/mydomain";
        Path path = Paths.get(filePath);
        try {
            // createDirectory throws if the path already exists or its parent is missing. Both
            // cases are printed and leave the file system unchanged.
            Files.createDirectory(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createFileDataFolder() {
        String filePath = "./config/mydomain/playerdata";
        Path path = Paths.get(filePath);
        try {
            Files.createDirectory(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createFileDomainFolder() {
        String filePath = "./config/mydomain/domains";
        Path path = Paths.get(filePath);
        try {
            Files.createDirectory(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createLanguageFolder() {
        String filePath = "./config/mydomain/languages";
        Path path = Paths.get(filePath);
        try {
            Files.createDirectory(path);
            // Runs only after createDirectory succeeds; if that call throws, control jumps to the
            // catch and no language file is written.
            createLanguageInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createLanguageInfo(){
        String fileName = "./config/mydomain/languages/en_us.yml";
        // The text is YAML with one top-level translations map whose entries pair a message key
        // with its English text. Every key and value is double-quoted, so the leading and trailing
        // spaces inside the values are kept.
        String content = "\"translations\":\n  \"command.mydomain.select.0\": \"Selected coordinate 1: \"\n  \"command.mydomain.select.2\": \"Total area size\"\n  \"command.mydomain.money.query.other\": \"'s gold balance is: \"\n  \"command.mydomain.select.1\": \"Selected coordinate 2: \"\n  \"command.mydomain.size.0\": \"Area size: \"\n  \"command.mydomain.root.illegal.value\": \"Illegal #Value value!\"\n  \"command.mydomain.size.1\": \"    x/y/z: \"\n  \"command.mydomain.delete.warn\": \"Your operation is risky! Please enter /mydomain confirm delete to confirm deletion of this domain!\"\n  \"command.mydomain.money.query.remove\": \"Successfully withdrew gold: \"\n  \"command.mydomain.money.pay.no.enough\": \"You don't have enough gold! \"\n  \"command.mydomain.pdel.success.p1\": \"Successfully removed \"\n  \"command.mydomain.pdel.success.p2\": \" from \"\n  \"command.mydomain.pdel.success.p3\": \"'s domain permissions!\"\n  \"command.mydomain.expand.error\": \"Player direction type error.\"\n  \"command.mydomain.reload\": \"Reload completed!\"\n  \"command.mydomain.key.unknown\": \"Invalid key value \"\n  \"command.mydomain.money.query.now\": \"Now your gold balance is: \"\n  \"command.mydomain.account.set.success\": \"Change successful!\"\n  \"command.mydomain.list\": \"All your domains:\"\n  \"command.mydomain.set.boolean.p3\": \" key set to \"\n  \"command.mydomain.tpset.success.p1\": \"Domain \"\n  \"command.mydomain.tp.success\": \"Successfully teleported to domain \"\n  \"command.mydomain.give.success.p1\": \"Successfully gave ownership of domain \"\n  \"command.mydomain.give.success.p2\": \" to \"\n  \"command.mydomain.money.query\": \"Your gold balance: \"\n  \"command.mydomain.give.warn.1\": \"Your operation is risky! Please enter /mydomain confirm give to confirm giving ownership of your domain \"\n  \"command.mydomain.tpset.success.p2\": \"'s teleport coordinates have been set to \"\n  \"command.mydomain.give.warn.2\": \" ownership to \"\n  \"command.mydomain.set.boolean.p2\": \" in \"\n  \"command.mydomain.set.boolean.p1\": \"Domain \"\n  \"command.mydomain.size.2\": \"    dx/dy/dz: \"\n  \"command.mydomain.size.3\": \"Total: \"\n  \"command.mydomain.create.repeat.domain\": \"Domain areas overlap!\"\n  \"command.mydomain.create.not_select\": \"No selected area\"\n  \"command.mydomain.get.domain.info\": \"Domain information:\"\n  \"command.mydomain.money.pay.success.p2\": \" paid \"\n  \"command.mydomain.get.domain.unknown\": \"\u00a7eInvalid domain\"\n  \"command.mydomain.money.pay.success.p3\": \" gold\"\n  \"command.mydomain.get.domain.world\": \" / World:\"\n  \"command.mydomain.money.pay.success.p4\": \" paid you \"\n  \"command.mydomain.money.pay.success.p5\": \" gold\"\n  \"command.mydomain.pos.6\": \"down\"\n  \"command.mydomain.get.domain.master\": \" / Owner:\"\n  \"command.mydomain.pos.5\": \"up\"\n  \"command.mydomain.money.pay.success.p1\": \"Paid to \"\n  \"command.mydomain.no_authorization\": \"Unknown domain information!\"\n  \"command.mydomain.create\": \" \"\n  \"command.mydomain.about.1\": \"   Author/Contact: \"\n  \"command.mydomain.delete.success.p1\": \"Domain \"\n  \"command.mydomain.about.0\": \"About: \"\n  \"command.mydomain.delete.success.p2\": \" deleted successfully!\"\n  \"command.mydomain.about.2\": \"   Download link: \"\n  \"command.mydomain.create.repeat.name\": \"Domain name repeated!\"\n  \"command.mydomain.get.domain.name\": \"   Domain:\"\n  \"command.mydomain.root\": \"Unknown command, please enter /mydomain help for help\"\n  \"command.mydomain.create.limit\": \"You have reached the limit of domains you own!\"\n  \"command.mydomain.money.pay.receiver.p1\": \"You received \"\n  \"command.mydomain.money.pay.receiver.p3\": \" gold\"\n  \"command.mydomain.money.pay.receiver.p2\": \" from \"\n  \"command.mydomain.padd.success.p3\": \" permissions set to true \"\n  \"command.mydomain.create.success.p2\": \" created successfully!\"\n  \"command.mydomain.padd.success.p2\": \" in domain \"\n  \"command.mydomain.pos.2\": \"west\"\n  \"command.mydomain.padd.success.p1\": \"Successfully added \"\n  \"command.mydomain.pos.1\": \"east\"\n  \"command.mydomain.pos.4\": \"south\"\n  \"command.mydomain.pos.3\": \"north\"\n  \"command.mydomain.expand.success.p4\": \" blocks\"\n  \"command.mydomain.money.query.add\": \"Your gold increased by \"\n  \"command.mydomain.create.success.p1\": \"Domain \"\n  \"command.mydomain.root.no.permission\": \"You don't have permission for this domain!\"\n  \"command.mydomain.expand.success.p1\": \"Domain \"\n  \"command.mydomain.expand.success.p2\": \" expanded to \"\n  \"command.mydomain.expand.success.p3\": \" direction(s) by \"\n  \"command.mydomain.root.no.permission.check\": \"You don't have permission to check this\"\n  \"command.mydomain.rename\": \"\u00a7aRenamed successfully\"\n";
        try {
            // FileWriter truncates any existing file. createLanguageFolder calls this method right
            // after making the folder, when no file can be there yet.
            BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void createConfig() {
        String fileName = "./config/mydomain/config.yml";
        // Writes defaults under the settings key that Config.getConfig reads, with keys named as
        // loadConfig requests them. YAML reads 200.0 as a Double and 5 as an Integer, which
        // matches the casts in loadConfig. version_id is written, but loadConfig does not read it.
        String content = "# Configuration File for MyDomain\nsettings:\n  allow_check_other_player_accounts: true\n  select_item: minecraft:stick\n  currency_items: minecraft:gold_ingot\n  initialize_currency: 200.0\n  unit_block_price: 0.55\n  gold_ingot_value: 10.0\n  uuid_authentication: false\n  admin_domain_control: true\n  max_domain: 5\n  check_for_update: true\n  update_url: https://project.example/version\n  language: en_us\n  version_id: 1";
        try {
            // Reached through checkConfig only when config.yml is absent, so the truncation by
            // FileWriter cannot wipe user edits along that path.
            BufferedWriter writer = new BufferedWriter(new FileWriter(fileName));
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the ChequeManager.chequeManager map with a debug entry of 1000.0 and saves it.
     * checkEcoData calls this whenever cheque-manager.yml is absent.
     */
    public static void createEcoConfig() {
        try {
            // ChequeManager.chequeManager must be set before this runs. If it is null, the
            // NullPointerException is caught and printed, and nothing is saved.
            ChequeManager.chequeManager.getMap().put("debug", 1000.0);
            ChequeManager.chequeManager.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
