/*
 * Checks two library parts kept in the project's own code: the entries of ResettableViewModel and
 * the field markers of ParcelWriter.
 */
package com.ralrador.gradecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.viewmodel.ResettableViewModel;

import java.io.Closeable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.ParcelWriter;

/** The library parts that the project carries in its own code. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void clearingTheViewModelClosesEveryEntryAndEmptiesIt() {
        // The test fills two entry slots and the size directly. Clearing the store must close both
        // Closeable entries, set size to 0 and null the used slots.
        ViewModelStore store = new ViewModelStore();
        ResettableViewModel model = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(ResettableViewModel.class);
        boolean[] closed = new boolean[2];
        model.entries.values[0] = (Closeable) () -> closed[0] = true;
        model.entries.values[1] = (Closeable) () -> closed[1] = true;
        model.entries.size = 2;
        store.clear();
        assertTrue(closed[0] && closed[1]);
        assertEquals(0, model.entries.size);
        assertNull(model.entries.values[1]);
    }

    @Test
    public void aFieldIsFoundAfterOneWhoseIdHasFewerDigits() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        // Writes field 2 and field 10, each with a value, then rewinds and reads them back in
        // order. Finding 10 after 2 checks that an id with more digits is still matched.
        writer.writeField(2);
        parcel.writeInt(20);
        writer.writeField(10);
        parcel.writeInt(100);
        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);
        assertTrue(reader.hasField(2));
        assertEquals(20, parcel.readInt());
        assertTrue(reader.hasField(10));
        assertEquals(100, parcel.readInt());
    }
}
