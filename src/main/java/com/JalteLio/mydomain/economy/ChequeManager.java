package com.JalteLio.mydomain.economy;

import com.JalteLio.mydomain.MyDomain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class ChequeManager {
    /**
     * Shared instance; creating it reads and then rewrites the cheque file once, when the class is
     * first used.
     */
    public static final ChequeManager chequeManager = new ChequeManager();
    protected final Map<String, Double> map = new ConcurrentHashMap<>();

    /**
     * The file is read before it is written, so a missing file gets created by the first save.
     */
    public ChequeManager() {
        load(); // Load the cheque map
        save(); // Save map data
    }
    /**
     * Credits this player's pending cheque total to their account and drops the entry. A missing
     * or exactly 0.0 balance leaves both untouched.
     */
    public void join(EconomyManager economyManager) {
        load();
        Double pending = map.getOrDefault(economyManager.name,0.0);
        if (pending != 0) {
            economyManager.add(pending);
            // Removes data from the cheque map
            chequeManager.getMap().remove(economyManager.name);
            save();
        }
    }
    /**
     * Keeps one running total per player name and writes the file on every call. For example, 50.0
     * pending plus add(25.5) stores 75.5.
     */
    public void add(String player_name, Double amount) {
        Double amount_map = getMap().getOrDefault(player_name, null);
        // We determine if the saved object with that name is present
        if (amount_map != null) {
            // If there is, the amount is increased
            Double amount_entry = amount_map + amount; // Adds the amount of money
            getMap().replace(player_name, amount_entry);
            // Replace data in the cheque map
            save();
        } else {
            // If not present, create a new one
            getMap().put(player_name, amount);
            // Add the data to the cheque map
            save();
        }
    }

    /**
     * The map is written under a top-level "players" key in block style. A failure is logged and
     * the file may be left partly written.
     */
    public void save() {
        try {
            File configFile = new File("./config/mydomain/cheque-manager.yml");

            Map<String, Object> configData = new HashMap<>();
            // A snapshot is dumped, so later changes to the map need another save().
            Map<String, Object> players = new HashMap<>(getMap());
            configData.put("players", players);

            DumperOptions options = new DumperOptions();
            options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            options.setDefaultScalarStyle(DumperOptions.ScalarStyle.PLAIN);

            Yaml yaml = new Yaml(options);
            try (FileWriter writer = new FileWriter(configFile)) {
                yaml.dump(configData, writer);
            } catch (IOException e) {
                MyDomain.LOGGER.error("Can't saving ./config/mydomain/cheque-manager.yml");
                e.printStackTrace();
            }
        } catch (Exception e) {
            MyDomain.LOGGER.error("Can't saving ./config/mydomain/cheque-manager.yml");
            e.printStackTrace();
        }
    }

    /**
     * Expects "players" to map names to Doubles. A missing file or key, or a value read as another
     * type (for example an integer written as 5), ends the loop in the catch. Entries already
     * handled are kept. Every name in the file takes the file's value.
     */
    public void load() {
        try {
            Yaml yaml = new Yaml();
            File file = new File("./config/mydomain/cheque-manager.yml");
            Map<String, Object> data;
            try (FileInputStream inputStream = new FileInputStream(file)) {
                data = yaml.load(inputStream);
            }
            Map<String, Object> playerdata = (Map<String, Object>) data.get("players");

            for (Map.Entry<String, Object> entry : playerdata.entrySet()) {
                String key = entry.getKey();
                Double value = (Double) entry.getValue();
                if (getMap().containsKey(key)) {
                    getMap().put(key, value);
                } else {
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            MyDomain.LOGGER.error("Can't loading ./config/mydomain/cheque-manager.yml");
            e.printStackTrace();
        }
    }


    /**
     * Returns the live map, not a copy, so removals through it change what save() writes.
     */
    public Map<String, Double> getMap() {
        return map;
    }
}
