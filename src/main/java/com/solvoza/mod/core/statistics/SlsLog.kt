/*
 * Builds SLS Log records for plug-in events and hands them to HealthCheckWorker.worker.client,
 * holding them in a list while that client is null. send chooses between the calling thread and a
 * coroutine in PluginEnv.task. add stamps the device fields and routes each log to the client or
 * to pending. flushPending drains pending once a client exists.
 */
package com.solvoza.mod.core.statistics

import com.aliyun.sls.android.producer.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rock.paper.scissors.Device
import rock.paper.scissors.Event
import rock.paper.scissors.HealthCheckWorker
import rock.paper.scissors.PluginEnv
import rock.paper.scissors.Reporter

/**
 * The plug-in's event log. Logs go to the health worker's log client; those sent before the launch
 * makes the client wait in [pending] until [flushPending].
 */
object SlsLog {
    @JvmField
    val instance: SlsLog = this

    private val pending = mutableListOf<Log>()

    /** Reports, [seconds] after it is called, that the game has been online that long. */
    suspend fun reportOnlineTime(seconds: Int) {
        // Suspends rather than blocks, so cancelling the caller before the delay ends sends
        // nothing. For example, 300 waits 300000 ms and then logs online_time=300.
        delay(seconds * 1000L)
        val log = Log()
        log.putContent("event", "online_time")
        log.putContent("online_time", seconds.toString())
        // After the delay, the log is added on this coroutine rather than launched again.
        send(log, sync = true, update = true)
    }

    fun flushPending() {
        // With no client yet, nothing is drained and pending keeps growing until a later call
        // finds one.
        val client = HealthCheckWorker.worker.client ?: return
        // add appends under the same lock, so forEach never meets a concurrent append.
        synchronized(pending) {
            pending.forEach { client.addLog(it) }
            pending.clear()
        }
    }

    /**
     * Adds the log now when [sync], else from the plug-in's scope; [update] adds the device's
     * fields to it.
     */
    fun send(log: Log, sync: Boolean, update: Boolean) {
        if (sync) add(log, update) else PluginEnv.task.launch { add(log, update) }
    }

    private fun add(log: Log, update: Boolean) {
        val worker = HealthCheckWorker.worker
        val device = worker.device
        if (update && device != null) {
            // Reflects over Device's public fields and puts each non-null value under the field's
            // own name, for example model; the cast relies on every field being a String.
            for (field in Device::class.java.fields) {
                (field.get(device) as String?)?.let { log.putContent(field.name, it) }
            }
        }
        val client = worker.client
        // Logs held in pending reach the client only at flushPending, after any log added straight
        // to it.
        if (client == null) synchronized(pending) { pending += log } else client.addLog(log)
    }

    fun log(event: Event) {
        val log = Log()
        log.putContent("event", event.title)
        log.putContent("value", event.value)
        send(log, sync = false, update = true)
    }

    /** Reports whether the mod menu config came up enabled. */
    fun report(reporter: Reporter) {
        // createLog supplies the base record; only enabled is added here.
        val log = reporter.createLog("mod_ui_config")
        log.putContent("enabled", reporter.enabled.toString())
        send(log, sync = false, update = true)
    }
}
