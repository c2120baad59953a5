/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.config;

import java.security.SecureRandom;

public class Config {
    /** The GHome server: the system property ghome.domain, set to the server stand-in's address. */
    public static String DOMAIN = System.getProperty("ghome.domain", "http://localhost:8080");
    /** This process's random key for signing and 3DES (24 characters). */
    public static final String RANDOM_KEY = randomKey();

    private static String randomKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }
}
