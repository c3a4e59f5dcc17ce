/*
 * Checks that the pinned resource ids in ResourceIds and StringResources equal the generated R
 * constants, and that IntConstantLookup turns a constant's name into a string resource id,
 * returning -1 for a name it does not know.
 */
package com.syvevia.superlaunchpad;

import static org.junit.Assert.assertEquals;


import com.syvevia.superlaunchpad.database.IntConstantLookup;
import com.syvevia.superlaunchpad.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsAndStringsResolve() {
        assertEquals(ResourceIds.rl_accept_gdpr, R.id.rl_accept_gdpr);
        assertEquals(StringResources.LATEST, R.string.LATEST);
        // a feed category's name, looked up by name, gives its text
        int id = IntConstantLookup.lookupIntConstant("LATEST");
        // Resolving the looked-up id through the application shows it names a real string
        // resource, not only a number that happens to match.
        assertEquals("Latest", RuntimeEnvironment.getApplication().getString(id));
        assertEquals(-1, IntConstantLookup.lookupIntConstant("no such name"));
    }
}
