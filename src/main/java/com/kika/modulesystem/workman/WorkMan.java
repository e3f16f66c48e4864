/*
 * Builds Work chains: next records a step with its mode, and submit runs the steps in order from
 * index 0, each one scheduled only after the previous one has finished.
 */
package com.kika.modulesystem.workman;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a chain of steps, each on its own mode, handing every step's result to the next; the
 * submit callback gets the last result on its mode.
 */
public final class WorkMan {
    private static final WorkMan INSTANCE = new WorkMan();

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    public <T> Work<T> obtain(Class<T> type) {
        // type only fixes T, and a fresh Work is returned on every call.
        return new Work<>();
    }

    public interface WorkNextCallback {
        Object work(Object input);
    }

    public interface WorkSubmitCallback {
        void done(Object result);
    }

    public static final class Work<T> {
        private final List<WorkMode> modes = new ArrayList<>();
        private final List<WorkNextCallback> steps = new ArrayList<>();

        public Work<T> next(WorkMode mode, WorkNextCallback step) {
            modes.add(mode);
            steps.add(step);
            return this;
        }

        public void submit(WorkMode mode, WorkSubmitCallback callback) {
            // The first step receives null as its input.
            run(0, null, mode, callback);
        }

        private void run(int index, Object input, WorkMode mode, WorkSubmitCallback callback) {
            if (index == steps.size()) {
                if (callback != null) {
                    // With no steps the callback gets null; for example next(IO, a).next(UI,
                    // b).submit(UI, cb) runs a(null) on the pool, then b on the main thread with
                    // a's result, then cb with b's result on the main thread.
                    mode.execute(() -> callback.done(input));
                }
                return;
            }
            modes.get(index).execute(() -> run(index + 1, steps.get(index).work(input), mode, callback));
        }
    }
}
