/*
 * Robolectric tests of the real-name certification dialog. Each test starts the plug-in against a
 * test API server and opens the dialog through RealNameManager. It then checks the results for
 * valid adult and minor IDs, the toasts for bad input, input filtering and the SLS events counted
 * in HealthCheckWorker's client.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static rock.paper.scissors.PluginTestSupport.count;

import android.app.Activity;

import com.aliyun.sls.android.producer.LogProducerClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private RealNameManager manager;
    private CertificationDialog dialog;
    private LogProducerClient client;

    @Before
    public void open() throws Exception {
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            Activity activity = PluginTestSupport.startPlugin();
            // The log client whose sent records count inspects.
            client = HealthCheckWorker.worker.client;
            manager = new RealNameManager(activity);
            dialog = manager.showDialog();
        }
        // Lets queued main-thread work from start and show finish.
        PluginTestSupport.idle();
    }

    private void submit(String name, String id) {
        // Reset before each click, since the dialog's click handling reads this static.
        CertificationDialog.lastClickTime = 0;
        dialog.nameInput.setText(name);
        dialog.idInput.setText(id);
        dialog.submitText.performClick();
    }

    @Test
    public void adultAndMinorComeBackAsTheirStateAndAreReported() throws Exception {
        // Opening the dialog alone reports one display event.
        assertEquals(1, count(client, "display_verification_popup", null, null));
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            // A birth date of 19900101 inside the 18-character ID gives an adult.
            submit("张三", "110101199001011234");
            PluginTestSupport.await(() -> manager.result != null);
            assertSame(HealthState.ADULT, manager.result.state);
            assertEquals(CheckSource.NETWORK, manager.result.source);
            // A birth date ten years back, as yyyyMMdd, makes the ID 6 + 8 + 4 = 18 characters and
            // a minor.
            String minor = LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE);
            // Cleared so the await below waits for the second answer.
            manager.result = null;
            submit("李·四", "110101" + minor + "123X");
            PluginTestSupport.await(() -> manager.result != null);
            assertSame(HealthState.MINOR, manager.result.state);
        }
        // Result events are sent asynchronously, so the minor's count is awaited before the rest
        // are read.
        PluginTestSupport.await(() -> count(client, "result_verification_popup", "real_name", "未成年人") == 1);
        assertEquals(1, count(client, "result_verification_popup", "real_name", "成年人"));
        // One click event per submit.
        assertEquals(2, count(client, "click_verification_popup", null, null));
    }

    @Test
    public void eachBadInputShowsItsToastWithoutARequest() {
        // Each row holds the name, the ID and the expected toast: empty name, empty ID, a Latin
        // name, a name starting with the separator dot, and a 10-digit ID.
        String[][] cases = {{"", "110101199001011234", "请输入姓名"}, {"张三", "", "请输入身份证号"},
                {"Zhang", "110101199001011234", "请输入正确的姓名"}, {"·张三", "110101199001011234", "请输入正确的姓名"},
                {"张三", "1101011990", "请输入正确的身份证号"}};
        for (String[] c : cases) {
            submit(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Rejected input never fills the request slot.
            assertNull(manager.tasks[1]);
        }
        dialog.idInput.setText("");
        // An empty ID disables submit.
        assertFalse(dialog.submitText.isEnabled());
        dialog.idInput.setText("11010119900101123a");
        // The trailing letter is filtered out, leaving 17 digits, which re-enables submit.
        assertEquals("11010119900101123", dialog.idInput.getText().toString());
        assertTrue(dialog.submitText.isEnabled());
    }

    @Test
    public void apiErrorCodesAreReported() throws Throwable {
        // Each row holds an API error code, its message and the label expected in the logged
        // real_name field.
        String[][] cases = {{"400001", "认证中", "认证中"}, {"400003", "忙", "系统繁忙"}, {"400009", "", "失败"}};
        for (String[] c : cases) {
            try {
                // mapException reports the error and then rethrows it, which the empty catch
                // absorbs.
                new CertificationHandler(dialog.getContext(), "张三", "").mapException(new ApiException(c[0], c[1]));
            } catch (ApiException expected) {
            }
        }
        // Lets the reports reach the client before they are counted.
        PluginTestSupport.idle();
        for (String[] c : cases) {
            assertEquals(c[2], 1, count(client, "result_verification_popup", "real_name", c[2]));
        }
    }
}
