/*
 * Pushes a fixed integer into a Builder passed as the callback argument, with the mode deciding
 * whether the options' pair flag goes with it.
 */
package app.pipeline;

import app.event.Callback;

public final class ValueApplier implements Callback {

    public final int value;
    public final int mode;
    public final Options source;

    public ValueApplier(Options settings, int value, int mode) {
        this.mode = mode;
        this.source = settings;
        this.value = value;
    }

    // Mode 0 passes only the value; any other mode passes the value with the pair flag.
    @Override
    public final void invoke(Object obj) {
        // The switch selects on the mode field, and each branch reads the stored value separately.
        int value = this.mode;
        Builder manager;
        switch (value) {
            case 0:
                manager = (Builder) obj;
                Result result = source.result;
                manager.setValue(this.value);
                break;

            default:
                manager = (Builder) obj;
                // The flag is read when the callback runs, not at construction, so it reflects the
                // options' current state.
                boolean flag = source.pairFlag;
                manager.setValueAndFlag(this.value, flag);
                break;
        }
    }
}
