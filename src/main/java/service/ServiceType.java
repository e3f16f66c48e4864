/*
 * The values are keys in ServiceLocator's EnumMap, and each one has a default that is built on
 * first use.
 */
package service;

/**
 * The services the keyboard's parts look up.
 */
public enum ServiceType {
    SERVICE_SETTING,
    SERVICE_EMOJI,
    SERVICE_STATE,
    SERVICE_LOG
}
