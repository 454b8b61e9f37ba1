/*
 * Caches whether the Iris mod is loaded; init must run first, otherwise irisModPresent reports
 * false.
 */
package com.github.x3r.scarabe.common.compat;

import net.neoforged.fml.ModList;

public class ModCompat {
    private static boolean irisDetected;
    public static boolean irisModPresent() {
        return irisDetected;
    }
    public static void init() {
        irisDetected = ModList.get().isLoaded("iris");
    }
}
