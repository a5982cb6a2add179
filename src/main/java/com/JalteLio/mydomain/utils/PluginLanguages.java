/*
 * Keeps a static registry of translation tables, keyed by identifier, and one active table,
 * language, that getValue reads from. Each table is filled through create, add and set, then
 * locked with build and registered with apply. init first registers the built-in zh_cn table and
 * then loads the file tables, so a zh_cn.yml file replaces it. init never selects a table, so
 * language stays empty and getValue returns keys until reload or defaultLang sets it.
 */
package com.JalteLio.mydomain.utils;

import com.JalteLio.mydomain.MyDomain;
import com.JalteLio.mydomain.config.Config;

import java.util.HashMap;
import java.util.Map;

public class PluginLanguages {
    /**
     * Holds every registered table by identifier. apply writes to it, and reload and defaultLang
     * read from it.
     */
    public static Map<String, PluginLanguages> map = new HashMap<>(); //注册本地化表
    /**
     * Assigned as the same map object as a registered table's translations, not a copy, so later
     * edits to that map show through here.
     */
    public static Map<String, String> language = new HashMap<>(); //本地化表
    /**
     * Used as the key in map when the table is applied.
     */
    public String Identifier; //识别码
    /**
     * Replaced by create with a new empty map, so any earlier entries are dropped.
     */
    public Map<String, String> translations; //临时表
    /**
     * Set by build and never cleared.
     */
    private boolean locked = false; //锁定
    
    public PluginLanguages(String Identifier) {
        this.Identifier = Identifier;
        translations = new HashMap<>();
    }
    
    /**
     * The built-in table is registered before the files are loaded, so that a file using the same
     * identifier takes precedence.
     */
    public static void init() {
        register_zh_CN();
        injectMixin();
        Codecs.init();
    }

    /**
     * Reloads the file tables and then makes the table for Config.languageIdentifier active.
     * Tables that do not come from a file, such as the built-in zh_cn, stay registered unless a
     * file replaces them.
     */
    public static void reload() {
        Codecs.init();

        if (!map.containsKey(Config.languageIdentifier)) {
            // An unknown identifier gets an empty table registered under it, so getValue then
            // returns every key unchanged instead of text.
            PluginLanguages empty = new PluginLanguages(Config.languageIdentifier).create().build();

            empty.apply();
            // language now refers to this table's own translations map, so later changes to that
            // map are visible to getValue.
            language = empty.translations;
        } else {
            language = map.get(Config.languageIdentifier).translations;
        }
    }
    
    //注册本地化表
    public static void register_zh_CN() {
        // The identifier is lowercase, and all keys below are lowercase, which getValue requires
        // because it lowercases the key before looking it up.
        PluginLanguages cnLang = new PluginLanguages("zh_cn");

        cnLang.create()
                .add("command.mydomain.root","未知的命令，请输入/mydomain help获取帮助")
                .add("command.mydomain.root.no.permission","您没有该领域的权限!")
                .add("command.mydomain.root.no.permission.check","您没有该查询的权限!")
                .add("command.mydomain.root.illegal.value","非法 #Value 值!")
                .add("command.mydomain.reload", "重载完成!")
                .add("command.mydomain.about.0", "关于: ")
                .add("command.mydomain.about.1", "   作者/联系方式: ")
                .add("command.mydomain.about.2", "   下载地址: ")
                .add("command.mydomain.size.0", "区域大小: ")
                .add("command.mydomain.size.1","    x/y/z: ")
                .add("command.mydomain.size.2", "    dx/dy/dz: ")
                .add("command.mydomain.size.3","总共: ")
                .add("command.mydomain.select.0","已选择坐标1: ")
                .add("command.mydomain.select.1","已选择坐标2: ")
                .add("command.mydomain.select.2","总区域大小")
                .add("command.mydomain.create", " ")
                .add("command.mydomain.create.not_select", "没有选择的区域")
                .add("command.mydomain.create.repeat.name", "领域名字重复!")
                .add("command.mydomain.create.repeat.domain", "领域区域重叠!")
                .add("command.mydomain.create.success.p1", "领域 ")
                .add("command.mydomain.create.success.p2", " 创建成功!")
                .add("command.mydomain.create.limit", "您所拥有的领域已达到上限!")
                .add("command.mydomain.delete.success.p1","领域 ")
                .add("command.mydomain.delete.success.p2"," 删除成功!")
                .add("command.mydomain.delete.warn","您的操作存在风险!请输入 /mydomain confirm delete 进行确认删除该领域!")
                .add("command.mydomain.no_authorization","未知领域信息!")
                .add("command.mydomain.padd.success.p1","成功将 ")
                .add("command.mydomain.padd.success.p2","在领域 ")
                .add("command.mydomain.padd.success.p3","  的权限设置为true ")
                .add("command.mydomain.pdel.success.p1","成功夺去了 ")
                .add("command.mydomain.pdel.success.p2","在 ")
                .add("command.mydomain.pdel.success.p3"," 的领域权限!")
                .add("command.mydomain.list","您的所有领域：")
                .add("command.mydomain.set.boolean.p1","已将领域 ")
                .add("command.mydomain.set.boolean.p2","中的 ")
                .add("command.mydomain.set.boolean.p3"," 键值设置为 ")
                .add("command.mydomain.key.unknown","无效键值 ")
                .add("command.mydomain.tpset.success.p1","领域 ")
                .add("command.mydomain.tpset.success.p2"," 的传送坐标被设置为了 ")
                .add("command.mydomain.tp.success","成功传送到领域 ")
                .add("command.mydomain.give.success.p1","成功将领域 ")
                .add("command.mydomain.give.success.p2", " 的所有权给予了 ")
                .add("command.mydomain.give.warn.1","您的操作存在风险!请您输入 /mydomain confirm give 确认把您的领域 ")
                .add("command.mydomain.give.warn.2"," 所有权给予 ")
                .add("command.mydomain.pos.1", "东")
                .add("command.mydomain.pos.2", "西")
                .add("command.mydomain.pos.3", "北")
                .add("command.mydomain.pos.4", "南")
                .add("command.mydomain.pos.5", "上")
                .add("command.mydomain.pos.6", "下")
                .add("command.mydomain.expand.error", "玩家方向类型错误。")
                .add("command.mydomain.expand.success.p1", "领地 ")
                .add("command.mydomain.expand.success.p2", " 已向 ")
                .add("command.mydomain.expand.success.p3", " 方向拓展了 ")
                .add("command.mydomain.expand.success.p4", " 个方块")
                .add("command.mydomain.money.query", "您的金币余额: ")
                .add("command.mydomain.money.query.other", " 的金币余额为: ")
                .add("command.mydomain.money.query.now", "现在您的金币余额为: ")
                .add("command.mydomain.money.query.add", "您的金币增加了 ")
                .add("command.mydomain.money.query.remove", "成功取出金币: ")
                .add("command.mydomain.money.pay.success.p1", "已向 ")
                .add("command.mydomain.money.pay.success.p2", " 支付了 ")
                .add("command.mydomain.money.pay.success.p3", "金币")
                .add("command.mydomain.money.pay.success.p4", " 向你支付了 ")
                .add("command.mydomain.money.pay.success.p5", " 金币")
                .add("command.mydomain.money.pay.receiver.p1", "您收到了来自 ")
                .add("command.mydomain.money.pay.receiver.p2", " 的 ")
                .add("command.mydomain.money.pay.receiver.p3", " 金币")
                .add("command.mydomain.money.pay.no.enough", "您没有足够的金币! ")
                .add("command.mydomain.account.set.success", "更改成功!")
                .add("command.mydomain.get.domain.info","该领地信息：")
                .add("command.mydomain.get.domain.name","   领域：")
                .add("command.mydomain.get.domain.master"," / 主人：")
                .add("command.mydomain.get.domain.world"," / 世界：")
                .add("command.mydomain.get.domain.unknown","§e无效领地")
                .add("command.mydomain.create.error.name","§c非法名称")
                .add("command.mydomain.rename","§a重命名成功");
                
        // Locks the table and registers it. If a file named zh_cn.yml is found later, the file
        // replaces this table in map.
        cnLang.build().apply();
    }
    
    /**
     * Must be called before add or set, because it swaps in a new empty map. Calling it on an
     * active table leaves language pointing at the old map.
     */
    public PluginLanguages create() {
        translations = new HashMap<>();
        return this;
    }
    
    /**
     * Inserts the key if it is absent and otherwise delegates to set, which replaces the value.
     * Each method delegates only in the case the other one handles, so the recursion ends after
     * one step and both methods act as an insert-or-replace.
     */
    public PluginLanguages add(String source, String text) {
        if (!translations.containsKey(source)) {
            translations.put(source, text);
            return this;
        } else {
            return set(source, text);
        }
    }
    
    public PluginLanguages set(String source, String text) {
        if (translations.containsKey(source)) {
            translations.replace(source, text);
            return this;
        } else {
            return add(source, text);
        }
    }
    
    /**
     * Only sets locked. Entries can still be added after the table is built.
     */
    public PluginLanguages build() {
        locked = true;
        
        return this;
    }
    
    public void apply() {
        // build() sets locked to true before it is read, so this branch is the one taken on every
        // call and the table is registered.
        if (build().locked) {
            map.put(Identifier, this);
        } else {
            MyDomain.LOGGER.error("The language is not built/locked");
        }
    }

    public static void injectMixin() {
    }
    
    //获取值
    public static String getValue(String key) {
        key = key.toLowerCase();

        if (language.containsKey(key)) {
            return language.get(key);
        }
        
        return key;
    }
    
    //指定默认语言
    public static void defaultLang(String registryKeys) {
        if (map.containsKey(registryKeys)) {
            language = map.get(registryKeys).translations;
        } else {
            MyDomain.LOGGER.error("No registration for this language type exists");
        }
    }
}
