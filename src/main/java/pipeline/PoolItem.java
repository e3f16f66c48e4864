/*
 * Pooled accessor bound to a PipelineBase owner. It reads and writes the owner's values map,
 * bracketing each access with the owner's channel begin and end calls when a channel exists.
 * recycle removes the item from the MessageRouter list stored under the owner's name and returns
 * it to its PoolItemPool, which clears owner and key.
 */
package pipeline;

import java.util.List;
import java.util.Objects;

import service.ServiceLocator;
import service.ServiceType;

import app.messaging.MessageRouter;

public final class PoolItem {
    public String key;
    public PipelineBase owner;
    public PoolItemPool pool;

    public PoolItem(String str, PipelineBase pipelineBase, PoolItemPool poolItemPool) {
        this.key = str;
        this.owner = pipelineBase;
        this.pool = poolItemPool;
    }

    /**
     * Returns null while the item has no owner, such as after recycling. It reads the fixed key
     * "reset_size_pipeline", not this item's key.
     */
    public final Object getValue() {
        PipelineBase pipelineBase = this.owner;
        if (pipelineBase == null) {
            return null;
        }
        Object value;
        if (pipelineBase.getChannel() != null) {
            pipelineBase.getChannel().beginRead(this);
            value = pipelineBase.values.get("reset_size_pipeline");
            pipelineBase.getChannel().endRead(this);
        } else {
            value = pipelineBase.values.get("reset_size_pipeline");
        }
        return value;
    }

    /**
     * Returns this for chaining; with no owner, nothing is stored.
     */
    public final PoolItem putValue(String str, Object obj) {
        PipelineBase pipelineBase = this.owner;
        if (pipelineBase == null) {
            return this;
        }
        if (pipelineBase.getChannel() != null) {
            pipelineBase.getChannel().beginWrite(this);
            pipelineBase.values.put(str, obj);
            pipelineBase.getChannel().endWrite(this);
        } else {
            pipelineBase.values.put(str, obj);
        }
        return this;
    }

    /**
     * Must run while the item still has an owner, because owner.name is read. recycling clears
     * owner, so a second call throws NullPointerException. Objects.requireNonNull throws if no
     * state service is registered.
     */
    public final void recycle() {
        MessageRouter stateService = (MessageRouter) ServiceLocator.get(ServiceType.SERVICE_STATE);
        Objects.requireNonNull(stateService);
        String name = this.owner.name;
        List list = (List) stateService.listsByKey.get(name);
        if (list != null && list.size() != 0) {
            list.remove(this);
        }
        this.pool.recycle(this);
    }
}
