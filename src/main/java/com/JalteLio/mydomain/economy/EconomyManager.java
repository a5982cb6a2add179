package com.JalteLio.mydomain.economy;

import com.JalteLio.mydomain.config.Config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Account data for one player, stored in ./config/mydomain/playerdata/<profile>. Live accounts are
 * registered in the static map by join().
 */
public class EconomyManager {

    /**
     * join() keys this map by player name. Each join's setup thread writes it while the server
     * thread reads it, so it is a concurrent map.
     */
    public static final Map<String, EconomyManager> map = new ConcurrentHashMap<>();
    public String name;
    public String uuid;
    public class_1657 player;
    public String profile;
    public Integer max_domain_count;
    public String last_login_time;
    public Boolean online_mode = false;
    public Double currency = 0d;

    public EconomyManager() {}
    /**
     * Setup runs on a new thread. Fields stay null, and the account is not in the map, until the
     * loop sees a non-null method_7334() and load, save and join have finished.
     */
    public EconomyManager(class_1657 player) {
        // Creating a new thread
        Thread thread = new Thread(() -> {
            // Waits until the player's game profile is available
            while (true) {
                // Spins without sleeping until the value is available or the thread is
                // interrupted.
                if (player.method_7334() != null || Thread.currentThread().isInterrupted()) {
                    break;
                }
            }
            if (!Thread.currentThread().isInterrupted()) {
                this.name = player.method_5477().getString();
                this.uuid = player.method_7334().getId().toString();
                // Parameter setting
                this.player = player;
                // The file name comes from the player name, e.g. "Steve" gives "Steve.yml", so a
                // different name means a different file.
                this.profile = this.name + ".yml";
                // load must run before save, or the defaults would overwrite stored values. join
                // runs last, so cheques are credited to the loaded balance.
                load();
                save();
                join();
                // Interrupts the current thread
                Thread.currentThread().interrupt();
            }
        });
        thread.start();
    }
    /**
     * Registers the account under its name, stamps the login time in memory, then redeems any
     * pending cheques into this account.
     */
    public void join() {
        map.put(this.name, this);
        last_login_time = getTime();
        ChequeManager.chequeManager.join(getEconomyManager());
    }
    /**
     * A missing file is first written with initialize_currency, 5 domains and the current time. Then
     * every field is read back. getUserConfig returns 0.0 for an absent key, so a file without
     * online_mode or max_domain_count makes the cast throw.
     */
    public void load() {
        if (!new File("./config/mydomain/playerdata/"+this.profile).exists()) {
            currency = Config.initialize_currency;
            max_domain_count = 5;
            last_login_time = getTime();
            save();
        }
        currency = (double) this.getUserConfig("currency");
        online_mode = (boolean) this.getUserConfig("online_mode");
        max_domain_count = (Integer) this.getUserConfig("max_domain_count");
        last_login_time = (String) this.getUserConfig("last_login_time");
    }
    /**
     * All fields are written under "infos". Write errors are swallowed, and the in-memory values
     * stay as they are.
     */
    public void save() {
        try {
            Map<String, Object> configData = new HashMap<>();
            Map<String, Object> infos = new HashMap<>();

            infos.put("name", this.name);
            infos.put("uuid", this.uuid);
            infos.put("currency", this.currency);
            infos.put("max_domain_count", this.max_domain_count);
            infos.put("online_mode", this.online_mode);
            infos.put("last_login_time", this.last_login_time);

            configData.put("infos", infos);

            DumperOptions options = new DumperOptions();
            options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            options.setDefaultScalarStyle(DumperOptions.ScalarStyle.PLAIN);

            Yaml yaml = new Yaml(options);

            try (FileWriter writer = new FileWriter("./config/mydomain/playerdata/"+this.profile)) {
                yaml.dump(configData, writer);
            } catch (IOException e) {
            }
        } catch (Exception e) {
        }
    }
    /**
     * set, add and remove truncate toward zero at two decimals, working on the double's shortest
     * decimal form. For example, 0.1 + 0.2 = 0.30000000000000004 becomes 0.3, 200 + 0.29 stays
     * 200.29, and -1.239 becomes -1.23.
     */
    public void set(double count) {
        currency = count;
        currency = BigDecimal.valueOf(currency).setScale(2, RoundingMode.DOWN).doubleValue();
        save();
    }
    public void add(double count) {
        currency = this.getCurrency() + count;
        currency = BigDecimal.valueOf(currency).setScale(2, RoundingMode.DOWN).doubleValue();
        save();
    }
    /**
     * No lower bound, so the balance can go negative.
     */
    public void remove(double count) {
        currency = this.getCurrency() - count;
        currency =BigDecimal.valueOf(currency).setScale(2, RoundingMode.DOWN).doubleValue();
        save();
    }
    public Double getCurrency() {
        return this.currency;
    }
    /**
     * Removes items equal to Config.currency_items from the inventory one at a time and credits
     * Config.gold_ingot_value per item. Returns the amount credited. The balance changes in memory
     * only until the next save().
     */
    public double rechargeGoldIngot(class_1657 player, int gold_ingot_count) {
        class_1661 playerInventory = player.method_31548();

        // Find gold ingots in the player's backpack
        double currency_gold_ingot = 0;
        // Finds entries for gold ingots
        class_1792 gold_ingot_entry = Config.currency_items;

        // Find gold ingots in the player's backpack
        int totalCount = 0;
        for (int i = 0; i < playerInventory.method_5439(); i++) {
            class_1799 itemStack = playerInventory.method_5438(i);
            if (itemStack.method_7909() == gold_ingot_entry) {
                int count = itemStack.method_7947();

                // Deducts the number of gold ingots
                int del_count = 0;
                while (del_count < count) {
                    currency_gold_ingot += Config.gold_ingot_value; // charge gold_ingot_value per gold ingot
                    del_count++;
                    // Reads the stack's current count each step, so it shrinks by exactly one per
                    // pass.
                    itemStack.method_7939(itemStack.method_7947() - 1); // Decrease the count of gold ingots in your backpack
                    // Earlier stacks gave totalCount items, so this one gives at most the rest.
                    if (del_count >= count || del_count >= gold_ingot_count - totalCount) {
                        break;
                    }
                }
                totalCount += count;
                if (totalCount >= gold_ingot_count) {
                    break; // If you have reached the number of gold ingots required, exit the loop
                }
            }
        }
        // Adds the charged currency to the player
        currency += currency_gold_ingot;
        return currency_gold_ingot;
    }
    public String getTime() {
        LocalDateTime now = LocalDateTime.now();
        // Month and day are unpadded and the time is 24-hour, in the server's local zone.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/M/d-HH:mm");
        String formattedDateTime = now.format(formatter);
        return formattedDateTime;
    }
    /**
     * Re-reads the profile file on every call. Returns 0.0 for a missing file, a missing key or
     * any read error.
     */
    public Object getUserConfig(String Key) {
        try {
            Yaml yaml = new Yaml();
            File configFile = new File("./config/mydomain/playerdata/" + this.profile);

            if (configFile.exists()) {
                Map<String, Map<String, Object>> configData;
                try (FileReader reader = new FileReader(configFile)) {
                    configData = yaml.load(reader);
                }

                if (configData != null && configData.containsKey("infos")) {
                    Map<String, Object> settings = configData.get("infos");

                    if (settings.containsKey(Key)) {
                        return settings.get(Key);
                    }
                }
            }
        } catch (Exception e) {
            return 0.0;
        }

        return 0.0; // Returns 0.0 if you can't get the config value
    }
    public EconomyManager getEconomyManager() {
        return this;
    }
    /**
     * Same lookup as getUserConfig, but for any stored player, by file stem, without an account
     * object.
     */
    public static Object getPlayerAccount(String key, String value) {
        try {
            Yaml yaml = new Yaml();
            File configFile = new File("./config/mydomain/playerdata/"+key+".yml");

            if (configFile.exists()) {
                Map<String, Map<String, Object>> configData;
                try (FileReader reader = new FileReader(configFile)) {
                    configData = yaml.load(reader);
                }

                if (configData != null && configData.containsKey("infos")) {
                    Map<String, Object> settings = configData.get("infos");

                    if (settings.containsKey(value)) {
                        return settings.get(value);
                    }
                }
            }
            return 0.0;
        } catch (Exception e) {
            return 0.0; // Returns 0.0 if you can't get the config value
        }
    }
    /**
     * Tries the name first, then the UUID string. Returns null if neither key is registered.
     */
    public static EconomyManager getEconomyManager(class_1657 player) {
        String player_name = player.method_7334().getName();
        String player_uuid = player.method_7334().getId().toString();
        if (EconomyManager.map.containsKey(player_name)) {
            return EconomyManager.map.get(player_name);
        }
        // If not found, the system attempts to use the UUID of the player to find it.
        return EconomyManager.map.getOrDefault(player_uuid, null);
        // If the player's data is still not found, null is returned,
        // which is usually not possible anyway.
    }
    public static EconomyManager getEconomyManager(String player_name) {
        return EconomyManager.map.getOrDefault(player_name, null);
    }
}
