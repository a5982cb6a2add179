/*
 * Checks that each domain flag decides what the outsider Alex may do inside Steve's home: the same
 * action is tried with the flag off and then on, and the printed result must turn from refused to
 * allowed. Steve changes flags through /mydomain set as master. Other tests show that the master,
 * operators, members, a master of '*' and other worlds are let through, and that explosions are
 * either cancelled or break only blocks outside the domain.
 */
package com.JalteLio.mydomain;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** What the outsider Alex is refused in Steve's domain while its flag is false. */
class ProtectionTest extends HostTest {

    /**
     * Runs set as the master Steve, so it works only after home(); returns the flag name.
     */
    private String flag(String flag, boolean value) {
        run("Steve /mydomain set home " + flag + " " + value);
        return flag;
    }

    @Test
    void breakingBlocksAndAttackingMobs() throws Exception {
        home();
        run("setblock 1 64 1 minecraft:stone");
        // Both refusals come from the defaults, before any flag is set.
        has(run("Alex break 1 64 1"), "Alex may not break minecraft:stone at 1 64 1");
        int pig = spawn("pig", "2 64 2");
        has(run("Alex attack " + pig), "Alex may not attack pig #" + pig);
        flag("allow_break_block", true);
        flag("allow_attack_mob", true);
        // With both flags on, the stone turns to air and the pig takes the hit.
        has(run("Alex break 1 64 1", "Alex attack " + pig), "minecraft:stone -> minecraft:air", "pig #" + pig + " takes 1.0 damage");
    }

    @Test
    void placingBlocksAndUsingItems() throws Exception {
        home();
        run("setblock 1 63 1 minecraft:stone", "Alex hold minecraft:diamond");
        // allow_use_item covers using an item in the air, allow_use_on_block using it on a block.
        has(run("Alex useitem"), "Alex uses minecraft:diamond: FAIL");
        has(run("Alex use 1 63 1"), "Alex uses minecraft:diamond on 1 63 1: FAIL", "You don't have permission for this domain!");
        flag("allow_use_item", true);
        flag("allow_use_on_block", true);
        has(run("Alex useitem", "Alex use 1 63 1"), "Alex uses minecraft:diamond: PASS", "Alex uses minecraft:diamond on 1 63 1: PASS");
        // Holding a block, using it on the stone still fails while allow_use_on_block is on,
        // because placing has its own flag.
        has(run("Alex hold minecraft:stone", "Alex use 1 63 1"), "Alex uses minecraft:stone on 1 63 1: FAIL");
        flag("allow_place_block", true);
        // The stone lands on 1 64 1, the block above the one clicked.
        has(run("Alex use 1 63 1"), "block at 1 64 1 in minecraft:overworld: minecraft:air -> minecraft:stone");
    }

    /**
     * Columns: setup line, action, flag, a line expected while the flag is false and one expected
     * once it is true; {id} stands for the spawned entity's number. A chest boat is guarded by
     * allow_open_chest, and the dragon egg by allow_torch_dragon_egg both when used and when
     * broken.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "setblock 2 64 2 minecraft:chest|Alex use 2 64 2|allow_open_chest|minecraft:chest at 2 64 2: FAIL|minecraft:chest at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:furnace|Alex use 2 64 2|allow_open_furnace|furnace at 2 64 2: FAIL|furnace at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:hopper|Alex use 2 64 2|allow_open_hopper|hopper at 2 64 2: FAIL|hopper at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:brewing_stand|Alex use 2 64 2|allow_open_brewing_stand_block|brewing_stand at 2 64 2: FAIL|brewing_stand at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:crafter|Alex use 2 64 2|allow_open_crafter|crafter at 2 64 2: FAIL|crafter at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:crafting_table|Alex use 2 64 2|allow_open_crafting_table|crafting_table at 2 64 2: FAIL|crafting_table at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:oak_door|Alex use 2 64 2|allow_use_door|oak_door at 2 64 2: FAIL|oak_door at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:oak_trapdoor|Alex use 2 64 2|allow_use_trapdoor|oak_trapdoor at 2 64 2: FAIL|oak_trapdoor at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:oak_fence_gate|Alex use 2 64 2|allow_use_fence_gate|oak_fence_gate at 2 64 2: FAIL|oak_fence_gate at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:oak_button|Alex use 2 64 2|allow_use_redstone|oak_button at 2 64 2: FAIL|oak_button at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:lever|Alex use 2 64 2|allow_use_redstone|lever at 2 64 2: FAIL|lever at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:anvil|Alex use 2 64 2|allow_use_anvil|anvil at 2 64 2: FAIL|anvil at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:red_bed|Alex use 2 64 2|allow_use_bed_block|red_bed at 2 64 2: FAIL|red_bed at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:enchanting_table|Alex use 2 64 2|allow_use_enchanting_table|enchanting_table at 2 64 2: FAIL|enchanting_table at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:campfire|Alex use 2 64 2|allow_use_campfire_block|campfire at 2 64 2: FAIL|campfire at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:decorated_pot|Alex use 2 64 2|allow_use_pot_block|decorated_pot at 2 64 2: FAIL|decorated_pot at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:cake|Alex use 2 64 2|allow_eating_cake|cake at 2 64 2: FAIL|cake at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:oak_sign|Alex use 2 64 2|allow_edit_sign|oak_sign at 2 64 2: FAIL|oak_sign at 2 64 2: SUCCESS",
            "setblock 2 64 2 minecraft:dragon_egg|Alex use 2 64 2|allow_torch_dragon_egg|dragon_egg at 2 64 2: FAIL|dragon_egg -> minecraft:air",
            "setblock 2 64 2 minecraft:dragon_egg|Alex break 2 64 2|allow_torch_dragon_egg|You don't have permission|dragon_egg -> minecraft:air",
            "spawn armor_stand 2 64 2|Alex interact {id}|allow_edit_armor_stand|armor_stand #{id}: FAIL|armor_stand #{id}: SUCCESS",
            "spawn chest_minecart 2 64 2|Alex interact {id}|allow_use_chest_minecart|chest_minecart #{id}: FAIL|chest_minecart #{id}: SUCCESS",
            "spawn furnace_minecart 2 64 2|Alex interact {id}|allow_use_furnace_minecart|furnace_minecart #{id}: FAIL|furnace_minecart #{id}: SUCCESS",
            "spawn chest_boat 2 64 2|Alex interact {id}|allow_open_chest|Alex may not open chest_boat|Alex opens chest_boat"})
    void blocksAndEntitiesFollowTheirFlag(String setup, String action, String flag, String refused, String allowed) throws Exception {
        home();
        // Breaking is allowed here, so in the dragon egg row the break is refused by the egg's own
        // flag alone.
        flag("allow_break_block", true);
        // Spawn rows create their entity here and keep its number; setblock rows get an empty id.
        String id = setup.startsWith("spawn") ? String.valueOf(spawn(setup.split(" ")[1], "2 64 2")) : "";
        // Only setblock rows run their setup now, since spawn rows were handled above.
        run(setup.startsWith("spawn") ? "" : setup);
        // Set to false explicitly so the refused case does not depend on the default.
        flag(flag, false);
        has(run(action.replace("{id}", id)), refused.replace("{id}", id));
        flag(flag, true);
        has(run(action.replace("{id}", id)), allowed.replace("{id}", id));
    }

    @Test
    void droppingItems() throws Exception {
        home();
        flag("allow_drop_item", false);
        has(run("Alex hold minecraft:apple 2", "Alex drop"), "Alex could not drop 2 minecraft:apple", "You don't have permission for this domain!");
        // The master may drop items while the flag is false.
        has(run("Steve hold minecraft:diamond", "Steve drop"), "Steve dropped 1 minecraft:diamond");
        flag("allow_drop_item", true);
        has(run("Alex drop"), "Alex dropped 2 minecraft:apple");
    }

    @Test
    void damageAndArrows() throws Exception {
        home();
        flag("allow_damage", false);
        // Steve's hit on Alex is cancelled while allow_damage is false.
        has(run("Steve attack Alex"), "Alex takes no damage");
        // Alex's arrow still hurts Steve at that point, so allow_damage does not stop this shot.
        has(run("Alex shoot Steve"), "Steve takes 2.0 damage");
        flag("allow_damage", true);
        has(run("Steve attack Alex"), "Alex takes 1.0 damage");
        int pig = spawn("pig", "3 64 3");
        flag("allow_arrow_damage", false);
        // For the pig, allow_arrow_damage decides whether the arrow hurts.
        has(run("Alex shoot " + pig), "pig #" + pig + " takes no damage from the arrow");
        flag("allow_arrow_damage", true);
        has(run("Alex shoot " + pig), "pig #" + pig + " takes 2.0 damage");
    }

    @Test
    void explosions() throws Exception {
        home();
        // One stone inside home and one at 20 63 20, outside it.
        run("setblock 2 63 2 minecraft:stone", "setblock 20 63 20 minecraft:stone");
        flag("tnt_explosion", false);
        // With tnt_explosion false, neither tnt nor a tnt minecart inside the domain explodes at
        // all.
        lacks(run("explode " + spawn("tnt", "2 64 2"), "explode " + spawn("tnt_minecart", "2 64 2")), "explosion");
        // Passing tnt sets this one off anyway, but it breaks no block in the domain.
        has(run("explode " + spawn("tnt_minecart", "2 64 2") + " tnt"), "explosion at 2 64 2 breaks no block");
        run("setblock 2 66 2 minecraft:stone");
        // Set off at y 67, one above the domain's top layer 66, and reported at the whole-block
        // position 2 67 2; the stone just below at 2 66 2, inside the domain, still stays.
        has(run("explode " + spawn("tnt_minecart", "2.5 67 2.5")), "explosion at 2 67 2 breaks no block");
        // A creeper's explosion breaks nothing here until mob_explosion is turned on.
        has(run("explode " + spawn("creeper", "2 64 2") + " mob"), "explosion at 2 64 2 breaks no block");
        // The same block explosion breaks nothing inside the domain but breaks the stone at 20 63
        // 20 outside it.
        has(run("explode " + spawn("pig", "2 64 2") + " block"), "explosion at 2 64 2 breaks no block");
        has(run("explode " + spawn("pig", "20 64 20") + " block"), "explosion at 20 64 20 breaks minecraft:stone");
        flag("mob_explosion", true);
        // With mob_explosion on, the creeper breaks the stone at 2 63 2.
        has(run("explode " + spawn("creeper", "2 64 2") + " mob"), "breaks minecraft:stone at 2 63 2");
        // The stone is put back for the tnt check.
        run("setblock 2 63 2 minecraft:stone");
        flag("tnt_explosion", true);
        int tnt = spawn("tnt", "2 64 2");
        // Running 80 ticks lets the tnt go off by itself, without explode, and with tnt_explosion
        // on it breaks the stone.
        has(run("tick 80"), "breaks minecraft:stone at 2 63 2");
    }

    /**
     * Each row names who Alex is and whether he may then open the chest at 2 64 2.
     */
    @ParameterizedTest
    @CsvSource({"operator, SUCCESS", "member by name, SUCCESS", "member by UUID, SUCCESS", "master *, SUCCESS",
            "other world, SUCCESS", "member by lower-case name, FAIL"})
    void accessGoesToMasterOperatorsStarMembersAndOtherWorlds(String who, String result) throws Exception {
        start();
        // A chest at the same spot in the overworld, inside home, and in the nether, where no
        // domain is.
        run("join Steve", "Steve hold minecraft:stick", "Steve break 0 63 0", "Steve use 4 66 4", "Steve /mydomain create home",
                "setblock 2 64 2 minecraft:chest", "setblock 2 64 2 minecraft:chest minecraft:the_nether");
        // The master opens his own chest.
        has(run("Steve use 2 64 2"), "Steve uses minecraft:chest at 2 64 2: SUCCESS");
        run(who.equals("operator") ? "join Alex op" : "join Alex");
        switch (who) {
            case "member by name" -> run("Steve /mydomain padd home Alex");
            // The id made by nameUUIDFromBytes from "OfflinePlayer:Alex" is accepted as Alex's
            // membership.
            case "member by UUID" -> run("Steve /mydomain padd home " + java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()));
            // Names are compared as written: adding alex does not let Alex in.
            case "member by lower-case name" -> run("Steve /mydomain padd home alex");
            case "other world" -> run("Alex at 2 64 2 minecraft:the_nether");
            case "master *" -> {
                java.nio.file.Path file = DATA.resolve("domains/home.yml");
                // A master of '*' lets anyone in; the file is edited by hand and then reloaded.
                java.nio.file.Files.writeString(file, read(file).replace("master: Steve", "master: '*'"));
                run("/mydomain reload");
            }
            default -> { }
        }
        has(run("Alex use 2 64 2"), "Alex uses minecraft:chest at 2 64 2: " + result);
    }
}
