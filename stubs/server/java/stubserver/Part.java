/*
 * Stand-in for the school server: one uploaded file of a multipart request.
 */
package stubserver;

/**
 * A multipart part that carried a filename.
 */
public final class Part {

    public final String name;
    public final String filename;
    public final String contentType;
    public final byte[] data;

    public Part(String name, String filename, String contentType, byte[] data) {
        this.name = name;
        this.filename = filename;
        this.contentType = contentType;
        this.data = data;
    }
}
