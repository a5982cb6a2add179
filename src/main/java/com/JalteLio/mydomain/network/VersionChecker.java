package com.JalteLio.mydomain.network;

import com.JalteLio.mydomain.config.Config;
import com.JalteLio.mydomain.utils.References;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the update server at config.yml's update_url for the latest version id, a plain integer,
 * and compares it with References.VERSION_ID.
 */
public class VersionChecker {
    public static final Logger LOGGER = LoggerFactory.getLogger("My-Domain");

    /**
     * Does nothing unless check_for_update is on.
     */
    public static void check() {
        if (!Boolean.TRUE.equals(Config.check_for_update)) return;

        int remoteVersion = getVersion();

        if (remoteVersion > References.VERSION_ID) {
            LOGGER.info("A new version is available！");
        } else if (remoteVersion == -100) {
            LOGGER.warn("Could not connect to server.");
        } else {
            LOGGER.info("Your CoreExtensions are already the latest version.");
        }
    }

    /**
     * Returns -100 when the server can't be reached or answers something that is not a version
     * id.
     */
    public static int getVersion() {
        try {
            URLConnection connection = new URL(Config.update_url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                return Integer.parseInt(reader.readLine().trim());
            }
        } catch (Exception e) {
            return -100;
        }
    }
}
