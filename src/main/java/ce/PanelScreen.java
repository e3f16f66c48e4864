package ce;

/**
 * A screen that is a panel over the keyboard (menus, clipboard); the controller asks whether one
 * shows.
 */
public abstract class PanelScreen extends Screen {
}
