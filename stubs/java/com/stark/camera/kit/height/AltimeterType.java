package com.stark.camera.kit.height;

/**
 * Stand-in for the camera kit's object types: standing on the ground, or not.
 */
public enum AltimeterType {
    IN_GROUND, NOT_IN_GROUND
}
