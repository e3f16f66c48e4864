// Stand-in for ExoPlayer's ExoTimeoutException as R8 renamed it in the merged SDK code: a timed-out
// player operation.
package z3;

public final class l0_2 extends RuntimeException {
    public final int operation;

    public l0_2(int operation) {
        super("Player operation timed out: " + operation);
        this.operation = operation;
    }
}
