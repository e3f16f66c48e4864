// Stand-in for ExoPlayer's ExoPlaybackException as R8 renamed it in the merged SDK code: a playback
// error with its code and cause.
package z3;

public final class n_2 extends Exception {
    public final int errorCode;

    private n_2(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public static n_2 c(RuntimeException cause, int errorCode) {
        return new n_2(cause, errorCode);
    }
}
