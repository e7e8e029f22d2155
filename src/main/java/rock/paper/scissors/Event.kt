package rock.paper.scissors

/** A mod menu action for the event log: what was used and the value it took. */
data class Event(val title: String, val value: String)
