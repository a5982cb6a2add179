/*
 * Holds one domain's permission flags as public Boolean fields, each with a fixed default: most
 * start false, while crafting table, damage, arrow damage, bed, enchanting table, item dropping
 * and TNT explosion start true. Callers can read and write the fields directly, and set offers a
 * string-keyed way to change any one of them, returning a status code instead of throwing when the
 * name is unknown.
 */
package com.JalteLio.mydomain.root;

/**
 * 领地设置
 */
public class DomainSettings {
    /**
     * These boxed fields could hold null if assigned directly, but set only ever stores true or
     * false through autoboxing.
     */
    public Boolean ALLOW_BREAK_BLOCK = false; // 允许破坏方块
    public Boolean ALLOW_PLACE_BLOCK = false; // 允许放置方块
    public Boolean ALLOW_ATTACK_MOB = false; // 允许攻击生物
    public Boolean ALLOW_OPEN_BREWING_STAND_BLOCK = false; // 允许打开酿造台
    public Boolean ALLOW_OPEN_CRAFTING_TABLE = true; // 允许打开工作台
    public Boolean ALLOW_OPEN_CRAFTER = false; // 允许打开合成器方块
    public Boolean ALLOW_OPEN_CHEST = false; // 允许打开箱子
    public Boolean ALLOW_OPEN_FURNACE = false; // 允许打开熔炉
    public Boolean ALLOW_OPEN_HOPPER = false; // 允许打开漏斗
    public Boolean ALLOW_DAMAGE = true; // 允许生物受到伤害
    public Boolean ALLOW_ARROW_DAMAGE = true; // 允许箭类受到伤害
    public Boolean ALLOW_USE_ON_BLOCK = false; // 允许使用物品在方块上
    public Boolean ALLOW_USE_ITEM = false; // 允许使用物品
    public Boolean ALLOW_USE_REDSTONE = false; // 允许使用红石
    public Boolean ALLOW_USE_DOOR = false; // 允许使用门
    public Boolean ALLOW_USE_TRAPDOOR = false; // 允许使用活板门
    public Boolean ALLOW_USE_FENCE_GATE = false; // 允许使用栅栏门
    public Boolean ALLOW_USE_POT_BLOCK = false; // 允许使用花盆
    public Boolean ALLOW_USE_ANVIL = false; // 允许使用铁砧
    public Boolean ALLOW_USE_BED_BLOCK = true; // 允许使用床方块
    public Boolean ALLOW_USE_ENCHANTING_TABLE = true; // 允许使用附魔台
    public Boolean ALLOW_USE_CAMPFIRE_BLOCK = false; // 允许使用营火
    public Boolean ALLOW_USE_CHEST_MINECART = false; // 允许使用运输矿车
    public Boolean ALLOW_USE_FURNACE_MINECART = false; // 允许使用动力矿车
    public Boolean ALLOW_EATING_CAKE = false; // 允许吃蛋糕
    public Boolean ALLOW_EDIT_SIGN = false; // 允许编辑牌子
    public Boolean ALLOW_EDIT_ARMOR_STAND = false; // 允许编辑盔甲架
    public Boolean ALLOW_DROP_ITEM = true; // 允许丢弃物品
    public Boolean ALLOW_TORCH_DRAGON_EGG = false; // 允许火把引燃龙蛋
    public Boolean ALLOW_TELEPORT = false; // 允许传送
    public Boolean MOB_EXPLOSION = false; // 允许生物爆炸
    public Boolean TNT_EXPLOSION = true; // 允许TNT爆炸
    
    /**
     * Matches a flag name to its field and assigns value. Returns 0 when a field was changed, and
     * 1 when the name matches no field, in which case every field is left as it was. For example,
     * set("Allow_Use_Door", true) sets ALLOW_USE_DOOR and returns 0, while set("allow_fly", true)
     * returns 1.
     */
    public int set(String key, boolean value) {
        // The name is lowercased before matching, so any letter case works, and each case string
        // is its field's name in lowercase. A null key throws NullPointerException here.
        switch (key.toLowerCase()) {
            case "allow_break_block" -> ALLOW_BREAK_BLOCK = value;
            case "allow_place_block" -> ALLOW_PLACE_BLOCK = value;
            case "allow_attack_mob" -> ALLOW_ATTACK_MOB = value;
            case "allow_open_brewing_stand_block" -> ALLOW_OPEN_BREWING_STAND_BLOCK = value;
            case "allow_open_crafting_table" -> ALLOW_OPEN_CRAFTING_TABLE = value;
            case "allow_open_crafter" -> ALLOW_OPEN_CRAFTER = value;
            case "allow_open_chest" -> ALLOW_OPEN_CHEST = value;
            case "allow_open_furnace" -> ALLOW_OPEN_FURNACE = value;
            case "allow_open_hopper" -> ALLOW_OPEN_HOPPER = value;
            case "allow_damage" -> ALLOW_DAMAGE = value;
            case "allow_arrow_damage" -> ALLOW_ARROW_DAMAGE = value;
            case "allow_use_on_block" -> ALLOW_USE_ON_BLOCK = value;
            case "allow_use_item" -> ALLOW_USE_ITEM = value;
            case "allow_use_pot_block" -> ALLOW_USE_POT_BLOCK = value;
            case "allow_use_redstone" -> ALLOW_USE_REDSTONE = value;
            case "allow_use_door" -> ALLOW_USE_DOOR = value;
            case "allow_use_trapdoor" -> ALLOW_USE_TRAPDOOR = value;
            case "allow_use_fence_gate" -> ALLOW_USE_FENCE_GATE = value;
            case "allow_use_anvil" -> ALLOW_USE_ANVIL = value;
            case "allow_use_bed_block" -> ALLOW_USE_BED_BLOCK = value;
            case "allow_use_enchanting_table" -> ALLOW_USE_ENCHANTING_TABLE = value;
            case "allow_use_campfire_block" -> ALLOW_USE_CAMPFIRE_BLOCK = value;
            case "allow_use_chest_minecart" -> ALLOW_USE_CHEST_MINECART = value;
            case "allow_use_furnace_minecart" -> ALLOW_USE_FURNACE_MINECART = value;
            case "allow_eating_cake" -> ALLOW_EATING_CAKE = value;
            case "allow_edit_sign" -> ALLOW_EDIT_SIGN = value;
            case "allow_edit_armor_stand" -> ALLOW_EDIT_ARMOR_STAND = value;
            case "allow_drop_item" -> ALLOW_DROP_ITEM = value;
            case "allow_torch_dragon_egg" -> ALLOW_TORCH_DRAGON_EGG = value;
            case "allow_teleport" -> ALLOW_TELEPORT = value;
            case "mob_explosion" -> MOB_EXPLOSION = value;
            case "tnt_explosion" -> TNT_EXPLOSION = value;
            // Returning inside the default branch skips the success return below, which is how a
            // caller tells an unknown name from a changed flag.
            default -> {return 1;}
        }
        
        // Reached only after one of the named cases has assigned its field.
        return 0;
    }
}
