/*
 * Holds no data; each constant only marks which state is current.
 */
package diytheme;

/**
 * State of the DIY save screen: PURCHASE while the theme waits for its rewarded unlock, APPLY once
 * it is saved and can be applied.
 */
public enum DiyThemeStatus {
    PURCHASE,
    APPLY
}
