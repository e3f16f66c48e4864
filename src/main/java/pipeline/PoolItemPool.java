/*
 * Pool of up to 10 PoolItems built on androidx SimplePool. obtain reuses a pooled item by
 * rebinding its owner and key, or creates a new one tied to this pool. Items return through
 * recycle, which clears owner and key before handing them to SimplePool.
 */
package pipeline;

import androidx.core.util.Pools;

public final class PoolItemPool extends Pools.SimplePool {
    public PoolItemPool() {
        super(10);
    }

    public final PoolItem obtain(String str, PipelineBase pipelineBase) {
        PoolItem poolItem = (PoolItem) super.acquire();
        if (poolItem != null) {
            poolItem.owner = null;
            poolItem.key = null;
        }
        if (poolItem != null) {
            poolItem.owner = pipelineBase;
            poolItem.key = str;
            return poolItem;
        }
        return new PoolItem(str, pipelineBase, this);
    }

    @Override
    public final Object acquire() {
        PoolItem poolItem = (PoolItem) super.acquire();
        if (poolItem != null) {
            poolItem.owner = null;
            poolItem.key = null;
        }
        return poolItem;
    }

    public final boolean recycle(PoolItem poolItem) {
        poolItem.owner = null;
        poolItem.key = null;
        // SimplePool.release returns false once 10 items are held, and the item is then dropped.
        // It throws IllegalStateException if the same item is already pooled.
        return super.release(poolItem);
    }

    @Override
    public final boolean release(Object obj) {
        // Routing release through recycle means items returned by either path are cleared.
        return recycle((PoolItem) obj);
    }
}
