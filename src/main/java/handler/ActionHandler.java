/*
 * Only declares the four calls; an implementation decides whether reads may overlap and how writes
 * keep them out.
 */
package handler;

import pipeline.PoolItem;

/**
 * The channel that guards a pipeline's value map: each read and write of a pool item is wrapped
 * in its begin and end calls.
 */
public interface ActionHandler {

    void beginRead(PoolItem item);

    void endRead(PoolItem item);

    void beginWrite(PoolItem item);

    void endWrite(PoolItem item);
}
