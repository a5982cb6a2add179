/*
 * Keeps one protected domain in memory and mirrors it to a YAML file under
 * ./config/mydomain/domains, named after the identifier's method_12832 string. The region is two
 * integer corners that fixPos reorders into a minimum corner (x, y, z) and a maximum corner (dx,
 * dy, dz). getSize, expand and load all run fixPos, and isIn tests points against the box with
 * inclusive bounds. expand, addPerm and removePerm rewrite the whole file through save, while
 * setTeleportPoint and direct field writes wait for a later save. load fills the fields from the
 * file's infos section, and info prints the same data to a command source.
 */
package com.JalteLio.mydomain.root;

import com.JalteLio.mydomain.utils.Maths;
import com.mojang.brigadier.context.CommandContext;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class DomainProvider {
    /**
     * Only its method_12832 string is used, to build the YAML path that save, load and delete
     * share.
     */
    public class_2960 identifier;

    /**
     * Written to and read from infos.master; load falls back to a fixed default name when the key
     * is missing.
     */
    public String master;
    /**
     * Stored as plain text, and load defaults it to minecraft:overworld; nothing in this class
     * checks coordinates against it.
     */
    public String world;
    /**
     * isPermIn matches these player names by exact String equality. The same name can appear more
     * than once because addPerm does not check for duplicates.
     */
    public List<String> perm_players = new ArrayList<>();

    /**
     * Two corners of the box, null until they are set or loaded. After fixPos, x/y/z hold the
     * smallest value and dx/dy/dz the largest on each axis, so dx is a coordinate, not a length.
     * Any null here makes fixPos throw on unboxing, and so getSize, expand and the last step of
     * load also throw.
     */
    public Integer x, y, z, dx, dy, dz;

    /**
     * Teleport target as doubles; load needs them written in the file as YAML floats.
     */
    public Double teleport_x, teleport_y, teleport_z;

    /**
     * Each constructor creates a fresh object here; load overwrites its flags in place only when
     * the file has a settings section.
     */
    public DomainSettings settings;

    /**
     * Reads the file at once. When no file exists, the coordinates stay null, and load's fixPos
     * call fails inside load's own catch, which prints error().
     */
    public DomainProvider(class_2960 identifier){
        this.identifier = identifier;
        this.settings = new DomainSettings();
        this.load();
    }

    // Creates the provider without reading its file
    public DomainProvider(class_2960 identifier, int type){
        // The type argument is ignored. The caller must set x through dz before calling getSize,
        // expand or isIn, because all of them unbox those fields.
        this.identifier = identifier;
        this.settings = new DomainSettings();
    }

    public DomainSettings getSettings(){
        return this.settings;
    }

    /**
     * Sorts each axis so the stored corners run from minimum to maximum while the box stays the
     * same. Example: x=10, dx=2 becomes x=2, dx=10. Both corners are copied first because the min
     * result overwrites x before max needs the old value.
     */
    public void fixPos(){
        Integer x1 = this.x, y1 = this.y, z1 = this.z;
        Integer x2 = this.dx, y2 = this.dy, z2 = this.dz;

        this.x = Math.min(x1, x2);
        this.y = Math.min(y1, y2);
        this.z = Math.min(z1, z2);

        this.dx = Math.max(x1, x2);
        this.dy = Math.max(y1, y2);
        this.dz = Math.max(z1, z2);
    }
    /**
     * Normalizes first, then passes the min corner and max corner to Maths.getMathBlockSize.
     * fixPos changes the fields but does not save them.
     */
    public Integer getSize(){
        this.fixPos();
        return Maths.getMathBlockSize(x, y, z, dx, dy, dz);
    }

    /**
     * Normalizes first, so adding to a max field or subtracting from a min field moves that face
     * outward for positive blocks. Types: 1 +x, 2 -x, 3 -z, 4 +z, 5 +y, 6 -y; any other value
     * changes nothing but still rewrites the file. Example: x=0, dx=9 with expand(1,5) gives
     * dx=14. A negative blocks value moves the face inward and can pass the opposite corner; the
     * next fixPos swaps them back.
     */
    public void expand(int type, int blocks){
        this.fixPos();
        switch (type){
            case 1 -> this.dx += blocks;
            case 2 -> this.x -= blocks;
            case 3 -> this.z -= blocks;
            case 4 -> this.dz += blocks;
            case 5 -> this.dy += blocks;
            case 6 -> this.y -= blocks;
        }
        this.save();
    }

    /**
     * Only sets the fields; nothing is written until save runs, for example through expand or
     * addPerm.
     */
    public void setTeleportPoint(Double x, Double y, Double z){
        this.teleport_x = x;
        this.teleport_y = y;
        this.teleport_z = z;
    }

    /**
     * Sends each line as a separate message to method_9226 with false. The cube_size line calls
     * getSize inside its supplier, which also normalizes the corners. The settings lines use the
     * same key names that save writes.
     */
    public void info(CommandContext<class_2168> ctx){
        class_2168 source = ctx.getSource();
        ctx.getSource().method_9226(() -> class_2561.method_43470("infos:"), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("  name:" + this.identifier.method_12832()), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("  master: " + this.master), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("  cube_size: " + this.getSize()), false);
        ctx.getSource().method_9226(() -> class_2561.method_43470("  perm_player:"), false);
        for (String player_name : this.perm_players){
            if (!this.perm_players.isEmpty()){
                ctx.getSource().method_9226(() -> class_2561.method_43470("    - " + player_name), false);
            }
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("  location:"), false);
        // Corner values are joined into strings when info is called, so a null coordinate prints
        // as the word null.
        this.sendSettingFeedback(source, "x1/y1/z1: ", x + "/" + y + "/" + z);
        this.sendSettingFeedback(source, "x2/y2/z2: ", dx + "/" + dy + "/" + dz);
        ctx.getSource().method_9226(() -> class_2561.method_43470("  settings:"), false);
        this.sendSettingFeedback(source, "allow_break_block", this.settings.ALLOW_BREAK_BLOCK);
        this.sendSettingFeedback(source, "allow_place_block", this.settings.ALLOW_PLACE_BLOCK);
        this.sendSettingFeedback(source, "allow_attack_mob", this.settings.ALLOW_ATTACK_MOB);
        this.sendSettingFeedback(source, "allow_open_brewing_stand_block", this.settings.ALLOW_OPEN_BREWING_STAND_BLOCK);
        this.sendSettingFeedback(source, "allow_open_crafting_table", this.settings.ALLOW_OPEN_CRAFTING_TABLE);
        this.sendSettingFeedback(source, "allow_open_crafter", this.settings.ALLOW_OPEN_CRAFTER);
        this.sendSettingFeedback(source, "allow_open_chest", this.settings.ALLOW_OPEN_CHEST);
        this.sendSettingFeedback(source, "allow_open_furnace", this.settings.ALLOW_OPEN_FURNACE);
        this.sendSettingFeedback(source, "allow_open_hopper", this.settings.ALLOW_OPEN_HOPPER);
        this.sendSettingFeedback(source, "allow_damage", this.settings.ALLOW_DAMAGE);
        this.sendSettingFeedback(source, "allow_arrow_damage", this.settings.ALLOW_ARROW_DAMAGE);
        this.sendSettingFeedback(source, "allow_use_on_block", this.settings.ALLOW_USE_ON_BLOCK);
        this.sendSettingFeedback(source, "allow_use_item", this.settings.ALLOW_USE_ITEM);
        this.sendSettingFeedback(source, "allow_use_redstone", this.settings.ALLOW_USE_REDSTONE);
        this.sendSettingFeedback(source, "allow_use_door", this.settings.ALLOW_USE_DOOR);
        this.sendSettingFeedback(source, "allow_use_trapdoor", this.settings.ALLOW_USE_TRAPDOOR);
        this.sendSettingFeedback(source, "allow_use_fence_gate", this.settings.ALLOW_USE_FENCE_GATE);
        this.sendSettingFeedback(source, "allow_use_pot_block", this.settings.ALLOW_USE_POT_BLOCK);
        this.sendSettingFeedback(source, "allow_use_anvil", this.settings.ALLOW_USE_ANVIL);
        this.sendSettingFeedback(source, "allow_use_bed_block", this.settings.ALLOW_USE_BED_BLOCK);
        this.sendSettingFeedback(source, "allow_use_enchanting_table", this.settings.ALLOW_USE_ENCHANTING_TABLE);
        this.sendSettingFeedback(source, "allow_use_campfire_block", this.settings.ALLOW_USE_CAMPFIRE_BLOCK);
        this.sendSettingFeedback(source, "allow_use_chest_minecart", this.settings.ALLOW_USE_CHEST_MINECART);
        this.sendSettingFeedback(source, "allow_use_furnace_minecart", this.settings.ALLOW_USE_FURNACE_MINECART);
        this.sendSettingFeedback(source, "allow_eating_cake", this.settings.ALLOW_EATING_CAKE);
        this.sendSettingFeedback(source, "allow_edit_sign", this.settings.ALLOW_EDIT_SIGN);
        this.sendSettingFeedback(source, "allow_edit_armor_stand", this.settings.ALLOW_EDIT_ARMOR_STAND);
        this.sendSettingFeedback(source, "allow_drop_item", this.settings.ALLOW_DROP_ITEM);
        this.sendSettingFeedback(source, "allow_torch_dragon_egg", this.settings.ALLOW_TORCH_DRAGON_EGG);
        this.sendSettingFeedback(source, "allow_teleport", this.settings.ALLOW_TELEPORT);
        this.sendSettingFeedback(source, "mob_explosion", this.settings.MOB_EXPLOSION);
        this.sendSettingFeedback(source, "tnt_explosion", this.settings.TNT_EXPLOSION);
    }
    /**
     * Both overloads print "    - name : value". Java picks the boolean overload for a primitive
     * boolean argument and this Object one for anything else, including Boolean objects and the
     * location strings.
     */
    protected void sendSettingFeedback(class_2168 source, String settingName, Object settingValue) {
        source.method_9226(() -> class_2561.method_43470("    - " + settingName + " : " + settingValue), false);
    }
    protected void sendSettingFeedback(class_2168 source, String settingName, boolean settingValue) {
        source.method_9226(() -> class_2561.method_43470("    - " + settingName + " : " + settingValue), false);
    }

    /**
     * Bounds are inclusive on all six faces, and the method takes min/max itself, so it works even
     * before fixPos. Example: x=0, dx=9 accepts x1=9 and rejects x1=10.
     */
    public boolean isIn(int x1, int y1, int z1){
            return (x1 >= Math.min(this.x, this.dx) && x1 <= Math.max(this.x, this.dx)) &&
                    (y1 >= Math.min(this.y, this.dy) && y1 <= Math.max(this.y, this.dy)) &&
                    (z1 >= Math.min(this.z, this.dz) && z1 <= Math.max(this.z, this.dz));
    }
    public boolean isPermIn(String player){return this.perm_players.contains(player);}

    /**
     * Appends without checking for duplicates and saves at once.
     */
    public void addPerm(String player){
        this.perm_players.add(player);
        this.save();
    }
    /**
     * List.remove(Object) drops only the first equal name. The file is rewritten even when no name
     * was removed.
     */
    public void removePerm(String player){
        this.perm_players.remove(player);
        this.save();
    }
    /**
     * Re-reads the file into this same object. Sections absent from the file keep their current
     * values, and loaded players replace the current list.
     */
    public void update(){
        this.load();
    }
    /**
     * Removes only the file; this object and any DomainRegistry entry stay. If the file is
     * missing, Files.delete throws, and the catch reports it through error().
     */
    public void delete(){
        String domain_data = this.identifier.method_12832();
        try {
            Path path = Paths.get("./config/mydomain/domains/" + domain_data + ".yml");
            Files.delete(path);
        } catch (Exception e){
            this.error(); e.printStackTrace();
        }
    }

    /**
     * Builds the full infos tree from the current fields on every call, so the file is always a
     * complete snapshot and never a partial update. Failures opening or writing the file reach the
     * inner handler, which only prints the stack trace; other exceptions reach the outer handler,
     * which also calls error().
     */
    public void save(){
        String domain_data = this.identifier.method_12832();
        try{
            File configFile = new File("./config/mydomain/domains/" + domain_data + ".yml");

            Map<String, Object> configData = new HashMap<>();

            // HashMaps give no fixed key order in the written YAML.
            Map<String, Object> infos = new HashMap<>();
            infos.put("master", this.master);
            infos.put("world", this.world);

            Map<String, Object> location = new HashMap<>();
            location.put("x", this.x);
            location.put("y", this.y);
            location.put("z", this.z);
            location.put("dx", this.dx);
            location.put("dy", this.dy);
            location.put("dz", this.dz);
            infos.put("location", location);

            Map<String, Object> teleport = new HashMap<>();
            teleport.put("teleport_x", this.teleport_x);
            teleport.put("teleport_y", this.teleport_y);
            teleport.put("teleport_z", this.teleport_z);
            infos.put("teleport", teleport);

            Map<String, Object> settings = new HashMap<>();
            settings.put("allow_break_block", this.getSettings().ALLOW_BREAK_BLOCK);
            settings.put("allow_place_block", this.getSettings().ALLOW_PLACE_BLOCK);
            settings.put("allow_attack_mob", this.getSettings().ALLOW_ATTACK_MOB);
            settings.put("allow_open_brewing_stand_block", this.getSettings().ALLOW_OPEN_BREWING_STAND_BLOCK);
            settings.put("allow_open_crafting_table", this.getSettings().ALLOW_OPEN_CRAFTING_TABLE);
            settings.put("allow_open_crafter", this.getSettings().ALLOW_OPEN_CRAFTER);
            settings.put("allow_open_chest", this.getSettings().ALLOW_OPEN_CHEST);
            settings.put("allow_open_furnace", this.getSettings().ALLOW_OPEN_FURNACE);
            settings.put("allow_open_hopper", this.getSettings().ALLOW_OPEN_HOPPER);
            settings.put("allow_damage", this.getSettings().ALLOW_DAMAGE);
            settings.put("allow_arrow_damage", this.getSettings().ALLOW_ARROW_DAMAGE);
            settings.put("allow_use_on_block", this.getSettings().ALLOW_USE_ON_BLOCK);
            settings.put("allow_use_item", this.getSettings().ALLOW_USE_ITEM);
            settings.put("allow_use_redstone", this.getSettings().ALLOW_USE_REDSTONE);
            settings.put("allow_use_door", this.getSettings().ALLOW_USE_DOOR);
            settings.put("allow_use_trapdoor", this.getSettings().ALLOW_USE_TRAPDOOR);
            settings.put("allow_use_fence_gate", this.getSettings().ALLOW_USE_FENCE_GATE);
            settings.put("allow_use_pot_block", this.getSettings().ALLOW_USE_POT_BLOCK);
            settings.put("allow_use_anvil", this.getSettings().ALLOW_USE_ANVIL);
            settings.put("allow_use_bed_block", this.getSettings().ALLOW_USE_BED_BLOCK);
            settings.put("allow_use_enchanting_table", this.getSettings().ALLOW_USE_ENCHANTING_TABLE);
            settings.put("allow_use_campfire_block", this.getSettings().ALLOW_USE_CAMPFIRE_BLOCK);
            settings.put("allow_use_chest_minecart", this.getSettings().ALLOW_USE_CHEST_MINECART);
            settings.put("allow_use_furnace_minecart", this.getSettings().ALLOW_USE_FURNACE_MINECART);
            settings.put("allow_eating_cake", this.getSettings().ALLOW_EATING_CAKE);
            settings.put("allow_edit_sign", this.getSettings().ALLOW_EDIT_SIGN);
            settings.put("allow_edit_armor_stand", this.getSettings().ALLOW_EDIT_ARMOR_STAND);
            settings.put("allow_drop_item", this.getSettings().ALLOW_DROP_ITEM);
            settings.put("allow_torch_dragon_egg", this.getSettings().ALLOW_TORCH_DRAGON_EGG);
            settings.put("allow_teleport", this.getSettings().ALLOW_TELEPORT);
            settings.put("mob_explosion", this.getSettings().MOB_EXPLOSION);
            settings.put("tnt_explosion", this.getSettings().TNT_EXPLOSION);
            infos.put("settings", settings);

            // Dumps a copy of the list as it stands at this moment.
            infos.put("perm_player", new ArrayList<>(this.perm_players));

            configData.put("infos", infos);

            DumperOptions options = new DumperOptions();
            // BLOCK style writes nested maps and the player list as indented lines instead of
            // inline {...} and [...] forms.
            options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            options.setDefaultScalarStyle(DumperOptions.ScalarStyle.PLAIN);

            Yaml yaml = new Yaml(options);

            // FileWriter replaces the whole file and needs the domains directory to exist already.
            try (FileWriter writer = new FileWriter(configFile)) {
                yaml.dump(configData, writer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            this.error(); e.printStackTrace();
        }
    }

    /**
     * Reads the file back into this object; a missing or empty file leaves every field as it was.
     * Any failed cast or lookup jumps to the catch. Fields assigned before the failure keep their
     * new values, and later fields keep their old ones.
     */
    public void load() {
        String domain_data = this.identifier.method_12832();
        try {
            Yaml yaml = new Yaml();

            File configFile = new File("./config/mydomain/domains/" + domain_data + ".yml");

            if (configFile.exists()){
                Map<String, Map<String, Object>> configData;
                try (FileReader reader = new FileReader(configFile)) {
                    // Yaml.load returns null for an empty document, and the next check handles
                    // that case.
                    configData = yaml.load(reader);
                }

                if (configData != null && configData.containsKey("infos")) {

                    Map<String, Object> infos = configData.getOrDefault("infos", null);

                    // getOrDefault only covers a missing key; a key that is present with an empty
                    // value gives null.
                    this.master = (String) infos.getOrDefault("master", "norch");
                    this.world = (String) infos.getOrDefault("world", "minecraft:overworld");

                    // A missing location section keeps the current corners. A present section with
                    // a missing key sets that corner to null.
                    if (infos.containsKey("location")) {
                        Map<String, Object> location = (Map<String, Object>) infos.getOrDefault("location", null);

                        this.x = (Integer) location.getOrDefault("x", null);
                        this.y = (Integer) location.getOrDefault("y", null);
                        this.z = (Integer) location.getOrDefault("z", null);
                        this.dx = (Integer) location.getOrDefault("dx", null);
                        this.dy = (Integer) location.getOrDefault("dy", null);
                        this.dz = (Integer) location.getOrDefault("dz", null);
                    }

                    if (infos.containsKey("teleport")) {
                        Map<String, Object> teleport = (Map<String, Object>) infos.getOrDefault("teleport", null);

                        // Each cast needs a YAML float such as 5.0 or a null, kept as null; a whole
                        // number like 5 is read as Integer and fails the Double cast.
                        this.teleport_x = (Double) teleport.getOrDefault("teleport_x", 0);
                        this.teleport_y = (Double) teleport.getOrDefault("teleport_y", 0);
                        this.teleport_z = (Double) teleport.getOrDefault("teleport_z", 0);
                    }

                    if (infos.containsKey("settings")) {
                        Map<String, Object> settings = (Map<String, Object>) infos.getOrDefault("settings", null);

                        // When the section exists, each absent key resets its flag to false
                        // instead of keeping the current value.
                        this.getSettings().ALLOW_BREAK_BLOCK = (Boolean) settings.getOrDefault("allow_break_block", false);
                        this.getSettings().ALLOW_PLACE_BLOCK = (Boolean) settings.getOrDefault("allow_place_block", false);
                        this.getSettings().ALLOW_ATTACK_MOB = (Boolean) settings.getOrDefault("allow_attack_mob", false);
                        this.getSettings().ALLOW_OPEN_CRAFTING_TABLE = (Boolean) settings.getOrDefault("allow_open_crafting_table", false);
                        this.getSettings().ALLOW_OPEN_BREWING_STAND_BLOCK = (Boolean) settings.getOrDefault("allow_open_brewing_stand_block", false);
                        this.getSettings().ALLOW_OPEN_CRAFTER = (Boolean) settings.getOrDefault("allow_open_crafter", false);
                        this.getSettings().ALLOW_OPEN_CHEST = (Boolean) settings.getOrDefault("allow_open_chest", false);
                        this.getSettings().ALLOW_OPEN_FURNACE = (Boolean) settings.getOrDefault("allow_open_furnace", false);
                        this.getSettings().ALLOW_OPEN_HOPPER = (Boolean) settings.getOrDefault("allow_open_hopper", false);
                        this.getSettings().ALLOW_DAMAGE = (Boolean) settings.getOrDefault("allow_damage", false);
                        this.getSettings().ALLOW_ARROW_DAMAGE = (Boolean) settings.getOrDefault("allow_arrow_damage", false);
                        this.getSettings().ALLOW_USE_ON_BLOCK = (Boolean) settings.getOrDefault("allow_use_on_block", false);
                        this.getSettings().ALLOW_USE_REDSTONE = (Boolean) settings.getOrDefault("allow_use_redstone", false);
                        this.getSettings().ALLOW_USE_DOOR = (Boolean) settings.getOrDefault("allow_use_door", false);
                        this.getSettings().ALLOW_USE_TRAPDOOR = (Boolean) settings.getOrDefault("allow_use_trapdoor", false);
                        this.getSettings().ALLOW_USE_FENCE_GATE = (Boolean) settings.getOrDefault("allow_use_fence_gate", false);
                        this.getSettings().ALLOW_USE_ITEM = (Boolean) settings.getOrDefault("allow_use_item", false);
                        this.getSettings().ALLOW_USE_POT_BLOCK = (Boolean) settings.getOrDefault("allow_use_pot_block", false);
                        this.getSettings().ALLOW_USE_ANVIL = (Boolean) settings.getOrDefault("allow_use_anvil", false);
                        this.getSettings().ALLOW_USE_BED_BLOCK = (Boolean) settings.getOrDefault("allow_use_bed_block", false);
                        this.getSettings().ALLOW_USE_ENCHANTING_TABLE = (Boolean) settings.getOrDefault("allow_use_enchanting_table", false);
                        this.getSettings().ALLOW_USE_CAMPFIRE_BLOCK = (Boolean) settings.getOrDefault("allow_use_campfire_block", false);
                        this.getSettings().ALLOW_USE_CHEST_MINECART = (Boolean) settings.getOrDefault("allow_use_chest_minecart", false);
                        this.getSettings().ALLOW_USE_FURNACE_MINECART = (Boolean) settings.getOrDefault("allow_use_furnace_minecart", false);
                        this.getSettings().ALLOW_EATING_CAKE = (Boolean) settings.getOrDefault("allow_eating_cake", false);
                        this.getSettings().ALLOW_EDIT_SIGN = (Boolean) settings.getOrDefault("allow_edit_sign", false);
                        this.getSettings().ALLOW_EDIT_ARMOR_STAND = (Boolean) settings.getOrDefault("allow_edit_armor_stand", false);
                        this.getSettings().ALLOW_DROP_ITEM = (Boolean) settings.getOrDefault("allow_drop_item", false);
                        this.getSettings().ALLOW_TORCH_DRAGON_EGG = (Boolean) settings.getOrDefault("allow_torch_dragon_egg", false);
                        this.getSettings().ALLOW_TELEPORT = (Boolean) settings.getOrDefault("allow_teleport", false);
                        this.getSettings().MOB_EXPLOSION = (Boolean) settings.getOrDefault("mob_explosion", false);
                        this.getSettings().TNT_EXPLOSION = (Boolean) settings.getOrDefault("tnt_explosion", false);
                    }

                    if (infos.containsKey("perm_player")) {
                        List<String> perm_player = (List<String>) infos.getOrDefault("perm_player", null);
                        // The file's list replaces the one in memory, so loading twice adds no copies.
                        this.perm_players.clear();
                        if (!perm_player.isEmpty()) {
                            this.perm_players.addAll(perm_player);
                        }
                    }
                }
            }
            // Runs even when no file was read, so a provider with null corners always ends up in
            // the catch here.
            this.fixPos();
        } catch (Exception e) {
            this.error(); e.printStackTrace();
        }
    }

    /**
     * Writes a fixed message to standard output; each caller prints the stack trace after it.
     */
    public void error(){System.out.println("The Wrong Happened in DomainProvider!");}

}
