package com.brivovex.utils.location;

/**
 * Bearing ranges in degrees. North wraps past 0, so it is split into N (0 to 22.5) and NN (337.5
 * to 360.1), which also reads "N".
 */
public enum CardinalDirection {
    NN(337.5, 360.1) {
        @Override
        public String toString() {
            return N.name();
        }
    },
    E(67.5, 112.5),
    W(247.5, 292.5),
    S(157.5, 202.5),
    NE(22.5, 67.5),

    NW(292.5, 337.5),
    SE(112.5, 157.5),
    SW(202.5, 247.5),

    N(0.0, 22.5);

    private final double low;
    private final double high;

    CardinalDirection(double low, double high) {
        this.low = low;
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public double getHigh() {
        return high;
    }
}
