// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served here): the side the
// menu slides in from.
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT,
    RIGHT
}
