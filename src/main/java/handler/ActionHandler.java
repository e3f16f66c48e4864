package handler;

import pipeline.PoolItem;

/**
 * The channel a pipeline reports its items' progress to.
 */
public interface ActionHandler {

    void onItemStart(PoolItem item);

    void onItemPause(PoolItem item);

    void onItemComplete(PoolItem item);

    void onItemError(PoolItem item);
}
