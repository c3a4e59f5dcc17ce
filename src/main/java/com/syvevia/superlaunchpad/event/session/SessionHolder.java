package com.syvevia.superlaunchpad.event.session;

import com.syvevia.superlaunchpad.model.Category;

/**
 * Carries a Category in a public field.
 */
public class SessionHolder {
    public Category category;
    public SessionHolder(Category category) {
        this.category = category;
    }
}
