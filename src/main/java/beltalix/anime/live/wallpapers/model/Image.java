/*
 * Entity for one row of the "image" table, read and written by ImageDao, that holds the image URL,
 * thumb URL and status text. The no-argument constructor serves callers that fill fields through
 * setters.
 */
package beltalix.anime.live.wallpapers.model;

public class Image {
    /**
     * Null until the row is inserted; ImageDao.updateKeyAfterInsert then sets it to the row id.
     */
    private Long id;
    /**
     * Package-private, so code in this package can set the fields without setters.
     */
    String image;
    String thumb;
    String status;

    public Image(Long id, String image, String thumb, String status) {
        this.id = id;
        this.image = image;
        this.thumb = thumb;
        this.status = status;
    }

    public Image() {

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
    public String getThumb() {
        return this.thumb;
    }
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
