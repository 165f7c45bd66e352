package model.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a field by its name and the annotations attached to it.
 * <p>
 * An instance of this class can easily be obtained by using the {@link Builder}.
 */
public final class FieldDescriptor {
    /**
     * Field name.
     */
    public final String name;

    /**
     * Annotations keyed by their annotation type.
     */
    public final Map properties;

    /**
     * The map is stored by reference without a copy. Only build() wraps it unmodifiable, and of()
     * uses an immutable empty map.
     */
    public FieldDescriptor(final String name, final Map properties) {
        this.name = name;
        this.properties = properties;
    }


    /**
     * Returns a new field descriptor builder.
     *
     * @return the new builder
     */
    public static Builder builder(final String name) {
        return new Builder(name);
    }


    /**
     * Creates a field descriptor without any annotations.
     *
     * @param name field name
     * @return the newly created field descriptor
     */
    public static FieldDescriptor of(final String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Return field name.
     *
     * @return field name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Return the annotation for the specified annotation type.
     *
     * @param annotationType annotation type
     * @return the annotation of that type, or {@code null} if there is none
     */
    public Annotation getAnnotation(Class annotationType) {
        // Keys are annotation types, as addProperty stores them, so lookup is by type. A type that
        // was never added returns null.
        return (Annotation) this.properties.get(annotationType);
    }

    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (!(anObject instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) anObject;
        // Both name and properties are dereferenced on this side, so this instance needs a
        // non-null name and map. The maps compare by their entries.
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public int hashCode() {
        // Name and map contents both feed the hash, as they both feed equals. Equal descriptors
        // therefore get equal hashes.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the annotations are printed, not their keys, because each annotation already shows
        // its own type.
        return "FieldDescriptor{" +
                        "name=" + name +
                        ", properties=" + this.properties.values() +
                        "}";
    }

    /**
     * FieldDescriptor builder static inner class.
     */
    public static final class Builder {

        public final String name;

        /**
         * This stays null until the first addProperty, so a builder with no annotations builds
         * with an empty map.
         */
        public Map properties = null;

        /**
         * Initializes a Builder for the given field name.
         * <br/>
         *
         * @param name field name
         */
        public Builder(final String name) {
            this.name = name;
        }


        /**
         * Returns the finalized {@link FieldDescriptor} built from this builder.
         *
         * @return the built immutable {@link FieldDescriptor} object
         */
        public FieldDescriptor build() {
          // The copy keeps later addProperty calls on this builder from changing descriptors
          // already built from it.
          return new FieldDescriptor(
              this.name,
              this.properties != null
                  ? Collections.unmodifiableMap(new HashMap(this.properties))
                  : Collections.emptyMap()
          );
        }

        /**
         * Adds the given annotation, keyed by its annotation type, and returns a reference to this Builder enabling
         * method chaining.
         *
         * @param property the annotation to add
         * @return a reference to this Builder
         */
        public Builder addProperty(final Annotation property) {
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // A second annotation of the same type replaces the first. A null property throws
            // NullPointerException when annotationType() is called.
            this.properties.put(property.annotationType(), property);
            return this;
        }
    }
}
