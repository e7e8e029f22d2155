/*
 * Runs one full plug-in start against the local API server and lets ten simulated minutes of
 * main-looper work run. It then prints the loaded and shown menu, the health-check answer and
 * every log the client kept. Finally it shows each stage of the certification prompt, and an
 * update dialog with sample text, printing their texts.
 */
package rock.paper.scissors;

import android.app.Activity;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.moduiconfig.ModUiConfigRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command: plays the host (the game's plug-in loader) under Robolectric and
 * prints what the plug-in did. Not a test; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Activity activity;
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            activity = PluginTestSupport.startPlugin();
            // Waiting inside the try keeps the server open until the health check has answered.
            PluginTestSupport.await(() -> EventBus.jsonMapper != null);
        }
        // 600 simulated seconds covers the timed launch work, such as the online_time logs that
        // LaunchTest expects up to 600.
        ShadowLooper.idleMainLooper(600, TimeUnit.SECONDS);
        System.out.println("menu config: " + ModUiConfigRepository.INSTANCE.getConfig().getValue());
        System.out.println("shown menu: " + ModUiConfigRepository.INSTANCE.getStore().getConfigState().getValue().getMenu());
        System.out.println("health check answer: " + EventBus.jsonMapper.json);
        for (Log log : HealthCheckWorker.worker.client.logs) {
            System.out.println("log: " + log.getContent());
        }
        for (int stage = 0; stage < 3; stage++) {
            CertificationPromptDialog prompt = new CertificationPromptDialog(activity);
            prompt.stage = stage;
            prompt.show();
            System.out.println("prompt " + stage + ": [" + prompt.confirmButton.getText() + "] " + prompt.contentText.getText());
            // Each prompt is dismissed before the next one is built, so only one prompt is on
            // screen at a time.
            prompt.dismiss();
        }
        UpdateDialog update = new UpdateDialog(new PluginContext(activity));
        update.content.setText("新版本已发布");
        update.show();
        System.out.println("update card: " + update.content.getText() + " [" + update.exitButton.getText() + "] ["
                + update.updateButton.getText() + "] " + update.checkBoxHolder.getValue().getText());
    }
}
