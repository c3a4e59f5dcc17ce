// Stand-in for Realm Java (io.realm.RealmObjectSchema, in memory): one class's fields and primary key.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists: " + fieldName);
        fields.put(fieldName, fieldType);
        return this;
    }

    /**
     * The element type is ignored here, while Realm records it as the list's element class.
     */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> elementType) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (!fields.containsKey(fieldName)) throw new IllegalArgumentException("Field does not exist: " + fieldName);
        primaryKey = fieldName;
        return this;
    }
}
