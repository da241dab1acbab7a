/*
 * Lets Glide load http and https Uri models by turning each one into a GlideUrl and passing it to
 * a wrapped URL loader. handles() decides which Uris reach buildLoadData.
 */
package app.loader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import load.Options;

public final class HttpUriLoader implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES;
    static {
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    }

    public final ModelLoader urlLoader;

    public HttpUriLoader(ModelLoader urlLoader) {
        this.urlLoader = urlLoader;
    }
    @Override
    public LoadData buildLoadData(Object uri, int width, int height, Options options)  {
        Uri targetUri = (Uri) uri;
        return urlLoader.buildLoadData(new GlideUrl(targetUri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Object uri) {
        Uri targetUri = (Uri) uri;
        Set urischemes = SUPPORTED_SCHEMES;
        // The scheme must match exactly and is case-sensitive; a Uri with no scheme gives null and
        // is not handled.
        return urischemes.contains(targetUri.getScheme());
    }
}
