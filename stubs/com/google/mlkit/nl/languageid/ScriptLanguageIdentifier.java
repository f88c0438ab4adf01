// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which no registry here serves.
// With no model here, the language is read from the writing system most of the text's letters
// are in (Latin letters count as English); below the confidence threshold, or with no letters,
// the answer is "und".
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.EnumMap;
import java.util.Map;

class ScriptLanguageIdentifier implements LanguageIdentifier {
    private static final Map<Character.UnicodeScript, String> LANGUAGES = new EnumMap<>(Character.UnicodeScript.class);

    static {
        LANGUAGES.put(Character.UnicodeScript.LATIN, "en");
        LANGUAGES.put(Character.UnicodeScript.DEVANAGARI, "hi");
        LANGUAGES.put(Character.UnicodeScript.BENGALI, "bn");
        LANGUAGES.put(Character.UnicodeScript.GURMUKHI, "pa");
        LANGUAGES.put(Character.UnicodeScript.GUJARATI, "gu");
        LANGUAGES.put(Character.UnicodeScript.ORIYA, "or");
        LANGUAGES.put(Character.UnicodeScript.TAMIL, "ta");
        LANGUAGES.put(Character.UnicodeScript.TELUGU, "te");
        LANGUAGES.put(Character.UnicodeScript.KANNADA, "kn");
        LANGUAGES.put(Character.UnicodeScript.MALAYALAM, "ml");
        LANGUAGES.put(Character.UnicodeScript.ARABIC, "ar");
        LANGUAGES.put(Character.UnicodeScript.THAI, "th");
        LANGUAGES.put(Character.UnicodeScript.HAN, "zh");
    }

    private final float confidenceThreshold;

    ScriptLanguageIdentifier(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    @Override
    public Task<String> identifyLanguage(String text) {
        Map<Character.UnicodeScript, Integer> counts = new EnumMap<>(Character.UnicodeScript.class);
        int letters = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            if (!Character.isLetter(codePoint)) {
                continue;
            }
            letters++;
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            Integer count = counts.get(script);
            counts.put(script, count == null ? 1 : count + 1);
        }
        Character.UnicodeScript best = null;
        int bestCount = 0;
        for (Map.Entry<Character.UnicodeScript, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > bestCount) {
                best = entry.getKey();
                bestCount = entry.getValue();
            }
        }
        String language = best == null ? null : LANGUAGES.get(best);
        if (language == null || (float) bestCount / letters < confidenceThreshold) {
            language = UNDETERMINED_LANGUAGE_TAG;
        }
        return Tasks.forResult(language);
    }

    @Override
    public void close() {
        // No model is loaded, so there is nothing to release.
    }
}
