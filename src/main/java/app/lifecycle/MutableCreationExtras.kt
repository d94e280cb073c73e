package app.lifecycle

/**
 * Extras implementation that allows modifications.
 */
class MutableCreationExtras : CreationExtras {

    /**
     * Creates a new set of extras that can be modified.
     *
     * @param initialExtras the contents of `initialExtras` are copied to create a mutable set.
     */
    constructor(initialExtras: CreationExtras = k1.a_2.b) : super() {
        // The entries are copied, so later changes here leave initialExtras unchanged.
        extras += initialExtras.extras
    }
}
