/*
 * Defines the mod's fixed constants: display name, mod id, the id "minecraft", a version string
 * and an integer version id.
 */
package com.JalteLio.mydomain.utils;

/**
 * 设置大部分模组全局参数值
 */
public class References {
    /**
     * 模组名称
     */
    public static final String MOD_NAME = "MyDomain";
    
    /**
     * 源(模组)ID
     */
    public static final String MOD_ID = "my-domain";

    public static final String VANILLA_ID = "minecraft";

    
    /**
     * 模组版本字符
     */
    public static final String VERSION = "1.2";
    
    /**
     * 模组版本ID
     */
    public static final Integer VERSION_ID = 4;
}
