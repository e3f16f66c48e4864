/*
 * Named holder of an untyped value map. Subclasses supply the ActionHandler that PoolItem uses to
 * bracket map access, or null for none.
 */
package pipeline;

import java.util.HashMap;

import handler.ActionHandler;

public abstract class PipelineBase {
    public String name;
    public HashMap values;

    public PipelineBase(String str) {
        this.name = str;
        this.values = new HashMap();
    }

    public abstract ActionHandler getChannel();
}
