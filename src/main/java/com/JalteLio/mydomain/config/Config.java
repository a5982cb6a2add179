/*
 * Loads settings from the settings section of ./config/mydomain/config.yml into static fields,
 * then turns the two configured item ids into items. init fixes the order: loadConfig fills the
 * fields, PluginLanguages.reload runs, and validate resolves item_selector_Id and
 * currency_items_Id and defaults max_domain. getConfig re-reads and re-parses the file for every
 * key, so a complete loadConfig pass parses it twelve times.
 */
package com.JalteLio.mydomain.config;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.utils.PluginLanguages;

import java.io.File;
import java.io.FileReader;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.yaml.snakeyaml.Yaml;

/**
 * Settings live in static fields. The initial values hold only until loadConfig runs, because it
 * assigns every field it reads, including null for absent keys; only the decimal settings keep
 * their value when their key is absent.
 */
public class Config {
    public static Boolean allow_check_other_player_accounts = true;
    public static Boolean check_for_update;
    public static String update_url;
    public static Double unit_block_price = 0.55;
    public static Double initialize_currency;
    public static Boolean uuid_authentication;
    public static Boolean admin_domain_control;
    public static String languageIdentifier;
    public static String item_selector_Id;
    public static String currency_items_Id = "minecraft:gold_ingot";
    public static class_1792 item_selector;
    public static class_1792 currency_items;
    public static Integer max_domain;
    public static Double gold_ingot_value = 10.0;

    /**
     * Does a full load or reload; validate must come after loadConfig because it resolves the id
     * strings that loadConfig has just assigned.
     */
    public static void init() {
        loadConfig();
        PluginLanguages.reload();
        validate();
    }

    public static void validate() {
        // method_10250 tests the id before method_10223 fetches the item. An unknown id is logged
        // and replaced by class_1802.field_8600, so item_selector is never left unset.
        if (class_7923.field_41178.method_10250(new class_2960(item_selector_Id))) {
            item_selector = class_7923.field_41178.method_10223(new class_2960(item_selector_Id));
        } else {
            MyDomain.LOGGER.error("Item " + item_selector_Id + " does not exist, so the item selector is replaced with minecraft:stick");
            item_selector = class_1802.field_8600;
        }
        if (class_7923.field_41178.method_10250(new class_2960(currency_items_Id))) {
            currency_items = class_7923.field_41178.method_10223(new class_2960(currency_items_Id));
        } else {
            MyDomain.LOGGER.error("Item " + currency_items_Id + " does not exist, so the item currency is replaced with minecraft:gold_ingot");
            currency_items = class_1802.field_8695;
        }
        // max_domain is null when the key is absent, or when a first load stopped before reaching
        // it; 5 matches the default that ConfigBuilder.createConfig writes.
        if (max_domain == null) max_domain = 5;
    }

    public static void loadConfig() {
        // Each cast must match the type YAML produces. The decimal settings take any number, so
        // "initialize_currency: 200" gives 200.0.
        try {
            allow_check_other_player_accounts = (Boolean) Config.getConfig("allow_check_other_player_accounts");
            check_for_update = (Boolean) Config.getConfig("check_for_update");
            update_url = (String) Config.getConfig("update_url");
            admin_domain_control = (Boolean) Config.getConfig("admin_domain_control");
            uuid_authentication = (Boolean) Config.getConfig("uuid_authentication");
            languageIdentifier = (String) Config.getConfig("language");
            item_selector_Id = (String) Config.getConfig("select_item");
            currency_items_Id = (String) Config.getConfig("currency_items");
            // A value of the wrong type, such as max_domain: 5.0, throws ClassCastException. The
            // catch below then leaves this field and all later ones unchanged, while the earlier
            // fields keep their new values.
            max_domain = (Integer) Config.getConfig("max_domain");
            // initialize_currency has no initializer, so it stays null until the file supplies a
            // number for it.
            initialize_currency = Config.getConfig("initialize_currency") instanceof Number number ? number.doubleValue() : initialize_currency;
            unit_block_price = Config.getConfig("unit_block_price") instanceof Number number ? number.doubleValue() : unit_block_price;
            gold_ingot_value = Config.getConfig("gold_ingot_value") instanceof Number number ? number.doubleValue() : gold_ingot_value;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw YAML value for Key under settings. It returns null when the file, the
     * document, the settings map or the key is missing, when the key maps to null, or when reading
     * or parsing throws.
     */
    public static Object getConfig(String Key) {
        try {
            Yaml yaml = new Yaml();
            File configFile = new File("./config/mydomain/config.yml");
            if (!configFile.exists()) {
                return null;
            }
            Map<String, Map<String, Object>> configData;
            try (FileReader reader = new FileReader(configFile)) {
                configData = yaml.load(reader);
            }
            if (configData == null || !configData.containsKey("settings")) {
                return null;
            }
            // The generic types are unchecked. A top level or settings value that is not a map
            // throws ClassCastException here or at containsKey, which is caught and gives null.
            Map<String, Object> settings = configData.get("settings");
            if (!settings.containsKey(Key)) {
                return null;
            }
            return settings.get(Key);
        } catch (Exception e) {
            return null;
        }
    }

}
