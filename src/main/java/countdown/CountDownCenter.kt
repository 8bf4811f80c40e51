package countdown

import android.os.Handler
import android.os.Looper
import java.util.Observable
import java.util.Observer

/**
 * Ticks every second on the main thread and tells each registered observer which positions to
 * redraw; start() may be called again while running.
 */
class CountDownCenter(private val range: () -> CountDownEvent.PositionRange = { CountDownEvent.PositionRange(0, Int.MAX_VALUE) }) : Observable() {
    private val registered = HashSet<Observer>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            setChanged()
            notifyObservers(range())
            handler.postDelayed(this, 1000L)
        }
    }

    fun register(observer: Observer) {
        registered.add(observer)
        addObserver(observer)
    }

    fun isRegistered(observer: Observer): Boolean = observer in registered

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(tick, 1000L)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
        registered.clear()
        deleteObservers()
    }
}
