/*
 * Holds one translation result that cannot change: the full line, the text taken from it, its
 * translation, and the source and target tongues, as the values PhraseCache stores.
 */
package com.veltalor.forodrentongues.translate;

import com.veltalor.forodrentongues.tongue.Tongue;

public class WebText {
    private final String originalLine;
    private final String originalText;
    private final String translatedText;
    private final Tongue source;
    private final Tongue target;

    public WebText(String originalLine, String originalText, String translatedText, Tongue source, Tongue target) {
        this.originalLine = originalLine;
        this.originalText = originalText;
        this.translatedText = translatedText;
        this.source = source;
        this.target = target;
    }

    public String getOriginalLine() {
        return originalLine;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public Tongue getSource() {
        return source;
    }

    public Tongue getTarget() {
        return target;
    }

    /**
     * True only when both tongues are set and their codes match ignoring case, so codes "EN" and
     * "en" count as equal; a missing tongue gives false.
     */
    public boolean sourceMatchesTarget() {
        return source != null && target != null && source.getCode().equalsIgnoreCase(target.getCode());
    }
}
