package encoders;

import java.lang.annotation.Annotation;
import java.util.Map;

/** A field's name and the annotations that tell how it is encoded, keyed by annotation type. */
public final class FieldDescriptor {
    public final String name;
    /**
     * Look an annotation up by its type, e.g. annotations.get(Protobuf.class).
     */
    public final Map<Class<?>, Annotation> annotations;

    public FieldDescriptor(String name, Map<Class<?>, Annotation> annotations) {
        this.name = name;
        this.annotations = annotations;
    }
}
