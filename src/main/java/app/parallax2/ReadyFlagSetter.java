/*
 * Marks the owner's renderer dirty once all of an image's bitmaps and masks have been delivered,
 * the last step of dispatchImage.
 */
package app.parallax2;

import kotlin.Unit;

import runtime.LambdaBase;

import functions.Callback;

public final class ReadyFlagSetter extends LambdaBase implements Callback {
    public final GlParallaxRenderer owner;

    public ReadyFlagSetter(GlParallaxRenderer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        owner.renderer.dirty = true;

        return Unit.INSTANCE;
    }
}
