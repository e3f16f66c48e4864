/*
 * Groups pool items by a string key: register obtains an item from a PoolItemPool tied to one
 * shared PipelineBase per key and appends it to that key's list. Each PipelineBase created here
 * hands out the same ActionHandler, whose four read/write hooks drop the items with an empty key
 * from the list named by the event item's owner. init must run before register, since it creates
 * both maps and the pool.
 */
package app.messaging;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import handler.ActionHandler;
import pipeline.PipelineBase;
import pipeline.PoolItem;
import pipeline.PoolItemPool;

public final class MessageRouter implements ManagerLifecycle {

    /**
     * One PipelineBase per key, created lazily in register and reused by later calls with the same
     * key.
     */
    public HashMap entriesByKey;
    /**
     * Items registered under each key, in registration order; entries can be removed by the
     * callback hooks.
     */
    public HashMap listsByKey;
    public PoolItemPool registry;

    public ActionHandler callback;

    @Override
    public final void release() {
    }

    public MessageRouter() {
        // Every event prunes the items with an empty key from the owner's list.
        callback = new ActionHandler() {

            @Override
            public final void endWrite(PoolItem poolItem) {
                String s = poolItem.owner.name;
                List list = (List) listsByKey.get(s);
                int i = list.size();
                // Removing at j shifts the rest left, so j and the bound i both step back to
                // re-check the same index; e.g. keys ["", "", "a"] leave only "a".
                for (int j = 0; j < i; j++) {
                    if (TextUtils.isEmpty(((PoolItem) list.get(j)).key)) {
                        list.remove(j);
                        j--;
                        i--;
                    }
                }
            }

            @Override
            public final void beginWrite(PoolItem poolItem) {
                String s = poolItem.owner.name;
                List list = (List) listsByKey.get(s);
                int i = list.size();
                for (int j = 0; j < i; j++) {
                    if (TextUtils.isEmpty(((PoolItem) list.get(j)).key)) {
                        list.remove(j);
                        j--;
                        i--;
                    }
                }
            }

            @Override
            public final void endRead(PoolItem poolItem) {
                String s = poolItem.owner.name;
                List list = (List) listsByKey.get(s);
                int i = list.size();
                for (int j = 0; j < i; j++) {
                    if (TextUtils.isEmpty(((PoolItem) list.get(j)).key)) {
                        list.remove(j);
                        j--;
                        i--;
                    }
                }
            }

            @Override
            public final void beginRead(PoolItem poolItem) {
                String s = poolItem.owner.name;
                List list = (List) listsByKey.get(s);
                int i = list.size();
                for (int j = 0; j < i; j++) {
                    if (TextUtils.isEmpty(((PoolItem) list.get(j)).key)) {
                        list.remove(j);
                        j--;
                        i--;
                    }
                }
            }
        };
    }

    @Override
    public final void init() {
        entriesByKey = new HashMap();
        listsByKey = new HashMap();
        registry = new PoolItemPool();
    }

    /**
     * s is passed to the pool along with the key's pipeline; s1 is the key for both maps, so
     * repeated calls with one s1 share one pipeline and one growing list.
     */
    public final PoolItem register(String s, String s1) {
        PipelineBase pipelinebase = (PipelineBase) entriesByKey.get(s1);
        if (pipelinebase == null) {
            pipelinebase = new PipelineBase(s1) {

                @Override
                public final ActionHandler getChannel() {
                    return callback;
                }
            };
            entriesByKey.put(s1, pipelinebase);
        }
        PoolItem poolItem = registry.obtain(s, pipelinebase);
        List list = (List) listsByKey.get(s1);
        if (list == null) {
            list = new ArrayList();
        }
        list.add(poolItem);
        // For a new list this stores it; for an existing list it stores the same reference again.
        listsByKey.put(s1, list);
        return poolItem;
    }
}
