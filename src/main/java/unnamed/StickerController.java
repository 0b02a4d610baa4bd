/*
 * Wraps the effects screen's holder. onStickerTouched calls setEffectInEdit(false) on it, so the
 * image sticker's frame is hidden while the text sticker is being handled.
 */
package unnamed;

import ixlarel.men.photosuit.editor.Suit_Effect;

/**
 * Ties a text sticker to the effects screen that holds it: touching the text sticker takes that
 * screen's image sticker out of edit.
 */
public class StickerController {
    public final Suit_Effect.EffectHolderImpl holder;

    public StickerController(Suit_Effect.EffectHolderImpl holder) {
        this.holder = holder;
    }

    public void onStickerTouched() {
        holder.setEffectInEdit(false);
    }
}
