/*
 * Loads domains at startup by listing the .yml files in the domains config folder, then registers
 * and logs one identifier per file name.
 */
package com.JalteLio.mydomain.root;

import com.JalteLio.mydomain.MyDomain;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_2960;

public class DomainManager {
    public static void init() {
        try {
            String path = "./config/mydomain/domains/";
            // A single try wraps the whole loop, so a failure on one file stops the remaining
            // registrations and only prints an error and the stack trace.
            List<String> domain_files = getDomainData(path);
            if (domain_files != null) {
                for (String domainData : domain_files) {
                    DomainRegistry.register(new class_2960(domainData));
                    MyDomain.LOGGER.info("Registered domain " + domainData);
                }
            }
        }
        catch (Exception e) {
            error();
            e.printStackTrace();
        }
    }

    public static List<String> getDomainData(String path) {
        File directory = new File(path);
        if (!directory.isDirectory()) {
            return null;
        }
        File[] files = directory.listFiles((dir, name) -> name.toLowerCase().endsWith(".yml"));
        if (files != null && files.length != 0) {
            // For example, spawn.yml becomes spawn. Null is returned both for a missing folder and
            // for a folder with no .yml files.
            return Arrays.stream(files).map(File::getName).map(name -> name.replace(".yml", "")).collect(Collectors.toList());
        }
        return null;
    }
    public static void test() {
        DomainRegistry.register(new class_2960("testdomain"), new DomainProvider(new class_2960("testdomain")));
    }

    public static void error() {System.out.println("The Wrong Happened in DomainProvider!");}
}
