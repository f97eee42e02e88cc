package com.google.mlkit.vision.text;

/** STAND-IN for ML Kit's TextRecognizerOptionsInterface (not usable on the host). */
public interface TextRecognizerOptionsInterface {
}
