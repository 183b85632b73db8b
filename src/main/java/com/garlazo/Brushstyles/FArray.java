package com.garlazo.Brushstyles;

/**
 * A growable list of floats, so brushes can remember stroke points without boxing each one.
 */
public class FArray {
    /**
     * Starts with room for 64 values. The 65th add moves them into an array of 128.
     */
    private float[] values = new float[64];
    private int size = 0;

    public void add(float v) {
        // Doubles the backing array when full, so adding stays cheap on average.
        if (size == values.length) {
            float[] bigger = new float[values.length * 2];
            System.arraycopy(values, 0, bigger, 0, size);
            values = bigger;
        }
        values[size++] = v;
    }

    /**
     * Walks the values in the order they were added. Values added after this call are also
     * reached, because size is read on every hasNext.
     */
    public Iterator iterator() {
        return new Iterator();
    }

    public class Iterator {
        private int index = 0;

        public boolean hasNext() {
            return index < size;
        }

        public float next() {
            // Call this only after hasNext returns true, because the index is not checked here.
            return values[index++];
        }
    }
}
