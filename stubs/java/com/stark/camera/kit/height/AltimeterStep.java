package com.stark.camera.kit.height;

/**
 * Stand-in for the camera kit's measuring steps: the ground under the object, its bottom (for an
 * object off the ground) and its top.
 */
public enum AltimeterStep {
    GROUND, BOTTOM, TOP
}
