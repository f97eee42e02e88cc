package app.translate.model;

import registry.RegistryValue;

/**
 * Links a class to its registry value. The Set-taking adapter constructor maps type to value.
 */
public final class ModelClassPair {
    public final Class type;
    public final RegistryValue value;

    public ModelClassPair(Class type, RegistryValue value) {
        this.type = type;
        this.value = value;
    }
}
