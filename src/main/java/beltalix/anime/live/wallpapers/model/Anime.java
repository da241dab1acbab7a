/*
 * A wallpaper entry that Gson fills from JSON through the SerializedName keys and that AnimeDao
 * stores in the anime table. The tags list is kept as a single JSON text column through the nested
 * TagsConverter.
 */
package beltalix.anime.live.wallpapers.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class Anime {
    /**
     * Primary key; it stays null until AnimeDao copies the SQLite row id into it after an insert.
     */
    private Long id;

    @SerializedName("title")
    String title;

    @SerializedName("back")
    String image;

    @SerializedName("url")
    String url;

    @SerializedName("status")
    String status;

    @SerializedName("tags")
    List<String> tags;

    /**
     * Has no SerializedName, so Gson matches it on the field name liked.
     */
    String liked;

    @SerializedName("is_last")
    boolean isLast;

    /**
     * Converts tags to and from JSON text: for example the list a, b is stored as ["a","b"] and
     * read back as a new ArrayList holding a and b.
     */
    public static class TagsConverter implements PropertyConverter<List<String>, String> {
        @Override
        public synchronized String convertToDatabaseValue(List<String> entityProperty) {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }

        @Override
        public synchronized List<String> convertToEntityProperty(String databaseValue) {
            Gson gson = new Gson();
            // Parsed as a raw List, so every element must be a JSON string or the cast below
            // throws ClassCastException; AnimeDao calls this only for non-null column values.
            List json = gson.fromJson(databaseValue, List.class);

            List<String> r = new ArrayList<>();

            for (Object o : ((List<?>)json)) {
                r.add((String)o);
            }
            return r;
        }
    }

    /**
     * Argument order matches the column order AnimeDao.readEntity reads, with id first and isLast
     * last.
     */
    public Anime(Long id, String title, String image, String url, String status, List<String> tags, String liked, boolean isLast) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.status = status;
        this.tags = tags;
        this.liked = liked;
        this.isLast = isLast;
    }

    public Anime() {

    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getImage() {
        return this.image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public boolean getIsLast() {
        return this.isLast;
    }
    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
    public String getLiked() {
        return this.liked;
    }
    public void setLiked(String liked) {
        this.liked = liked;
    }
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public List<String> getTags() {
        return this.tags;
    }
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }


}
