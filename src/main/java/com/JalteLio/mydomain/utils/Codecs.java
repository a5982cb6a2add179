/*
 * Loads translation tables from the YAML files in ./config/mydomain/languages/ and registers each
 * one in PluginLanguages.map under its file name without the extension. For each file, the code
 * parses it, reads the top-level "translations" mapping, copies every entry into a fresh table
 * through Resource.decode, and then registers that table with Resource.apply. Resource.encode does
 * the reverse: it writes a registered table back to that table's file. Because one try wraps the
 * whole loop, the first file that fails to parse or has the wrong shape stops the loading of every
 * file after it.
 */
package com.JalteLio.mydomain.utils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Codecs {
    public static void init() {
        loadingLocationResources();
    }
    
    /**
     * 加载本地化资源
     */
    public static void loadingLocationResources() {
        try {
            // A relative path, so it resolves against the process's working directory.
            String path = "./config/mydomain/languages/";
            // The list is empty when the directory is missing, so nothing is registered and no
            // error is printed.
            List<File> language_files = getResources(path);
            
            for (File file : language_files) {
                String Identifier = file.getName();

                // 获取不带扩展名的文件
                int lastDotIndex = Identifier.lastIndexOf('.');
                // Strips the extension, so "zh_cn.yml" registers under the identifier "zh_cn".
                if (lastDotIndex != -1) {
                    Identifier = Identifier.substring(0, lastDotIndex);
                }
                
                //解析文件
                Yaml yaml = new Yaml();
                Map<String, Map<String, Object>> objectMap;
                try (FileReader reader = new FileReader(file)) {
                    // SnakeYAML returns null for an empty document, which makes the get below
                    // throw and end the loop.
                    objectMap = yaml.load(reader);
                }

                //读取数据
                Map<String, Object> languageMap = objectMap.get("translations");
                // The table is built fresh, so a file whose identifier is already registered
                // replaces that table entirely when applied rather than merging into it.
                Resource resource = new Resource(codec(Identifier));

                for (Map.Entry<String, Object> entry : languageMap.entrySet()) {
                    String key = entry.getKey();
                    // A non-string value, such as a number or a nested map, throws
                    // ClassCastException and ends loading in the same way as a parse failure.
                    String value = (String) entry.getValue();
                    resource.decode(key, value);
                }
                
                // Registering does not change the active PluginLanguages.language, so the new text
                // is used only once reload or defaultLang selects this identifier.
                resource.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static PluginLanguages codec(String Identifier) {
        return new PluginLanguages(Identifier).create();
    }
    
    /**
     * 读取资源
     */
    public static List<File> getResources(String path) {
        List<File> yamlFiles = new ArrayList<>();
        File directory = new File(path);
        
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(".yml")) {
                        yamlFiles.add(file);
                    }
                }
            }
        }
        
        return yamlFiles;
    }
    
    public static class Resource {
        public final PluginLanguages pluginLanguages;
        
        /**
         * Wraps one table so that decode can fill it before apply registers it.
         */
        public Resource(PluginLanguages pluginLanguages) {
            this.pluginLanguages = pluginLanguages;
        }
        
        /**
         * 注册本地化资源 编码
         *
         * @param Identifier 识别码
         */
        public static void encode(String Identifier) {
            try {
                File configFile = new File("./config/mydomain/languages/" + Identifier + ".yml");
                // getOrDefault with a null default returns the same result as a plain get.
                PluginLanguages mapValue = PluginLanguages.map.getOrDefault(Identifier, null);
                
                if (mapValue != null) {
                    //创建data装填translations
                    Map<String, Object> configData = new HashMap<>();
                    // Copies the entries into a separate map, so the output is built from the
                    // table's contents at this moment.
                    Map<String, String> translations = new HashMap<>();
                    for (Map.Entry<String, String> entry : mapValue.translations.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        translations.put(key, value);
                    }
                    configData.put("translations", translations);
                    
                    //设置YAML输出格式为正常键值对格式
                    DumperOptions options = new DumperOptions();
                    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
                    // Block style puts one "key": "value" pair on each line, and double-quoting
                    // keeps values such as " " or text beginning with § written as plain strings.
                    options.setDefaultScalarStyle(DumperOptions.ScalarStyle.DOUBLE_QUOTED);
                    
                    //输出yaml
                    Yaml yaml = new Yaml(options);
                    
                    //尝试将配置数据写入文件
                    try (FileWriter writer = new FileWriter(configFile)) {
                        yaml.dump(configData, writer);
                    } catch (Exception e) {
                        // 处理写入配置文件时出现的异常
                        e.printStackTrace();
                    }
                } else {
                    System.err.println("Registration key " + Identifier + " does not exist");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        /**
         * 解码
         */
        public Resource decode(String key, String value) {
            // put overwrites any earlier value for the same key, so the last call for a key wins.
            pluginLanguages.translations.put(key, value);
            
            return this;
        }
        
        /**
         * 注册本地化资源 应用
         */
        public PluginLanguages apply() {
            // build locks the table and apply then adds it to PluginLanguages.map, replacing any
            // table already registered under the same identifier.
            pluginLanguages.build().apply();
            
            return pluginLanguages;
        }
    }
}
