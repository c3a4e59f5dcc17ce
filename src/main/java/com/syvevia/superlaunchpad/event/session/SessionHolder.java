package com.syvevia.superlaunchpad.event.session;

import com.syvevia.superlaunchpad.model.Category;

/**
 * Carries a Category in the field named session.
 */
public class SessionHolder {
    public Category session;
    public SessionHolder(Category session) {
        this.session = session;
    }
}
