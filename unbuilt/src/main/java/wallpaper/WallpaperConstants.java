/*
 * Holds three string constants, each built once when the class loads. Two come from the PackedText
 * and EncodedText helpers, and one comes from bytes computed by shifting integer literals.
 */
package wallpaper;

import app.text.EncodedText;
import app.text.PackedText;

public abstract class WallpaperConstants {

    public static final String firstConstant = new PackedText(23).toString();
    public static final String
            secondConstant = new String(new byte[]{(byte) (((-1756164195)) >>> 11), (byte) (((-1618518257)) >>> 12), (byte) (((-1877465880) >>> 1)), (byte) (((-771538541) >>> 11))});

    public static final String
            thirdConstant = new EncodedText(24).toString();
}
