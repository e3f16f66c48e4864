/*
 * Base for pages that keep a main-thread handler, a list of running Retrofit calls and an optional
 * list of subscriptions. Calls come in through trackRequest or addRequest. onDestroy drops pending
 * handler posts, cancels and forgets every call, and disposes every subscription before the
 * fragment itself is destroyed.
 */
package base;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import disposable.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Page of a list screen: keeps its running requests and subscriptions and ends them when it is
 * destroyed, and hands the edit mode that its host switches to onEditModeChanged.
 */
public abstract class BasePageFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null unless a subclass sets it; onDestroy then skips disposal.
     */
    public List<Disposable> disposables;
    public final List<Call<?>> requests = new ArrayList<>();

    public String getPageName() {
        return null;
    }

    public void setEditMode(boolean editMode) {
        onEditModeChanged(editMode);
    }

    public void onEditModeChanged(boolean editMode) {
    }

    public final void trackRequest(Call<?> call) {
        requests.add(call);
    }

    public final void addRequest(Call<?> call) {
        requests.add(call);
    }

    public final void cancelRequests() {
        for (Call<?> call : requests) {
            call.cancel();
        }
    }

    public final void clearRequests() {
        requests.clear();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so nothing posted runs after the page is
        // gone.
        handler.removeCallbacksAndMessages(null);
        cancelRequests();
        clearRequests();
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
        }
        super.onDestroy();
    }
}
