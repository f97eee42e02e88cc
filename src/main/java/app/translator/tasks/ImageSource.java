/*
 * The source of an image for translation: the camera or the gallery.
 */
package app.translator.tasks;

public enum ImageSource {
    CAMERA,
    GALLERY;

    ImageSource() {
    }
}
