package rock.paper.scissors;

/**
 * The type of CertificationPromptDialog.controller; nothing in the plug-in reads or sets it.
 */
public final class PromptController {
}
