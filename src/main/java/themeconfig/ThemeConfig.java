/*
 * An immutable value: both fields are set once in the constructor.
 */
package themeconfig;

/**
 * How this theme is applied: type 2 basic, 3 by config, 4 after checkout, any other the default;
 * content names the theme package to apply.
 */
public final class ThemeConfig {

    public final int type;
    public final String content;

    public ThemeConfig(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
