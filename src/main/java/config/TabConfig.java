/*
 * One static int, 0 until assigned, so keyboard home opens by default.
 */
package config;

/**
 * The main screen's tab to open first (0 = keyboard home).
 */
public final class TabConfig {
    public static int defaultTab;
}
