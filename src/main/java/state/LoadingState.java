/*
 * Values are single instances, so published states can be compared with ==.
 */
package state;

/**
 * The load state of a list screen, as FetchHomeCategoriesCoroutine publishes it.
 */
public enum LoadingState {
    LOADING,
    ERROR,
    COMPLETE
}
