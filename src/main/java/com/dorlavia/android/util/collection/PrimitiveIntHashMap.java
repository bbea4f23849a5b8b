/*
 * Maps int keys to int values by boxing each into an IntWrapper inside a raw HashMap, and returns
 * -1 in place of null for absent keys.
 */
package com.dorlavia.android.util.collection;

import java.util.HashMap;

public class PrimitiveIntHashMap extends HashMap {

 	// Reused as the lookup key for get and remove so no wrapper is allocated per call
 	private final IntWrapper intContainerInstanceForGetAndRemove = new IntWrapper();
 	/**
 	 * Every int method returns this when no mapping exists, so a stored -1 reads the same as a
 	 * missing key.
 	 */
 	private final int defaultValue;
 	
 	public PrimitiveIntHashMap() {
 		defaultValue = -1;
 	}
 	public final int getInt(int key) {
        intContainerInstanceForGetAndRemove.value = key;
        IntWrapper result = (IntWrapper) get(intContainerInstanceForGetAndRemove);
        return result != null ? result.value : defaultValue;
    }

    public final int putInt(int key, int value) {
        // Fresh wrappers are needed because the map keeps them; storing the shared lookup instance
        // would let later calls change a stored key.
        IntWrapper result = (IntWrapper) put(new IntWrapper(key), new IntWrapper(value));
        return result != null ? result.value : defaultValue;
    }

    public final int removeInt(int key) {
        intContainerInstanceForGetAndRemove.value = key;
        IntWrapper result = (IntWrapper) remove(intContainerInstanceForGetAndRemove);
        return result != null ? result.value : defaultValue;
    }
}
