// Stand-in for an SDK's internal dispatcher (not served): only its action type.
package dispatch;

public interface Dispatcher {
    interface Action {
        Object execute();
    }
}
