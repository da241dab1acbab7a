/*
 * Copies one field of an Options object into a Builder passed as the callback argument, with the
 * field fixed by the kind chosen at construction.
 */
package app.pipeline;

import app.event.Callback;

public final class SettingsApplier implements Callback {

    public final int kind;
    public final Options source;

    public SettingsApplier(Options settings, int kind) {
        this.kind = kind;
        this.source = settings;
    }

    // Each kind forwards a different field of the options to the builder.
    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        Builder builder;

        // Kinds 0 to 7 each select one setter; any other kind, negatives included, falls to the
        // default and sets the size.
        switch (kind) {
            case 0:
                // Every branch casts the argument, so a non-Builder argument throws
                // ClassCastException before any setter runs.
                builder = (Builder) obj;
                builder.setFlag(source.flag);
                break;

            case 1:
                builder = (Builder) obj;
                // Kind 1 passes state and pairFlag together in one call, while kind 2 passes state
                // alone.
                builder.setPair(source.state, source.pairFlag);
                break;

            case 2:
                builder = (Builder) obj;
                builder.setEnabled(source.state);
                break;

            case 3:
                builder = (Builder) obj;
                builder.setMode(source.mode);
                break;

            case 4:
                builder = (Builder) obj;
                // Unlike the other kinds, the tag comes from a method call on the options rather
                // than a field.
                builder.setTag(source.tag());
                break;

            case 5:
                builder = (Builder) obj;
                builder.setCount(source.count);
                break;

            case 6:
                builder = (Builder) obj;
                builder.setName(source.name);
                break;

            case 7:
                builder = (Builder) obj;
                // Kinds 6 and 7 read the same name field but hand it to different setters.
                builder.setLabel(source.name);
                break;

            default:
                builder = (Builder) obj;
                builder.setSize(source.info.size);
                break;
        }
    }
}
