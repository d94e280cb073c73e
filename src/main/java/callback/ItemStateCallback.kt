package callback

/** Told when the tracked item changes or settles; ProtocolHelper implements it. */
interface ItemStateCallback {
    fun onIdle()

    fun onItemChanged(position: Int, item: Any?)
}
