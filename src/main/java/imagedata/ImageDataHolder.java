package imagedata;

/** Holds the one instance that DaoHelper creates when the application starts. */
public class ImageDataHolder {
    public static ImageDataHolder instance;
}
