/*
 * Shows a full-screen prompt where the user enters a name and an 18-character ID number, then
 * submits them for certification. initContent inflates the layout and wires clicks, and onCreate
 * sets input filters and text watchers on both fields. On submit, onClick validates the fields,
 * sends an HTTP form request and passes its result through a chain of sources, interceptors and
 * handlers before subscribing. The subscription goes into slot 1 of the manager's task array,
 * replacing any earlier one, and both display and accepted submit clicks send an analytics log.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.sls.android.producer.Log;
import com.gh.realname.ui.view.OperationEditText;
import com.solvoza.mod.R;

import java.util.Arrays;

public final class CertificationDialog extends FullScreenDialog implements View.OnClickListener {

    /**
     * Read on submit as verifier.manager, so it must be set before the submit button is used.
     */
    public CertificationVerifier verifier;

    public OperationEditText nameInput, idInput;

    public TextView submitText;

    /**
     * Sent as the "name" content of the display log in show; the default stands unless a caller
     * replaces it.
     */
    public String userName = "无法获取";

    public CertificationDialog(Context context) {
        super(context);
    }

    @Override
    public final void initContent() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt_certification, null));
        // The fields are only non-null after this lookup, so anything touching them has to run
        // after initContent.
        nameInput = findViewById(R.id.et_name_input);
        idInput = findViewById(R.id.et_id_input);
        submitText = findViewById(R.id.tv_submit_text);
        nameInput.setOnClickListener(this);
        nameInput.setDelDrawable(getContext().getDrawable(R.mipmap.anti_clear));
        idInput.setOnClickListener(this);
        idInput.setDelDrawable(getContext().getDrawable(R.mipmap.anti_clear));
        submitText.setOnClickListener(this);
        // Submit starts disabled; this class never re-enables it directly.
        submitText.setEnabled(false);
        submitText.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public final void configureWindow(Window window) {
        super.configureWindow(window);
        // Lets the inputs receive the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public final void applyWrapContentLayout(Window window) {
        super.applyWrapContentLayout(window);
        // Runs after the parent's wrap-content sizing so the full-screen layout overrides it.
        makeFullScreen(window);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.et_name_input) {
            InputHelper.onInputClicked(getContext(), nameInput);
        } else if (viewId == R.id.et_id_input) {
            InputHelper.onInputClicked(getContext(), idInput);
        } else if (viewId == R.id.tv_submit_text) {
            // A throttled click returns here, so it also skips the analytics log at the end.
            if (isFastClick()) return;
            String name = nameInput.getText().toString().trim();
            String id = idInput.getText().toString().trim();
            // Checks run in order (empty name, empty ID, name format, ID length), and the first
            // failure shows one toast and stops.
            if ("".equals(name)) {
                Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_LONG).show();
            } else if ("".equals(id)) {
                Toast.makeText(getContext(), "请输入身份证号", Toast.LENGTH_LONG).show();
            } else {
                // Accepts one or more characters in the U+4E00 to U+9FA5 range, so a name of Han
                // characters passes and any Latin letter fails.
                String regex = "^[\\u4e00-\\u9fa5]+$";
                if (name.contains("·") || name.contains("•")) {
                    // With a dot present, exactly one separator between two Han runs is allowed,
                    // so two dots or a leading dot fail.
                    regex = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";
                }
                if (!name.matches(regex)) {
                    Toast.makeText(getContext(), "请输入正确的姓名", Toast.LENGTH_LONG).show();
                } else if (id.length() != 18) {
                    Toast.makeText(getContext(), "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                } else {
                    RealNameManager manager = verifier.manager;
                    // When disabled, valid input is dropped without a toast, though the click log
                    // is still sent.
                    if (manager.enabled) {
                        Context applicationContext = manager.context.getApplicationContext();
                        HttpRequest request = new HttpRequest();
                        request.url = "https://open-api.realname.example/v1d0/certification?version=1.0";
                        request.method = 2;
                        request.bodyEncoder = new FormBodyEncoder("utf-8");
                        request.connectTimeout = Constants.timeout;
                        request.readTimeout = Constants.timeout;
                        request.params.put("name", name);
                        request.params.put("id", id);
                        TransformedSource response = HttpClient.execute(request);
                        AsyncSource source = new MappedSource(response, new HealthCheckWorker(25));
                        // Interceptors wrap the source in list order, so each one sees the output
                        // of the ones before it.
                        for (CertificationInterceptor interceptor : Interceptors.list) {
                            source = interceptor.intercept(source, name, id);
                        }
                        CertificationHandler resultHandler = new CertificationHandler(applicationContext, name, id);
                        TransformedSource handled = new TransformedSource(source, resultHandler, 2);
                        CertificationHandler sideHandler = new CertificationHandler(applicationContext, name, id);
                        SideEffectSource withHandler = new SideEffectSource(handled, sideHandler);
                        ContextAction action = new ContextAction(applicationContext, 2);
                        SideEffectSource withAction = new SideEffectSource(withHandler, action);
                        Subscription subscription = new MappedSource(withAction, new HealthCheckWorker(26))
                                .subscribe(new CertificationVerifier(manager, 5), new CertificationVerifier(manager, 6));
                        // slot 1 holds the running certification request; cancel the previous one
                        Cancelable[] tasks = manager.tasks;
                        Cancelable previous = tasks[1];
                        if (previous != null) {
                            previous.cancel();
                        }
                        // Kept so the next submit can cancel this request.
                        tasks[1] = subscription;
                    }
                }
            }
            // Sent for every click that passes the throttle, whether validation failed or not.
            Analytics.tracker.send(Analytics.tracker.createLog("click_verification_popup"));
        }
    }

    /**
     * Static, so the throttle is shared by all dialog instances.
     */
    public static long lastClickTime;

    // Ignores submit clicks that come within 5 seconds of the last accepted one
    private static boolean isFastClick() {
        // Starting from zero, the first click gives a huge gap and is accepted. A click 3000 ms
        // later is rejected and leaves the time unchanged, and one 6000 ms after the first is
        // accepted. A zero or negative gap is also accepted.
        long time = System.currentTimeMillis(), timeD = time - lastClickTime;
        boolean flag;
        if (0 < timeD && timeD < 5000) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = time;
        }
        return flag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameInput.setFocusableInTouchMode(true);
        idInput.setFocusableInTouchMode(true);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);//禁止回车
        nameInput.setSingleLine();
        nameInput.setTextColor(Color.BLACK);
        nameInput.setFilters(new InputFilter[]{new NameFilter()});
        nameInput.addTextChangedListener(new FieldWatcher(this, 0));
        idInput.setImeOptions(EditorInfo.IME_ACTION_DONE);//禁止回车
        idInput.setSingleLine();
        idInput.setTextColor(Color.BLACK);
        // The length cap applies first, then only digits and x or X are let through.
        idInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new IdCharFilter(this, Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"))});
        idInput.addTextChangedListener(new FieldWatcher(this, 1));
    }

    @Override
    public final void show() {
        super.show();
        // Logged after the dialog is shown, tagged with the current userName.
        Log log = Analytics.tracker.createLog("display_verification_popup");
        log.putContent("name", userName);
        Analytics.tracker.send(log);
    }
}
