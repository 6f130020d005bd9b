/*
 * Tests MyDBHandler on Robolectric's SQLite. getAccess gives the largest value passed to
 * addHandler, for example 3 from the inserts 1, 3, 2. Each successful updateHandler raises
 * getShowCount by exactly one, however many rows exist. An empty table gives 0 access, a false
 * update and a 0 count.
 */
package com.fb.facebook.video.downloader.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDBHandlerTest {
    /**
     * Built in a field initializer, so every test method starts from a new handler with no rows
     * added.
     */
    private final MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);

    @Test
    public void getAccessReturnsTheHighestAccessAdded() {
        db.addHandler(1);
        db.addHandler(3);
        db.addHandler(2);
        assertEquals(3, db.getAccess());
    }

    @Test
    public void eachUpdateRaisesTheShowCountByOneWhateverTheRows() {
        db.addHandler(1);
        db.addHandler(1);
        assertTrue(db.updateHandler());
        assertEquals(1, db.getShowCount());
        assertTrue(db.updateHandler());
        assertEquals(2, db.getShowCount());
    }

    @Test
    public void emptyTableGivesZeroAndNoUpdate() {
        assertEquals(0, db.getAccess());
        assertFalse(db.updateHandler());
        assertEquals(0, db.getShowCount());
    }
}
