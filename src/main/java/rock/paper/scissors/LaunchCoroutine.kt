package rock.paper.scissors

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.solvoza.mod.core.moduiconfig.ModUiConfigLoader
import com.solvoza.mod.core.statistics.SlsLog
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun launchCoroutine(scope: CoroutineScope) {
    // Each delay value is passed to reportOnlineTime in its own job on PluginEnv.task, so all six
    // reports are launched without waiting for one another.
    val delayItems = arrayListOf(0, 5, 30, 60, 300, 600)
    for (delay in delayItems) {
        PluginEnv.task.launch {
            SlsLog.reportOnlineTime(delay)
        }
    }
    PluginEnv.task.launch {
        SlsLog.flushPending()
    }
    val loader = ModUiConfigLoader()
    PluginEnv.checkContext()
    val result = loader.loadJson(PluginConfig.modUiConfigName.value)
    // Stays false when loading gives an ErrorResult or any other result type, so the final
    // Reporter then receives false.
    var enabled = false
    if (result is ErrorResult) {
        Toast.makeText(PluginEnv.requireActivity(), "native ModUiConfig.json is malformed.", Toast.LENGTH_LONG).show()
    } else if (result is ModUiConfigResult) {
        val repository = PluginEnv.modUiConfigRepository()
        val newConfig = result.config
        val configFlow = repository.config
        // The swap succeeds only if the flow still holds the value just read; if another writer
        // changed it in between, the new config is not stored, though enabled is still taken from
        // it.
        configFlow.compareAndSet(configFlow.value, newConfig)
        enabled = newConfig.enabled
    }
    val log = Log()
    log.putContent("event", "game_launch")
    SlsLog.send(log, sync = false, update = true)
    // Both properties are lateinit; reading them fails if the plugin has not been initialized yet.
    PluginEnv.pluginModelLauncher
    val application = PluginEnv.app
    PluginEnv.checkContext()
    if (PluginConfig.healthCheckEnabled.value) {
        // The started flag means device setup and the step pipeline run only once while it stays
        // set; later calls go straight to adding an Item.
        if (!HealthCheckWorker.started) {
            HealthCheckWorker.started = true
            val worker = HealthCheckWorker.worker
            worker.target = application
            val device = Device()
            worker.device = device
            device.platform = "android"
            // Double-checked locking makes detectRom run at most once even when several threads
            // reach here, and the non-null assertion below depends on it.
            if (AppUtils.rom == null) {
                synchronized(AppUtils::class.java) {
                    if (AppUtils.rom == null) {
                        AppUtils.rom = AppUtils.detectRom()
                    }
                }
            }
            val rom = AppUtils.rom!!
            device.romLabel = rom.label
            // A null version appends the literal text "null" to the ROM name.
            device.romName = rom.name + (rom.version ?: "null")
            device.model = Build.MODEL ?: ""
            device.osVersion = Build.VERSION.RELEASE
            device.sdkInt = Build.VERSION.SDK_INT.toString()
            val context = worker.target
            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            // A null ID or that one fixed value is stored as an empty string.
            device.androidId = if ("9774d56d682e549c" == androidId || androidId == null) "" else androidId
            device.packageName = context.packageName
            device.channel = DeviceUtils.getChannel(context)
            device.firstLaunch = context.getSharedPreferences("halo_certification", Context.MODE_PRIVATE)
                .getBoolean("halo_certification_is_first_launch", false).toString()
            var gameCenterEnabled = false
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which leaves the flag false.
                gameCenterEnabled = context.packageManager.getApplicationInfo("com.gh.gamecenter", 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                // not installed
            }
            device.gameCenterEnabled = gameCenterEnabled.toString()
            device.gamePackageName = context.packageName
            device.signature = DeviceUtils.getSignature(context, context.packageName)
            // Falls back to "0.0.0" when the lookup throws or returns null.
            val versionName = try {
                val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
                if (packageInfo != null) packageInfo.versionName else "0.0.0"
            } catch (e: PackageManager.NameNotFoundException) {
                "0.0.0"
            }
            device.versionName = versionName
            // The UUID is looked up first in DeviceUtils, then in shared preferences, and a new
            // one is generated and saved only when both are empty, so it stays the same across
            // launches.
            if (TextUtils.isEmpty(DeviceUtils.uuid)) {
                DeviceUtils.uuid = context.getSharedPreferences("halo_certification", Context.MODE_PRIVATE)
                    .getString("halo_certification_uuid", "")
                if (TextUtils.isEmpty(DeviceUtils.uuid)) {
                    // The "-*" pattern strips the hyphens, so a 36-character UUID becomes 32
                    // characters.
                    DeviceUtils.uuid = UUID.randomUUID().toString().trim().replace(Regex("-*"), "")
                    context.getSharedPreferences("halo_certification", Context.MODE_PRIVATE).edit()
                        .putString("halo_certification_uuid", DeviceUtils.uuid).apply()
                }
            }
            device.uuid = DeviceUtils.uuid
            // Unlike uuid, the session ID is new on each pass through this block.
            device.sessionId = UUID.randomUUID().toString()
            device.sdkVersion = "1.0.2"
            try {
                val config = LogProducerConfig(
                    "cn-qingdao.log.aliyuncs.com",
                    "plugin-statistics",
                    "ghzs_sdk",
                    "YOUR_ACCESS_KEY_ID",
                    "YOUR_ACCESS_KEY_SECRET"
                )
                // 25165824 bytes is 24 MiB per packet and 134217728 bytes is a 128 MiB buffer cap.
                config.setPacketLogBytes(25165824)
                config.setPacketLogCount(1024)
                config.setPacketTimeout(15000)
                config.setMaxBufferLimit(134217728)
                config.setSendThreadCount(5)
                worker.client = LogProducerClient(config)
            } catch (e: LogProducerException) {
                e.printStackTrace()
            }
            val step = HealthStep(worker)
            val steps = StepRegistry.steps
            // The membership check keeps a second equal HealthStep out of the shared registry.
            if (step !in steps) {
                steps += step
            }
            var task: Task = InitialTask()
            // Starting from InitialTask, each registered step transforms the task returned by the
            // previous one, so registration order decides the result.
            for (registered in steps) {
                task = registered.transform(task)
            }
            val mapper = HealthCheckWorker(19)
            TaskCallbackChain(task, mapper).run(HealthCheckWorker(0), HealthCheckWorker(1))
        }
        // Runs on every call with health checks on, adding an Item only when an equal one is not
        // already in the list.
        val worker = HealthCheckWorker.worker
        val item = Item()
        if (item !in worker.items) worker.items += item
    }
    // Reports whether the loaded config was enabled, or false if loading failed.
    val report = Reporter(enabled)
    SlsLog.report(report)
}
