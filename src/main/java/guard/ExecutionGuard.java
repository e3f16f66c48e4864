/*
 * Declares only Block, whose execute hands back an untyped Object result.
 */
package guard;

/**
 * Runs blocks of work that must not overlap.
 */
public interface ExecutionGuard {

    interface Block {
        Object execute();
    }
}
