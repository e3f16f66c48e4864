/*
 * A stateless shared observer whose onChanged ignores every value.
 */
package tryout;

import androidx.lifecycle.Observer;

/**
 * The try-out list's non-capturing observer: it keeps the list LiveData active and acts on
 * nothing itself (the adapter is filled by the screen's own observer).
 */
public final class ListObserverLambda implements Observer<Object> {
    /**
     * A single instance serves every registration because it holds no state.
     */
    public static final ListObserverLambda INSTANCE = new ListObserverLambda();

    @Override
    public void onChanged(Object value) {
    }
}
