package com.google.mlkit.common.model;

/** STAND-IN for ML Kit's RemoteModel (not served): a model known by its name. */
public abstract class RemoteModel {
    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return this.modelName;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((RemoteModel) other).modelName.equals(this.modelName);
    }

    @Override
    public int hashCode() {
        return this.modelName.hashCode();
    }
}
