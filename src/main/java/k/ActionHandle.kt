package k

/** What f_2.createListener hands back for an activity; the base class hands back none. */
interface ActionHandle
