package com.google.mlkit.vision.text;

/** STAND-IN for ML Kit's Text (not usable on the host): the recognized text only. */
public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
