/*
 * Forwards each click to the stored function with the clicked view as its argument; the function's
 * result is dropped.
 */
package clicks;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Kotlin's SAM wrapper that hands a click to a function value, as the callers build it. */
public final class FunctionClickListener implements View.OnClickListener {
    private final Function1 function;

    public FunctionClickListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        function.invoke(view);
    }
}
