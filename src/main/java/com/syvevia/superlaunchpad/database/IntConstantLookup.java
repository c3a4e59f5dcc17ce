package com.syvevia.superlaunchpad.database;

import com.syvevia.superlaunchpad.StringResources;

import java.lang.reflect.Field;

/**
 * To lookup and retrieve integer value of a constant from a string name.
 *
 */
public class IntConstantLookup {
    /**
     *  Lookup for an integer constant in StringResources using a text label.
     *  Method will remove symbol characters and replace spaces with "_" before looking up.
     * @param tag: String label
     * @return The value of the constant, or -1 if it can't be read.
     */
    public static int lookupIntConstant(String tag) {
        try {
            Field field = StringResources.class
                    .getDeclaredField(tag.replaceAll("\\p{So}+", "").replace(" ", "_"));
            // The argument is ignored for a static field. An instance field or a non-int field
            // throws, and the method returns -1.
            return field.getInt(field);
        } catch (Exception e) {
            // return -1 when got error
            return -1;
        }
    }
}
