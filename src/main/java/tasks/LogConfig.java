/*
 * Holds the one java.util.logging logger shared under the name tasks.
 */
package tasks;

import java.util.logging.Logger;

public final class LogConfig {
    public static final Logger logger = Logger.getLogger("tasks");
}
