package com.google.firebase.l;

/**
 * A library that consumes heartbeat information. Only used as the element type of the set that
 * the heartbeat component depends on.
 */
public interface e_2 {
}
