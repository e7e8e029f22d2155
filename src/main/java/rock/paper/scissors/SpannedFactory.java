/*
 * Builds the prompt texts for CertificationPromptDialog as Spanned values from HTML, so the
 * font-color tags become colored spans.
 */
package rock.paper.scissors;

import android.text.Html;
import android.text.Spanned;

/**
 * The prompt texts of CertificationPromptDialog (API 24+), with the key words in #1383EB.
 */
public final class SpannedFactory {
    /**
     * Has a single %s slot; playableSpanned and blockedSpanned fill it with different status
     * phrases that share the same color tag.
     */
    private static final String MINOR = "你当前为<font color=\"#1383EB\">未成年账号</font>，已被纳入防沉迷系统。根据国家相关规定，网络游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供60分钟网络游戏服务。当前时间段<font color=\"#1383EB\">%s</font>，请合理安排时间";

    public static Spanned playableSpanned() {
        // FROM_HTML_MODE_LEGACY is the flag-taking fromHtml overload, which needs API 24.
        return Html.fromHtml(String.format(MINOR, "可进行游玩"), Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned blockedSpanned() {
        return Html.fromHtml(String.format(MINOR, "无法游玩"), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * A fixed text with no slot, used while the certification is pending.
     */
    public static Spanned pendingSpanned() {
        return Html.fromHtml("当前您的实名信息审核处于<font color=\"#1383EB\">“认证中“</font>，根据相关政策要求，需通过认证才可进入游戏", Html.FROM_HTML_MODE_LEGACY);
    }
}
