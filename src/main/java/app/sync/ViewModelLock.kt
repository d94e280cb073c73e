package app.sync

/**
 * The lock that a view model provider holds while it looks a model up and creates it.
 */
class ViewModelLock
