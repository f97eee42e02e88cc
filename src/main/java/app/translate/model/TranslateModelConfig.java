/*
 * Abstract base for translate model descriptions, whose constructor fixes both the base model and
 * the model type to TRANSLATE. Subclasses supply only the model name. equals and hashCode compare
 * a null placeholder, the base model and the type, so any two instances are equal whatever
 * getModelName returns. toString prints the fields through a linked chain of entries, with
 * modelName always shown as null.
 */
package app.translate.model;

import com.google.mlkit.common.sdkinternal.model.BaseModel;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.EnumMap;

import com.google.android.gms.internal.mlkit_translate.FieldEntry;

import com.google.mlkit.common.sdkinternal.ModelType;

import com.google.android.gms.internal.mlkit_translate.FieldPrinter;

/** Configuration of a translate model: its name, base model and model type. */
public abstract class TranslateModelConfig {

    static {
        new EnumMap<>(BaseModel.class);
        new EnumMap<>(BaseModel.class);
    }

    public final BaseModel baseModel;
    public final ModelType modelType;

    public TranslateModelConfig() {
        BaseModel translateBase = BaseModel.TRANSLATE;
        ModelType translateType = ModelType.TRANSLATE;
        // TextUtils.isEmpty(null) is true, so this check always passes.
        Preconditions.checkArgument(TextUtils.isEmpty(null), "One of cloud model name and base model cannot be empty");
        this.baseModel = translateBase;
        this.modelType = translateType;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TranslateModelConfig)) {
            return false;
        }
        TranslateModelConfig that = (TranslateModelConfig) other;
        that.getClass();
        return Objects.equal(null, null) && Objects.equal(this.baseModel, that.baseModel) && Objects.equal(this.modelType, that.modelType);
    }

    public abstract String getModelName();

    public int hashCode() {
        // The hash covers the same three slots that equals compares, which keeps the two
        // consistent.
        return Arrays.hashCode(new Object[]{null, this.baseModel, this.modelType});
    }

    public final String toString() {
        FieldPrinter printer = new FieldPrinter("RemoteModel");
        FieldEntry modelNameEntry = new FieldEntry();
        ((FieldEntry) printer.tail).next = modelNameEntry;
        modelNameEntry.value = null;
        modelNameEntry.name = "modelName";
        FieldEntry baseModelEntry = new FieldEntry();
        modelNameEntry.next = baseModelEntry;
        baseModelEntry.value = this.baseModel;
        baseModelEntry.name = "baseModel";
        FieldEntry modelTypeEntry = new FieldEntry();
        baseModelEntry.next = modelTypeEntry;
        printer.tail = modelTypeEntry;
        modelTypeEntry.value = this.modelType;
        modelTypeEntry.name = "modelType";
        return printer.toString();
    }
}
