/*
 * In this stub, a plain serializable pair of values.
 */
package com.stark.camera.kit.height;

import java.io.Serializable;

/**
 * Stand-in for the camera kit's measuring result, in centimetres.
 */
public class AltimeterRet implements Serializable {
    private final float distance;
    private final float height;

    public AltimeterRet(float distance, float height) {
        this.distance = distance;
        this.height = height;
    }

    public float getDistance() {
        return distance;
    }

    public float getHeight() {
        return height;
    }
}
